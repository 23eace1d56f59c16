/*
 * Runs as a started service that shows a floating debug window for inspecting devices known to
 * DeviceCenter and for resetting one device. onCreate builds the window and subscribes the service
 * to DeviceCenter; onStartCommand shows the window, and onDestroy unsubscribes and hides it.
 * Tapping the name field loads all devices, fills deviceNames and opens a dropdown whose chosen
 * index becomes sid. refreshSelection then shows that device's name, masked id, connection flags
 * and merged status. DeviceCenter callbacks share devices, deviceNames and sid with the UI
 * handlers, and they refresh the display only when they concern the selected entry or replace the
 * list.
 */
package com.cydalin.test;

import com.cydalin.spotmauasfsdrsijh.R;
import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.cydalin.business.center.monitor.DeviceCenter;
import com.cydalin.business.center.event.ChangeKind;
import com.cydalin.business.center.event.DeviceRemovalListener;
import com.cydalin.business.center.event.DeviceStateListener;
import com.cydalin.business.center.event.ListChangeListener;
import com.cydalin.business.center.event.RealtimeDevice;
import com.cydalin.business.center.event.ResultCode;
import com.cydalin.business.center.event.StatusListener;
import com.cydalin.common.ResultCallback;
import com.cydalin.common.util.Logger;
import com.cydalin.common.view.FloatWindow;
import com.cydalin.core.coap.CoapManager;
import com.cydalin.core.coap.bean.CTarget;
import com.cydalin.core.device.ConnectionMode;
import com.cydalin.core.device.Device;
import com.cydalin.core.device.DeviceConnectState;
import com.cydalin.core.device.GroupNode;
import com.cydalin.ui.settings.adapter.SelectPopup;

import java.util.List;

public class HelpTools extends Service implements DeviceRemovalListener, ListChangeListener, DeviceStateListener, StatusListener{

	private FloatWindow popup;
	/**
	 * Created on the first tap of the name field and reused on every later tap.
	 */
	SelectPopup menu;
	/**
	 * The list that sid indexes into. It is replaced on each name tap and on each list-change
	 * callback, while sid is kept, so after a replacement sid may point to a different device.
	 */
	List<Device> devices;
	/**
	 * Parallel to devices: entry i is the name of device i. The whole array is null when the list
	 * was empty.
	 */
	String[] deviceNames;
	/** 当前所选设备在列表中的下标 */
	int sid = -1;
	
	private void initPopup(){
		popup = new FloatWindow(this);  
        // popup窗口的布局内容  
        View content = popup.inflateView(R.layout.test_tool);
        bindViews(content);  
	}
	
	
	private TextView nameText, idText, statusText, groupText;
	private Button refreshButton, resetButton;
	private void bindViews(View content){
		nameText = (TextView) content.findViewById(R.id.t1);
		nameText.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(final View view){
				if(menu == null) menu = new SelectPopup(HelpTools.this);
				// The list is re-read on every tap, so the dropdown reflects DeviceCenter at that
				// moment; sid keeps its old value until a new item is picked.
				devices = DeviceCenter.getInstance().getAllDevices();
				refreshDeviceNames();
				menu.setup(deviceNames, null, R.layout.dev_item, R.layout.color_white_item_default, null, 0);
				menu.showDropDown(view, 0, 30);
				// The callback data is the picked position cast to Integer and stored directly as
				// sid. This works because deviceNames was built from devices in the same order.
				menu.setOnResultCallback(new ResultCallback(){
					@Override
					public void onResultCallback(int resultKind, Object data) {
						updateSelectedIndex(resultKind, (Integer) data);
					}
					public void updateSelectedIndex(int resultKind, Integer index){
						sid = index;
						refreshSelection();
					}
					
				});
			}
		});
		
		idText = (TextView) content.findViewById(R.id.t2);
		statusText = (TextView) content.findViewById(R.id.t3);
		groupText = (TextView) content.findViewById(R.id.t4);
		refreshButton = (Button) content.findViewById(R.id.t5);
		// Re-reads the selected device's live connection on demand, without waiting for a
		// callback.
		refreshButton.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View view) {
				refreshSelection();
			}
		});
		resetButton = (Button) content.findViewById(R.id.t6);
		resetButton.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View view) {
				resetCbox();
			}
		});
	}
	
	final void refreshSelection(){
		// A missing list or an out-of-range sid, including the initial -1, leaves the views
		// unchanged.
		if(devices ==null||devices.isEmpty() ||sid < 0 || sid>=devices.size()) return;
		Device d = devices.get(sid);
		if(d==null || d.id==null) return;
		// The display comes from the live connection record, not from the list snapshot; if
		// DeviceCenter returns no connection for the id, nothing is updated.
		RealtimeDevice dr = DeviceCenter.getInstance().getConnectionById(d.id);
		if(dr!=null) {
			// A names array shorter than sid yields an empty name instead of an index error.
			nameText.setText(deviceNames.length<=sid ? "" : deviceNames[sid]);
			// 只显示id的末5位
			idText.setText("***"+d.id.substring(d.id.length()-5));
			statusText.setText(dr.device.isLocalConnected()+"(loc), "+dr.device.isRemoteConnected()+"(remote)");
			groupText.setText(dr.mergedStatus);
			popup.refresh();
			
			Logger.log("HelpTools", "------group------" + GroupNode.root);
		}
	}
	
	final void refreshDeviceNames(){
		// An empty or missing list clears deviceNames and shows a toast instead of building an
		// empty array.
		if(devices==null||devices.isEmpty()){ deviceNames=null; Toast.makeText(this, "no device!", Toast.LENGTH_SHORT).show(); return; }
		deviceNames = new String[devices.size()];
		for (int i = 0; i < devices.size(); i++) {
			Device d = devices.get(i);
			deviceNames[i] = d.name;
		}
	}
	
	final void resetCbox(){
		// Only the first device returned for type 1000 is used; when there is none, a toast is
		// shown and nothing is sent.
		List<Device> list = DeviceCenter.getInstance().getDevicesByType(1000);
		if(list==null||list.size()<=0) {Toast.makeText(HelpTools.this, "no cbox", Toast.LENGTH_SHORT).show(); return;}
		Device dev = list.get(0);
		// The reset is sent only when that device has a LocalWifi channel; otherwise a toast ends
		// the attempt.
		if(!dev.hasChannel(ConnectionMode.LocalWifi)){Toast.makeText(HelpTools.this, "no invalid cbox", Toast.LENGTH_SHORT).show(); return;}
		Logger.log(HelpTools.class.getSimpleName(), "reset cbox-"+list.get(0));
		// The outcome is only logged: the data is cast to String and joined with the result kind,
		// so kind 0 with "ok" logs "reset cbox res-0#ok".
		CoapManager.getInstance().resetCBox(new CTarget(dev),
				new ResultCallback() {

					@Override
					public void onResultCallback(int resultKind, final Object data) {
						logResetResult(resultKind, (String)data);
					}

					public void logResetResult(int resultKind, String response){
						Logger.log(HelpTools.class.getSimpleName(), "reset cbox res-"+resultKind+"#"+response);
					}
				});
	}
	
	@Override
	public void onStateChanged(RealtimeDevice device, DeviceConnectState event, String mergedStatus, ResultCode resultCode) {
		Logger.log(HelpTools.class.getSimpleName(), "con update="+device+", "+event+", "+mergedStatus);
		// Every event is logged, but the display refreshes only when the event's device equals the
		// entry at sid in the current snapshot.
		if (device == null || devices == null || !(sid >= 0 && sid < devices.size() && devices.get(sid).equals(device.device))) return;
		refreshSelection();
	}

	@Override
	public void onStatusUpdated(RealtimeDevice device, String mergedStatus, List<String> changes) {
		Logger.log(HelpTools.class.getSimpleName(), "StateUpdated="+device+", "+mergedStatus);
		// Same selected-device filter as onStateChanged.
		if (device == null || devices == null || !(sid >= 0 && sid < devices.size() && devices.get(sid).equals(device.device))) return;
		refreshSelection();
	}

	@Override
	public void onListChanged(List<Device> newList, List<Device> oldList, ChangeKind kind) {
		Logger.log(HelpTools.class.getSimpleName(), "list change="+newList);
		// The new list replaces the snapshot while sid is kept. Names are rebuilt before the
		// refresh so that refreshSelection reads entries matching the new list.
		devices = newList;
		refreshDeviceNames();
		refreshSelection();
	}

	@Override
	public void onDeviceChanged(Device dev) {
		Logger.log(HelpTools.class.getSimpleName(), "dev Updated="+dev);
		// Names are rebuilt from the same list only when the changed device is the selected one.
		if (devices == null || !(sid >= 0 && sid < devices.size() && devices.get(sid).equals(dev))) return;
		refreshDeviceNames();
		refreshSelection();
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Binding yields no interface; the window is driven only by the start and destroy
		// callbacks.
		return null;
	}
	
	@Override
	public void onCreate(){
		super.onCreate();
		initPopup();
		// Each of the four registrations here has a matching removal in onDestroy.
		DeviceCenter.getInstance().addDeviceChangeListener(this);
		DeviceCenter.getInstance().addDeviceResultListener(this);
		DeviceCenter.getInstance().addListResultListener(this);
		DeviceCenter.getInstance().addListChangeListener(this);
	}

	@Override
	public void onDestroy(){
		DeviceCenter.getInstance().removeListResultListener(this);
		DeviceCenter.getInstance().removeDeviceChangeListener(this);
		DeviceCenter.getInstance().removeDeviceResultListener(this);
		DeviceCenter.getInstance().removeListChangeListener(this);
		// Hides the floating window before the service is torn down, so it does not stay on
		// screen.
		popup.hide();
		super.onDestroy();
	}
	
	@SuppressLint("RtlHardcoded")
	@Override
	public int onStartCommand(Intent intent, int flags, int startId){
		// Each start command shows the window at 50,50. START_NOT_STICKY keeps the system from
		// recreating the service after it is killed, unless new start intents are pending.
		popup.show(50, 50);
		return START_NOT_STICKY;
	}
}
