/*
 * Prompts the user to upgrade a CBox's firmware and follows the upgrade until the new version is
 * seen. The chosen `mode` sets which layout is restored. `startUpgrade` asks the device to upgrade
 * and, on status 200, arms a two-minute fallback (message 0). When a broadcast reports the device
 * back online, the fallback is cancelled and polling starts at once. Polling queries the firmware
 * version up to three times, 5 seconds apart (message 1 carries the attempt count), and finishes
 * the activity on a match. `mode` set to `NONE` makes late device callbacks return early, and
 * `upgrading` blocks broadcasts from restarting a poll already running.
 */
package com.cydalin.ui.device.activity;

import com.cydalin.spotmauasfsdrsijh.R;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cydalin.business.center.monitor.DeviceCenter;
import com.cydalin.business.device.cbox.CBoxDevice;
import com.cydalin.business.device.cbox.CBoxUtils;
import com.cydalin.business.upgrade.bean.DevNewVerInfo;
import com.cydalin.common.ResultCallback;
import com.cydalin.common.util.Logger;
import com.cydalin.common.util.ResUtils;
import com.cydalin.core.device.Device;
import com.cydalin.ui.view.CustomTitlebar;

import java.util.List;

public class CBoxForceUpActivity extends Activity implements OnClickListener
{
  private TextView versionText;
  private TextView descriptionText;
  private Button forceUpdateButton;
  private LinearLayout resultLayout;
  private Button laterButton;
  private Button normalUpdateButton;
  private RelativeLayout progressLayout;
  private ImageView progressImage;
  private CustomTitlebar titlebar;
  private CBoxDevice device = null;
  private Animation rotateAnimation;
  DevNewVerInfo newVerInfo = null;
  private boolean forceUpgrade = false;
  UpgradeChoice mode = UpgradeChoice.NONE;
  /**
   * Message 0 starts a fresh version poll; message 1 continues it, with the attempt number boxed
   * in `msg.obj`.
   */
  Handler handler = new Handler(new Handler.Callback()
  {
    public boolean handleMessage(Message msg)
    {
      if (msg != null)
      {
        Logger.debug("CBoxForceUpActivity", "checkversion:" + msg.what);
        if (msg.what == 0) {
          startVersionCheck();
        } else if (msg.what == 1) {
          checkFirmwareVersion(((Integer)msg.obj).intValue());
        }
      }
      return true;
    }
    
  });
  private CboxStateChangedReceiver stateReceiver;
  /**
   * Set while a version poll runs, so the receiver ignores further online broadcasts until the
   * poll ends.
   */
  boolean upgrading = false;
  
  /**
   * With no intent, or an id `DeviceCenter` does not know, falls back to the first registered
   * CBox. The intent also supplies the version info, whose absence selects the forced layout.
   */
  private void loadDeviceFromIntent()
  {
    Intent intent = getIntent();
    if (intent == null)
    {
      findCboxDevice();
    }
    else
    {
      String deviceId = intent.getStringExtra("device_id");
      this.newVerInfo = ((DevNewVerInfo)intent.getSerializableExtra("cbox_newverinfo"));
      this.forceUpgrade = intent.getBooleanExtra("cbox_upisforce", false);
      
      Device dev = DeviceCenter.getInstance().getDevice(deviceId);
      if (dev == null)
      {
        findCboxDevice();
      }
      else
      {
        this.device = ((CBoxDevice)dev);
        Logger.info("CBoxForceUpActivity", "device:" + this.device);
      }
    }
  }
  
  /**
   * Attempts 0, 1 and 2 each query the device, 5 s apart; on reaching 3 the poll gives up about 15
   * s after it began. Giving up, or finding the device offline, restores the layout for the
   * current mode and resets `mode` to `NONE`.
   */
  private void checkFirmwareVersion(final int count)
  {
    if (count >= 3)
    {
      this.upgrading = false;
      if (this.mode == UpgradeChoice.FORCE) {
        showUpgradingView(true);
      } else if (this.mode == UpgradeChoice.NOMARL) {
        showUpgradeButtons(true);
      }
      this.handler.post(new Runnable()
      {
        public void run()
        {
          CBoxForceUpActivity.this.showToast(ResUtils.getString2(2131099780));
        }
      });
      this.mode = UpgradeChoice.NONE;
    }
    else if (this.device != null)
    {
      if (!this.device.isRemoteConnected())
      {
        this.upgrading = false;
        if (this.mode == UpgradeChoice.FORCE) {
          showUpgradingView(true);
        } else if (this.mode == UpgradeChoice.NOMARL) {
          showUpgradeButtons(true);
        }
        this.mode = UpgradeChoice.NONE;
        showToast(ResUtils.getString2(2131099785));
      }
      else
      {
        this.device.reqFirmwareVer("firmware", new ResultCallback()
        {
          public void onResultCallback(int state, Object data)
          {
            onVersionCheckResult(state, (String)data);
          }
          
          public void onVersionCheckResult(final int state, String version)
          {
            Logger.info("CBoxForceUpActivity", "checkversion:" + state + version + "count:" + count);
            // A `NONE` mode means the user flow has ended (destroyed or given up), so a late reply
            // is dropped.
            if (CBoxForceUpActivity.this.mode == UpgradeChoice.NONE) {
              return;
            }
            if ((state == 200) && (version != null)) {
              // A `FORCE` upgrade is done once `CBoxUtils` says this version needs no upgrade. A
              // `NOMARL` upgrade is done only on an exact match with the offered `new_version`.
              if (((UpgradeChoice.FORCE == CBoxForceUpActivity.this.mode) && (!CBoxUtils.isCboxNeedUpgrade(CBoxForceUpActivity.this, version))) 
              		|| ((UpgradeChoice.NOMARL == CBoxForceUpActivity.this.mode) && (version.equals(CBoxForceUpActivity.this.newVerInfo.new_version))))
              {
                if (CBoxForceUpActivity.this.mode == UpgradeChoice.FORCE) {
                  CBoxForceUpActivity.this.showUpgradingView(true);
                } else if (CBoxForceUpActivity.this.mode == UpgradeChoice.NOMARL) {
                  CBoxForceUpActivity.this.showUpgradeButtons(true);
                }
                // Toasts go through `handler`, so they run on its thread, not the device
                // callback's.
                CBoxForceUpActivity.this.handler.post(new Runnable()
                {
                  public void run()
                  {
                    CBoxForceUpActivity.this.showToast(ResUtils.getString2(2131099786));
                  }
                });
                CBoxForceUpActivity.this.mode = UpgradeChoice.NONE;
                CBoxForceUpActivity.this.finish();
                return;
              }
            }
            // not upgraded yet: poll the version again later
            Message msg = Message.obtain();
            msg.what = 1;
            msg.obj = Integer.valueOf(count  + 1);
            CBoxForceUpActivity.this.handler.sendMessageDelayed(msg, 5000L);
          }
        });
      }
    }
  }
  
  private void showToast(String msg)
  {
    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
  }
  
  /**
   * `true` restores the single force button and stops the spinner; `false` hides it and starts the
   * rotating progress.
   */
  private void showUpgradingView(boolean show)
  {
    this.resultLayout.setVisibility(View.GONE);
    if (show)
    {
      this.forceUpdateButton.setVisibility(View.VISIBLE);
      this.progressImage.clearAnimation();
      this.progressImage.setVisibility(View.GONE);
      this.progressLayout.setVisibility(View.GONE);
    }
    else
    {
      this.forceUpdateButton.setVisibility(View.GONE);
      this.progressImage.setVisibility(View.VISIBLE);
      this.progressImage.startAnimation(this.rotateAnimation);
      this.progressLayout.setVisibility(View.VISIBLE);
    }
  }
  
  private void findCboxDevice()
  {
    List<Device> list = DeviceCenter.getInstance().getDevicesByClass(CBoxDevice.class);
    if (!(list == null || list.isEmpty())) {// 发现设备
      this.device = ((CBoxDevice)list.get(0));
    }
  }

  /**
   * The normal-upgrade counterpart of `showUpgradingView`, toggling the two-button row instead of
   * the force button.
   */
  final void showUpgradeButtons(boolean show)
  {
    this.forceUpdateButton.setVisibility(View.GONE);
    if (show)
    {
      this.resultLayout.setVisibility(View.VISIBLE);
      this.progressImage.clearAnimation();
      this.progressImage.setVisibility(View.GONE);
      this.progressLayout.setVisibility(View.GONE);
    }
    else
    {
      this.progressImage.setVisibility(View.VISIBLE);
      this.progressImage.startAnimation(this.rotateAnimation);
      this.progressLayout.setVisibility(View.VISIBLE);
      this.resultLayout.setVisibility(View.GONE);
    }
  }
  
  private void initViews()
  {
    this.titlebar = ((CustomTitlebar)findViewById(R.id.customTitle));
    this.titlebar.showTitleOnly(ResUtils.getString2(R.string.cbox_upgrade_title));
 
    this.descriptionText = ((TextView)findViewById(R.id.desc));
    this.versionText = ((TextView)findViewById(R.id.version));
    this.forceUpdateButton = ((Button)findViewById(R.id.forceUpdate));
    this.resultLayout = ((LinearLayout)findViewById(R.id.resultButtons));
    this.laterButton = ((Button)findViewById(R.id.remindLater));
    this.normalUpdateButton = ((Button)findViewById(R.id.normalUpdate));
    this.laterButton.setOnClickListener(this);
    this.normalUpdateButton.setOnClickListener(this);
    this.forceUpdateButton.setOnClickListener(this);
    
    this.progressLayout = ((RelativeLayout)findViewById(R.id.updateProgress));
    this.progressImage = ((ImageView)findViewById(R.id.progressImage));
    this.rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_alpha);
    
    updateVersionInfo();
  }
  
  /**
   * A null `newVerInfo` selects the forced layout, with only the force button and no version text.
   * Otherwise the version, description and later/update pair are shown.
   */
  private void updateVersionInfo()
  {
    if (this.newVerInfo == null)
    {
      this.descriptionText.setText(ResUtils.getString2(R.string.run_forceupdate_title));
      this.versionText.setText("");
      this.forceUpdateButton.setVisibility(View.VISIBLE);
      this.resultLayout.setVisibility(View.GONE);
    }
    else
    {
      this.versionText.setText(ResUtils.getFormattedString(R.string.cbox_version, new Object[] { this.newVerInfo.new_version }));
      this.descriptionText.setText(ResUtils.getFormattedString(R.string.cbox_update_description, new Object[] { this.newVerInfo.description }));
      
      this.forceUpdateButton.setVisibility(View.GONE);
      this.resultLayout.setVisibility(View.VISIBLE);
    }
  }
  
  private void startUpgrade()
  {
    // `forceUpgrade` is set to true just before the call, so the flag passed to `notifyDevUpgrade`
    // here is 1.
    this.forceUpgrade = true;
    this.upgrading = false;
    if (this.device != null)
    {
      if (this.mode == UpgradeChoice.FORCE) {
    	  showUpgradingView(false);
      } else if (this.mode == UpgradeChoice.NOMARL) {
    	  showUpgradeButtons(false);
      }
      this.device.notifyDevUpgrade("firmware", this.forceUpgrade ? 1 : 0, new ResultCallback()
      {
        public void onResultCallback(int state, Object obj)
        {
          onUpgradeResult(state, (Boolean) obj);
        }
        
        public void onUpgradeResult(final int state, Boolean result)
        {
          Logger.info("CBoxForceUpActivity", "devFirmUpgrade status:" + state);
          if (CBoxForceUpActivity.this.mode == UpgradeChoice.NONE) {
            return;
          }
          if (200 == state)
          {
            // A fallback: if no online broadcast arrives within 120 s, message 0 starts the
            // version poll anyway.
            CBoxForceUpActivity.this.handler.sendEmptyMessageDelayed(0, 120000L);
          }
          else
          {
        	CBoxForceUpActivity.this.handler.post(new Runnable()
            {
              public void run()
              {
            	// Status 604 gets its own toast; any other failure gets the generic one, and the
            	// layout is restored for another try.
            	if (604 == state)
                {
            		CBoxForceUpActivity.this.showToast(ResUtils.getString2(2131099784));
                }
                else
                {
                	CBoxForceUpActivity.this.showToast(ResUtils.getString2(2131099780));
                }
              }
            });
            if (CBoxForceUpActivity.this.mode == UpgradeChoice.FORCE) {
            	CBoxForceUpActivity.this.showUpgradingView(true);
            } else {
            	CBoxForceUpActivity.this.showUpgradeButtons(true);
            }
          }
        }
      });
    }
  }
  
  /**
   * `upgrading` is set before the first query, so online broadcasts that arrive during polling are
   * ignored.
   */
  final void startVersionCheck()
  {
    this.upgrading = true;
    checkFirmwareVersion(0);
  }
  
  private void registerStateReceiver()
  {
    this.stateReceiver = new CboxStateChangedReceiver();
    
    IntentFilter filter = new IntentFilter();
    filter.addAction("com.cydalin.com.cbox.upgrade.connected");
    registerReceiver(this.stateReceiver, filter);
  }
  
  private void unregisterStateReceiver()
  {
    if (this.stateReceiver != null)
    {
      unregisterReceiver(this.stateReceiver);
      this.stateReceiver = null;
    }
  }
  
  private void handleCboxBroadcast(Intent intent)
  {
    String device_id = intent.getStringExtra("device_id");
    Device device = DeviceCenter.getInstance().getDevice(device_id);
    CBoxDevice cboxDevice = (device instanceof CBoxDevice) ? (CBoxDevice)device : null;
    
    boolean isOnline = intent.getBooleanExtra("cbox_isonline", false);
    
    Logger.info("CBoxForceUpActivity", "parseCboxBroadcaset:" + cboxDevice + " isOnline:" + isOnline);
    // Starts polling only for the bound device, only after an upgrade was chosen, and only when
    // the broadcast says it is online.
    if ((cboxDevice != null) && (this.device != null) && (this.device.id.equals(cboxDevice.id)) &&
      ((this.mode == UpgradeChoice.FORCE) || (this.mode == UpgradeChoice.NOMARL)) && (isOnline))
    {
      // Removing the pending fallback keeps a second poll from starting when the two-minute timer
      // would fire.
      this.handler.removeMessages(0);
      startVersionCheck();
    }
  }
    
  public void onClick(View v)
  {
    switch (v.getId())
    {
      case R.id.forceUpdate:
        this.mode = UpgradeChoice.FORCE;
        startUpgrade();
        break;
      case R.id.normalUpdate:
        this.mode = UpgradeChoice.NOMARL;
        startUpgrade();
        break;
      case R.id.remindLater:
        // The later choice just closes the screen, with no device request.
        this.mode = UpgradeChoice.LATER;
        finish();
        break;
    }
  }
  
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_cbox_forceupdate);
    
    // The device and version info must be loaded before `initViews`, because `updateVersionInfo`
    // reads `newVerInfo`.
    registerStateReceiver();
    loadDeviceFromIntent();
    initViews();
  }
  
  protected void onDestroy()
  {
    unregisterStateReceiver();
    // Drops every pending poll and fallback message. Setting `NONE` makes device replies still in
    // flight return without touching views.
    this.handler.removeCallbacksAndMessages(null);
    this.mode = UpgradeChoice.NONE;
    super.onDestroy();
  }
  
  /**
   * Back is swallowed on the forced screen, so it cannot leave it.
   */
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // A null `newVerInfo` is the same condition `updateVersionInfo` uses for the forced layout;
    // with version info, Back works normally.
    if ((keyCode == KeyEvent.KEYCODE_BACK) && (this.newVerInfo == null)) {
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }
  
  public class CboxStateChangedReceiver
    extends BroadcastReceiver
  {
    public void onReceive(Context context, Intent intent)
    {
      if (intent != null)
      {
        String action = intent.getAction();
        Logger.info("CBoxForceUpActivity", "action:" + action);
        // Broadcasts are ignored while a version poll is already running.
        if (("com.cydalin.com.cbox.upgrade.connected".equals(action)) && (!CBoxForceUpActivity.this.upgrading)) {
          CBoxForceUpActivity.this.handleCboxBroadcast(intent);
        }
      }
    }
  }
}
