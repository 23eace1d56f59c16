/*
 * Started as an Android service, it takes the first box device known to DeviceCenter and runs a
 * CboxStatusChecker against it. It restarts the checker when that box reconnects and stops it on
 * disconnect or removal. On the checker's result it sends a firmware or app upgrade broadcast and
 * stops itself.
 */
package com.cydalin.business.device;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.cydalin.business.center.event.DeviceStateListener;
import com.cydalin.business.center.event.DeviceUpdateListener;
import com.cydalin.business.center.event.RealtimeDevice;
import com.cydalin.business.center.event.ResultCode;
import com.cydalin.business.center.monitor.DeviceCenter;
import com.cydalin.business.device.cbox.CBoxDevice;
import com.cydalin.business.device.cbox.CBoxUtils;
import com.cydalin.common.util.Logger;
import com.cydalin.core.device.Device;
import com.cydalin.core.device.DeviceConnectState;

import java.util.List;

public class ValidationService extends Service implements DeviceUpdateListener, DeviceStateListener, CboxVersionListener {


    private CboxStatusChecker checker;
    private CBoxDevice cbox=null;

    /**
     * Builds a new checker each time because a started thread cannot be started again.
     */
    private void restartChecker() {
        if(checker!=null){
            checker.stopChecking();
        }
        checker=new CboxStatusChecker(cbox,this);
        checker.startChecking();
    }

    private void registerListeners() {
        DeviceCenter.getInstance().addDeviceResultListener(this);
        DeviceCenter.getInstance().addDeviceRemovedListener(this);
    }

    private void unregisterListeners(){
        DeviceCenter.getInstance().removeDeviceResultListener(this);
        DeviceCenter.getInstance().removeDeviceRemovedListener(this);
    }

    /**
     * Only the first device in the list becomes the target, and it is kept in cbox.
     */
    private boolean findCbox(){
        boolean res=false;
        List<Device> fl= DeviceCenter.getInstance().getDevicesByClass(CBoxDevice.class);
        if(null!=fl&&!fl.isEmpty()){
            Device fd=fl.get(0);
            if(null!=fd&&fd instanceof CBoxDevice){
                this.cbox=(CBoxDevice)fd;
                res=true;
            }
        }
        return res;

    }



    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.info("ValidationService","onCreate:");
        // Registered here and removed in onDestroy, so device callbacks cover the whole service
        // lifetime.
        registerListeners();
    }

    @Override
    public void onDestroy() {
        Logger.info("ValidationService","onDestroy");
        unregisterListeners();
        if(checker!=null){
            checker.stopChecking();
            checker=null;
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        boolean isCboxOK=findCbox();
        Logger.info("ValidationService","onStartCommand:"+isCboxOK);
        // Without a box the service stops at once. START_NOT_STICKY means the system will not
        // recreate it after it is killed.
        if(!isCboxOK){
            stopSelf();
        }else{
            restartChecker();
        }
        return Service.START_NOT_STICKY;
    }

    @Override
    public void onStateChanged(RealtimeDevice device, DeviceConnectState state, String mergedStatus, ResultCode code) {
        if(device!=null && cbox!=null && device.device!=null && device.device.id!=null){
            Logger.info("ValidationService","target:"+device+"state:"+state);
            if(cbox.id.equals(device.device.id)){
                if(state!=null && state==DeviceConnectState.Connected){
                    Logger.info("ValidationService","init cbox");
                    // Restarts only when no checker is running, so repeated Connected events do
                    // not start duplicate threads.
                    if(checker==null || !checker.running.get()) restartChecker();

                }else if(checker!=null){
                    // Any other state, including null, stops the checker but keeps the reference,
                    // so a later Connected sees it is not running and restarts.
                    checker.stopChecking();
                }
            }
        }
    }

    @Override
    public void onDeviceRemoved(Device device) {
        Logger.info("ValidationService","onDeviceRemoved:"+device);
        if(cbox!=null && device!=null && cbox.id!=null && device.id!=null && cbox.id.equals(device.id))
        {
            if(this.checker !=null)
            {
                checker.stopChecking();
                // A removed box also drops the checker, so a later Connected event builds a new
                // one.
                checker =null;
            }
        }
    }

    @Override
    public void onCboxVersionGot(CBoxDevice box, String version, int type) {
        Logger.info("ValidationService","onCboxVerGot:"+version+" tyep:"+type);
        // 0: firmware version, 1: app upgrade needed
        if(type==0){
            // The firmware broadcast is sent only when isCboxNeedUpgrade accepts the version. For
            // type 1, version is null as the checker sends it.
            if(CBoxUtils.isCboxNeedUpgrade(this,version)){
                CBoxUtils.sendUpgradeBroadcast(this,box.id,version);
            }
        }else if(type==1){
                CBoxUtils.sendAppUpgradeBroadcast(this,version);
        }

        // The service stops after any report, including the null-version report sent when polling
        // gives up.
        stopSelf();
    }
}
