/*
 * Row view for the message list. bind fills it from one EZMessage: a date header when the day
 * differs from the previous message, a clock time, the home name, title and text, and an unread
 * background. It also shows a device icon looked up through DeviceCenter and, for image or video
 * captures, a thumbnail loaded through ImageLoader. The bound message is kept in the message
 * field, which openMessage, markAsRead and getMessageType read, so bind must run before them. bind
 * only ever reveals the date header and thumbnail area; resetViews is what hides them again for a
 * recycled row.
 */
package com.cydalin.ui.usr.adapter;

import com.cydalin.spotmauasfsdrsijh.R;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cydalin.business.center.monitor.DeviceCenter;
import com.cydalin.business.device.curtain.CurtainDevice;
import com.cydalin.business.message.MessageCenter;
import com.cydalin.common.util.Logger;
import com.cydalin.common.util.ResUtils;
import com.cydalin.core.db.bean.EZMessage;
import com.cydalin.core.device.Device;
import com.cydalin.ui.usr.utils.MessageTimeUtils;
import com.cydalin.ui.usr.utils.MsgNoticeUtils;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 *
 * 消息列表
 *
 * 1.消息列表
 *
 * 2.消息文字描述
 *
 * 3.消息日期
 *
 * 4.消息时间
 *
 * 5.消息缩略图
 *
 */
public class MessageListItem extends RelativeLayout {	
	private TextView  monthView;
	private TextView  dayView;
	private TextView  yearView;
	private TextView  timeView;
	private TextView  contentView;
	private TextView  homeNameView;
	private TextView  titleView;
	private ImageView iconView;
	private ImageView imageView;
	private ImageView videoIcon;
	private RelativeLayout imageLayout;
	private RelativeLayout itemBackground;
	private RelativeLayout dateLayout;
	private EZMessage message;

	public MessageListItem(Context context) {
		super(context);
	}

	public MessageListItem(Context context, AttributeSet attr) {
		super(context, attr);
	}
	
	public int getMessageType(){
		return message.getMsgType();
	}
	
	/**
	 * Caches child views once inflation finishes; bind and resetViews depend on these ids being
	 * present in the inflated layout.
	 */
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		homeNameView = (TextView) findViewById(R.id.tv_message_list_home_name);
		titleView = (TextView) findViewById(R.id.tv_message_list_title);
		dayView = (TextView) findViewById(R.id.tv_message_list_day);
		monthView = (TextView) findViewById(R.id.tv_message_list_month);
		yearView = (TextView) findViewById(R.id.tv_message_list_year);
		timeView = (TextView) findViewById(R.id.tv_message_list_time);
	    contentView = (TextView) findViewById(R.id.tv_message_list_content);
		iconView = (ImageView) findViewById(R.id.iv_message_list_icon);
		dateLayout = (RelativeLayout) findViewById(R.id.rl_message_list_date);
		itemBackground = (RelativeLayout) findViewById(R.id.rl_message_list_content);
		imageView = (ImageView) findViewById(R.id.iv_message_list_content_image);
		imageLayout = (RelativeLayout) findViewById(R.id.rl_message_list_image);
		videoIcon = (ImageView) findViewById(R.id.iv_video_icon);
	}
	
	/**
	 * Marks the message read by its local id. markReadByIds returns the number of rows changed,
	 * and only a positive count sets the read flag and clears the unread background.
	 */
	public void markAsRead(EZMessage msg){
		if(msg!=null){
			long[]  keys = new long[1];
			keys[0]=msg.get_ID();
			int rowid = MessageCenter.getMessageManager().markReadByIds(keys);
			Logger.info("MessageListItem", "markAsReaded:rowid="+rowid);
			if(rowid>0){
				msg.setRead(1);
				setReadedMessage(msg);
			}
			// The branch reads the type of the bound message field. Non-user messages upload a
			// read log by message id, while user messages are deleted from the store with the id
			// cast to int.
			if(EZMessage.TYPE_USER!=message.getMsgType())
				MessageCenter.getStore().uploadReadLog(msg.getMsgId());
			else
				MessageCenter.getStore().deleteMessages(new int[]{(int)message.getMsgId()}, null);
		}
	}
		
	public void bind(EZMessage msg,boolean showSectionHead,EZMessage lastMessage) {
		if(msg==null)
			return;
		message = msg;
		GregorianCalendar  curCal = MessageTimeUtils.toCalendar(msg.getCt());
		GregorianCalendar lastCal = null;
		if (lastMessage != null ) {
			lastCal = MessageTimeUtils.toCalendar(lastMessage.getCt());
		}
        // If two messages fall on the same day, the row for the second shows no date header. A row
        // whose neighbour falls on another day, or that has no neighbour, gets one.
        if (lastMessage == null || !MessageTimeUtils.isSameDay(curCal, lastCal)){
        	showDate(curCal);
        }
        
        // With no calendar, the time line is hidden rather than left showing old text.
        if(curCal!=null){
			timeView.setText(MessageTimeUtils.formatClock(curCal));
			timeView.setVisibility(View.VISIBLE);
        }
		else
			timeView.setVisibility(View.GONE);
            	
		Logger.info("MessageListItem", "bind:msg="+msg);
		
		// An empty home name hides the line and clears its text, so a recycled row shows no stale
		// name.
		if (!TextUtils.isEmpty(msg.getHomeName())) {
			homeNameView.setVisibility(View.VISIBLE);
			homeNameView.setText(msg.getHomeName());
		} else {
			homeNameView.setVisibility(View.GONE);
			homeNameView.setText("");
		}
		
		titleView.setText(msg.getTitle());

		contentView.setText(msg.getText());
		
		if (msg.hasReaded()) {
			setReadedMessage(msg);
		} else {
			setUnReadedMessage(msg);
		}
		
		String deviceId = msg.getDeviceId();
		
		showDeviceIcon(deviceId);

		// A thumbnail appears only for an image capture message of image capture type with a
		// non-empty URL. Video captures use the first frame URL and add the play icon; when both
		// apply, the video call runs last and wins.
		if(msg.isCaptureImgMsg()&&msg.isImgCapType()){
			String imgCapUrl = msg.getImgCapInfo();
			if(!TextUtils.isEmpty(imgCapUrl)){
				showMsgImage(imgCapUrl,false);
			}
		}
		
		if(msg.isCaptureVideoMsg()&&msg.isVideoCapType()){
			String videoCapUrl = msg.getFirstVideoFrameUrl();
			if(!TextUtils.isEmpty(videoCapUrl)){
				showMsgImage(videoCapUrl,true);
			}
		}
	}

    /**
     * No device id gives the generic icon, an id unknown to DeviceCenter gives the app icon, and a
     * known device gets its category icon.
     */
    private void showDeviceIcon(String deviceId) {
        int deviceIcon = R.drawable.eefy_common_icon;
        if (!TextUtils.isEmpty(deviceId)) {
            final Device device = DeviceCenter.getInstance().getDevice(deviceId);
            deviceIcon = (device != null ? getCategoryIcon(device) : R.drawable.ic_message_apicon);
        }
        iconView.setImageResource(deviceIcon);
    }

    /**
     * The options are built on every call. Images are cached in memory and on disk, EXIF
     * orientation is honoured, and empty or failed URLs fall back to the empty-capture drawable.
     */
    private void showMsgImage(String url,boolean isVideo){
		imageLayout.setVisibility(View.VISIBLE);
		
		if(isVideo)
			videoIcon.setVisibility(View.VISIBLE);
		else
			videoIcon.setVisibility(View.GONE);
		
		DisplayImageOptions  options = new DisplayImageOptions.Builder()
        .cacheInMemory(true)
        .cacheOnDisk(true)
        .considerExifParams(true)
        .showImageForEmptyUri(R.drawable.message_capture_empty)
        .showImageOnFail(R.drawable.message_capture_empty)
        .build();
		
		Logger.info("MessageListItem", "showMsgImage:path="+url);
       ImageLoader.getInstance()
       .displayImage(url, imageView, options);
	}

	/**
	 * For today, the day view shows the today label, the month is gone and the year is made
	 * invisible so its space stays. Other days show day, month and year. Calendar.MONTH counts
	 * from 0, so January's 0 is shown as 1.
	 */
	private void showDate(GregorianCalendar timestamp) {
		dateLayout.setVisibility(View.VISIBLE);
		
		if (MessageTimeUtils.isToday(timestamp)) {
			dayView.setText(ResUtils.getString2(R.string.message_list_today));
			monthView.setVisibility(View.GONE);
			yearView.setVisibility(View.INVISIBLE);
		} else {
			dayView.setText(String.valueOf(timestamp.get(Calendar.DATE)));
			monthView.setText(ResUtils.getFormattedString(R.string.message_list_month, timestamp.get(Calendar.MONTH) + 1));
			monthView.setVisibility(View.VISIBLE);
			yearView.setText(String.valueOf(timestamp.get(Calendar.YEAR)));
			yearView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Clearing the background resource removes the unread dot.
	 */
	public void setReadedMessage(EZMessage msg) {
		itemBackground.setBackgroundResource(0);
	}

	public void setUnReadedMessage(EZMessage msg) {
		itemBackground.setBackgroundResource(R.drawable.message_unread_dot_white);
	}
	
	public final void unbind(){
		Log.v("MessageListItem","unbind: "+this);
	}
	/**
	 * Returns the row to a blank state. The year is made invisible rather than gone, and the home
	 * name and video icon are left for bind to set.
	 */
	public void resetViews() {
		// Set Default data
		titleView.setText("");
		contentView.setText("");
		
		yearView.setVisibility(View.INVISIBLE);

		dateLayout.setVisibility(View.GONE);
		timeView.setText("");
		timeView.setVisibility(View.GONE);
		iconView.setImageResource(0);
		itemBackground.setBackgroundResource(0);
		imageLayout.setVisibility(View.GONE);
	}
	
    /**
     * Opens the message first, then marks it read only if it was unread, so an already read
     * message triggers no read-log upload or deletion.
     */
    public void openMessage(){
        MsgNoticeUtils.launchMessage(getContext(), message);

		if(!message.hasReaded())
			markAsRead(message);
    }


    /**
     * Curtain and LedLight defer to product-specific lookups; any category not listed falls back
     * to the generic icon.
     */
    private int getCategoryIcon(Device device) {
        int deviceIcon;
        switch (device.category) {
            case Curtain://窗帘

                deviceIcon = getCurtainIcon(device);
                break;
            case SensorDoorContact://门磁
                deviceIcon = R.drawable.ic_door_magnetic;
                break;
            case Switcher://接线盒
                deviceIcon = R.drawable.ic_sensor_panel;
                break;
            case LedLight://指示灯等
                deviceIcon = getProductIcon(device);
                break;
            case DoorLock://门锁
                deviceIcon = R.drawable.ic_sensor_door_lock;
                break;
            case SensorInfrared://红外感应
                deviceIcon = R.drawable.ic_infrared_sensor;
                break;
            case SensorTemperHumidity://温湿度
                deviceIcon = R.drawable.ic_temp_humidity;
                break;
            case Doorbell://门铃
                deviceIcon = R.drawable.ic_sensor_door_bell;
                break;
            case IPC://摄像头
                deviceIcon = R.drawable.ic_sensor_camera;
                break;
            case Outlet://插排
                deviceIcon = R.drawable.ic_outlet;
                break;
            case CentralBox:
                deviceIcon = R.drawable.line_ic_centerctrol;
                break;
            default:
                deviceIcon = R.drawable.eefy_common_icon;
                break;
        }
        return deviceIcon;
    }

    /**
     * Casts to CurtainDevice, so any device in the Curtain category must be that type.
     * Roll-capable curtains get the roll icon.
     */
    public int getCurtainIcon(Device device) {
        int productIconId;
        CurtainDevice curtain = (CurtainDevice) device;
        if (curtain.rollSupported) {
            productIconId = R.drawable.ic_message_list_curtain_roll;
        } else {
            productIconId = R.drawable.ic_message_list_curtain;
        }
        return productIconId;
    }

    /**
     * Product ids 2802 and 2803 share one icon; any id not listed falls back to the generic icon.
     */
    public int getProductIcon(Device device) {
        int productIconId;
        switch (device.productId) {
            case 2800:
                productIconId = R.drawable.ic_smart_switcher;
                break;
            case 2801:
                productIconId = R.drawable.ic_device_on_line;
                break;
            case 2802:
            case 2803:
                productIconId = R.drawable.ic_gateway_doorbell;
                break;
            default:
                productIconId = R.drawable.eefy_common_icon;
        }
        return productIconId;
    }


}
