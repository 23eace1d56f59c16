/*
 * Loads a family's device list through DeviceProvider and makes DeviceCenter match it.
 * requestDeviceList drops pending commands first. A non-empty OK result goes to syncDevices on a
 * background thread, which removes local devices missing from the cloud list and installs the new
 * list. The main thread then connects devices, tells scenes about the first central box and
 * refreshes keys for SpotmauIpcDevice. The caller's callback is posted 1200 ms later, and an empty
 * OK result releases DeviceCenter instead.
 */
package com.cydalin.business.device.family;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.cydalin.business.center.monitor.DeviceCenter;
import com.cydalin.business.device.DeviceProvider;
import com.cydalin.business.device.cbox.CBoxDevice;
import com.cydalin.business.device.curtain.CurtainDevice;
import com.cydalin.business.device.ipc.IPCBase;
import com.cydalin.business.device.ipc.spotmau.SpotmauIpcDevice;
import com.cydalin.business.scene.listener.SceneManager;
import com.cydalin.common.ResultCallback;
import com.cydalin.common.util.Logger;
import com.cydalin.common.util.NetworkUtils2;
import com.cydalin.core.command.CommandManager;
import com.cydalin.core.coap.CoapManager;
import com.cydalin.core.device.Device;
import com.cydalin.core.device.connect.ConnectUtil;
import com.cydalin.main.AppContext;
import com.cydalin.util.HttpCodes;

import java.util.ArrayList;
import java.util.List;

public class FamilyDevicesHelper {

    private static final String TAG = "FamilyDevicesHelper";
    /**
     * Main-looper handler, so the connect steps and the delayed callback in syncDevices run on the
     * UI thread in the order they are posted.
     */
    static Handler mainHandler = new Handler(Looper.getMainLooper());

  public static void requestDeviceList(final int family_id, final ResultCallback<List<Device>> callback){
    // Commands queued for the previous device set are dropped before the list is reloaded.
    CommandManager.getInstance().clearPending();
      // Logs the heap limit in MiB, bytes / (1024*1024); for example, 268435456 bytes logs 256.
      Logger.debug(TAG,Long.toString(Runtime.getRuntime().maxMemory()/(1024*1024)));
      DeviceProvider.createDefaultManager().loadDevices(family_id, new ResultCallback<List<Device>>() {
          @Override
          public void onResultCallback(int result, List<Device> data) {
              Logger.info(TAG,"requestCloudDeviceList "+result +", data:"+data);
              if(HttpCodes.isOk(result)) {
                  if (data != null&&data.size()>0) {
                      // The sync runs through runInBackground, off the thread that delivered this
                      // result.
                      AppContext.getInstance().runInBackground(new Runnable() {
                          @Override
                          public void run() {
                              syncDevices(data,callback);
                          }
                      });

                  } else {
                      // A null or empty cloud list empties DeviceCenter and reports the result
                      // code with null, not an empty list.
                      DeviceCenter.getInstance().release();
                      if (callback != null)
                          callback.onResultCallback(result, null);

                  }
              }else {
                  // On a failed load DeviceCenter is left untouched and the caller gets the code
                  // with null.
                  if (callback != null)
                    callback.onResultCallback(result, null);
                    Logger.info(TAG, "requestCloudDeviceList failure !");
                }
          }
      });
  }

    static void connectDevices(){
        List<Device> old = DeviceCenter.getInstance().getAllDevices();
        if (old != null && !old.isEmpty()) {
            for (Device device : old)
                if (device == null)
                    continue;
                else {
                    try {
                        // IPC devices restore their own connection. Curtains without roll support
                        // are asked for their curtain type, with no callback.
                        if (device instanceof IPCBase) {
                            ((IPCBase) device).restoreAndConnect();
                        } else if (device instanceof CurtainDevice) {
                            if (!((CurtainDevice) device).rollSupported) {
                                ((CurtainDevice) device).requestCurtainType(null);
                            }
                        }
                    } catch (Exception e) {
                        // Each device has its own try, so one failure is logged and the loop
                        // carries on with the rest.
                        Logger.error(TAG,"Fail to add dev to DeviceCenter:" + Log.getStackTraceString(e));
                    }
                }
        }
    }

  static void syncDevices(final List<Device> data, final ResultCallback<List<Device>> callback){
      DeviceCenter center = DeviceCenter.getInstance();
      List<Device> old = center.getAllDevices();
      List<Device> removeDevices = new ArrayList<Device>();
    	// devices known locally but no longer reported by the cloud
    	for (Device e : old) {
    		// Membership is decided by ConnectUtil.indexOf, and a negative index means the cloud
    		// no longer lists the device.
    		if (ConnectUtil.indexOf(data, e) < 0) {
    			removeDevices.add(e);
    		}
    	}
    	Logger.info(TAG,"removeDevices="+removeDevices);
      // Each stale device is unbound, has a key request posted, has its key removed and is then
      // removed from the center.
      for (Device dev : removeDevices) {
          DeviceCenter.getInstance().unbindDevice(dev);
          CoapManager.getInstance().postKeyRequest(dev.id);
          CoapManager.getInstance().removeKey(dev.id);
          DeviceCenter.getInstance().removeDeviceByItem(dev);
      }
    // The cloud list replaces the device set before center.syncDevices runs, so the later steps
    // see only cloud-reported devices.
    center.setDevices(data);
      center.syncDevices();
      mainHandler.post(new Runnable() {
          @Override
          public void run() {
              connectDevices();
              List<Device> cboList = DeviceCenter.getInstance().getDevicesByClass(CBoxDevice.class);
              if (cboList != null && cboList.size() > 0) {
                  // Only the first central box in the list is passed to scenes.
                  SceneManager.getInstance().onDeviceConnected(cboList.get(0));
              }
              // connectAll is attempted only while Wi-Fi is available.
              if (NetworkUtils2.checkWifiAvailable(AppContext.getInstance().getContext())) {
                  ConnectUtil.connectAll();
              }
              // Reads the list again after connecting and sends a key-change notice for each
              // SpotmauIpcDevice.
              List<Device> old = DeviceCenter.getInstance().getAllDevices();
              for (Device device : old) {
                  if (device instanceof SpotmauIpcDevice) {
                      CoapManager.getInstance().notifyKeyChanged(device);
                  }
              }
          }
      });

      // Both runnables go to the same main handler, so this one runs after the connect runnable
      // finishes. It always reports 200 with the cloud list it was given.
      mainHandler.postDelayed(new Runnable() {
          @Override
          public void run() {
              if (callback != null)
                  callback.onResultCallback(200, data);
          }
      },1200);
  }
}
