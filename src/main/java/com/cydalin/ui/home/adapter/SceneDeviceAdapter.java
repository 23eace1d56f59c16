/*
 * Feeds a RecyclerView a mixed list of Device and ControlScene objects kept in one shared items
 * list, followed by "add" placeholder tiles when the user is the family head. setDeviceData and
 * setScenesData merge the incoming list into items by id and drop entries that are no longer
 * present. They then call refreshData, which reports the item count to the action listener,
 * reorders through FrequencyStore and redraws. Device tiles bind through DeviceItem wrappers
 * cached in deviceItems, and the notification and status methods change those wrappers and redraw
 * the whole list. Clicks are forwarded to AdapterView-style listeners with a null parent and the
 * position as id.
 */
package com.cydalin.ui.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydalin.business.center.event.RealtimeDevice;
import com.cydalin.business.center.monitor.DeviceCenter;
import com.cydalin.business.device.door.bean.DoorStatusResPayload;
import com.cydalin.business.device.sensor.bean.DetectStatusResPayload;
import com.cydalin.business.device.sensor.bean.SensorEventPayload;
import com.cydalin.business.family.util.FamilyUtils;
import com.cydalin.business.scene.bean.ControlScene;
import com.cydalin.business.settings.impl.FrequencyStore;
import com.cydalin.common.util.Logger;
import com.cydalin.common.util.ResUtils;
import com.cydalin.common.util.ScreenUtils;
import com.cydalin.common.util.StringUtils;
import com.cydalin.core.coap.bean.CNotification;
import com.cydalin.core.device.Device;
import com.cydalin.core.device.DeviceCategory;
import com.cydalin.core.device.DeviceConnectState;
import com.cydalin.spotmauasfsdrsijh.R;
import com.cydalin.ui.device.bean.DeviceItem;
import com.cydalin.ui.device.item.DeviceItemFactory;
import com.cydalin.ui.smartctrl.dialog.SceneUIUtils;
import com.cydalin.ui.smartctrl.view.SceneIconView;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 首页设备场景区域adapter
 */

public class SceneDeviceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	
    private final static String LOG_TAG = "SceneAndDevAdapter";    //日志TAG
    
    private Context context;                                       //上下文
    private LayoutInflater inflater;                               //布局实例
    /**
     * Cache of DeviceItem wrappers matched by device id. Wrappers are created lazily in
     * findOrCreateItem during binding and pruned by setDeviceData, so status updates for a device
     * that has never been bound find no wrapper and are dropped.
     */
    private List<DeviceItem> deviceItems = new ArrayList<>();
    /**
     * The constructor stores the caller's list itself, so caller and adapter share and mutate the
     * same instance, and getItems returns it.
     */
    private List<Object> items = new ArrayList<>();                //设备和场景数据
    
    /**
     * Only matters for the family head: true adds one placeholder tile after the data, false adds
     * two.
     */
    private boolean showFooter = false;
    /**
     * Handed to each DeviceItem when it is created; wrappers that already exist keep the handler
     * they got, so set it before the first bind.
     */
    private Handler handler;
    private OnItemActionListener actionListener;
    
    /**
     * 构造函数
     * @param context 上下文
     * @param items 默认数据列表
     */ 
	public SceneDeviceAdapter(Context context, List<Object> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.items = items;
    }
    
	/**
	 * itemCount is not used; the size comes only from the display width, with integer division
	 * applied left to right. Example: width 1080 gives x = 1080/3 = 360 and y = 1080*8/3/9 =
	 * 8640/3/9 = 320, plus 1dp in pixels.
	 */
	private Point computeItemSize(int itemCount) {
		Point parentSize = new Point();
		// The context must be an Activity, otherwise this cast throws ClassCastException.
		ScreenUtils.getDisplaySize((Activity) context, parentSize);
		
		Point size = new Point();
		size.y = parentSize.x * 8/3/9 + ScreenUtils.dip2px(1.0F);
		size.x = parentSize.x /3;
		
		return size;
	}
	
	
	/**
	 * Returns null for a null device. Otherwise it reuses the first cached wrapper with the same
	 * id, swapping in the new Device object so the tile shows current data. If none matches, it
	 * creates a wrapper through DeviceItemFactory, attaches the handler and caches it.
	 */
	private DeviceItem findOrCreateItem(Device dev) {
		if(dev == null) {
			return null;
		}
		
		DeviceItem deviceItem = null;
		
		if(deviceItems != null) {
			for(DeviceItem item : deviceItems) {
				if(item != null && item.device != null && item.device.id.equals(dev.id)) {
					deviceItem = item;
					deviceItem.device = dev;
					break;
				}
			}
		}
		
		if(deviceItem == null) {
			deviceItem = DeviceItemFactory.create(dev, context);
			deviceItem.device = dev;
			deviceItem.setHandler(handler);
			this.deviceItems.add(deviceItem);
		}
		
		return deviceItem;
	}
    
	public List<Object> getItems() {
		return items;
	}
	
	public void setHandler(Handler handler) {
		this.handler = handler;
	}
	
	/**
	 * Both listeners are invoked with a null AdapterView and the adapter position passed as both
	 * position and id.
	 */
	AdapterView.OnItemClickListener itemClickListener;
	AdapterView.OnItemLongClickListener itemLongClickListener;
	public void setOnItemClickListener(AdapterView.OnItemClickListener clickListener) {
		this.itemClickListener = clickListener;
	}
	public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener longClickListener) {
		this.itemLongClickListener = longClickListener;
	}
	
	//设备数据已经更新
	public void onDeviceNotify(RealtimeDevice data, CNotification event) {
		
		Device dev = null;
		if(data != null && data.device != null) {
			dev = data.device;
		}
		
		// Nothing happens without a device; event must be non-null here because event.uri is read
		// below.
		if(dev == null) {
			return;
		}
		Logger.debug(LOG_TAG,"onDevNotifyEvent:dev="+dev);
		
		// Temperature/humidity sensors take the empty branch, so none of their events change the
		// tile.
		if (DeviceCategory.SensorTemperHumidity.equals(dev.category)) {			//not update sensor
		} else {
			// The low-battery lookup uses event.devId rather than data.device.id.
			if ("event/low_battery".equals(event.uri)) {
				setLowBattery(event.devId);
				
			} else if ("event/close".equals(event.uri)) {
				if (DeviceCategory.SensorDoorContact.equals(data.device.category)) {
					// Starts from the last real-time status JSON held by DeviceCenter, or from a
					// fresh payload when that is empty, so only switch_state changes and the other
					// stored fields are kept.
					final String keyStatusEvent = DeviceCenter.getInstance().getRealTimeStatus(data.device.id);
					DoorStatusResPayload status = TextUtils.isEmpty(keyStatusEvent) ?
							new DoorStatusResPayload() : (DoorStatusResPayload) new DoorStatusResPayload().fromJson(keyStatusEvent);
					if(status != null) {
						// Close event: switch_state 0.
						status.switch_state = 0;
						updateDeviceStatus(data.device, status.toJson());
					}
				}

			} else if ("event/open".equals(event.uri)) {
				if (DeviceCategory.SensorDoorContact.equals(dev.category)) {
					final String keyStatusEvent = DeviceCenter.getInstance().getRealTimeStatus(data.device.id);
					DoorStatusResPayload status = TextUtils.isEmpty(keyStatusEvent) ?
							new DoorStatusResPayload() : (DoorStatusResPayload) new DoorStatusResPayload().fromJson(keyStatusEvent);
					if(status != null) {
						// Open event: switch_state 1.
						status.switch_state = 1;
						updateDeviceStatus(data.device, status.toJson());
					}
				}

			} else if ("event/detect_sbd".equals(event.uri) || "event/detect_nbd".equals(event.uri)) {
				// Only infrared sensors handle the detect events, and only when the payload is a
				// SensorEventPayload; otherwise the event is ignored.
				if (DeviceCategory.SensorInfrared.equals(dev.category)) {
					final String keyStatusEvent = DeviceCenter.getInstance().getRealTimeStatus(data.device.id);
					DetectStatusResPayload status = TextUtils.isEmpty(keyStatusEvent) ?
							new DetectStatusResPayload() : (DetectStatusResPayload) new DetectStatusResPayload().fromJson(keyStatusEvent);
					if(event.payload instanceof SensorEventPayload) {
						SensorEventPayload sensorPL = (SensorEventPayload) event.payload;

						if(status != null) {
							// event/detect_sbd sets value 1 and event/detect_nbd sets value 0;
							// security is copied from the event payload in both cases.
							if ("event/detect_sbd".equals(event.uri)) {
								status.value = 1;
							} else if ("event/detect_nbd".equals(event.uri)) {
								status.value = 0;
							}
							status.security = sensorPL.security;

							updateDeviceStatus(data.device, status.toJson());
						}
					}
				}
			}
		}
	}

	/**
	 * Overwrites the device and status of the first cached wrapper whose id matches, then redraws
	 * every tile. It does nothing for a device that has not been bound yet.
	 */
	public void updateDeviceStatusInfo(Device dev, DeviceConnectState deviceConnState, String statusInfo) {
		if(deviceItems != null) {
			for(DeviceItem item : deviceItems) {
				if(item != null && item.device != null && item.device.id.equals(dev.id)) {
					item.device = dev;
					item.status = statusInfo;
					notifyDataSetChanged();
					break;
				}
			}
		}
	}

	//更新设备的状态
	public void updateDeviceStatus(Device dev, String statusInfo) {
		// Same matching as updateDeviceStatusInfo: only the first wrapper with this id changes,
		// and devices without a wrapper are skipped. notifyDataSetChanged rebinds all visible
		// tiles, not just this one.
		if(deviceItems != null) {
			for(DeviceItem item : deviceItems) {
				if(item != null && item.device != null && item.device.id.equals(dev.id)) {
					item.device = dev;
					item.status = statusInfo;
					notifyDataSetChanged();
					break;
				}
			}
		}
	}

	public void setActionListener(OnItemActionListener actionListener) {
		this.actionListener = actionListener;
	}

	/**
	 * refreshData calls this with getItemCount(), so the count includes placeholder tiles for the
	 * family head.
	 */
	private void dispatchAction(int count) {
		if(actionListener != null) {
			actionListener.onItemAction(count);
		}
	}

	/**
	 * Marks the first wrapper with this id by setting batteryQuantity to 1; nothing in this
	 * adapter sets it back.
	 */
	public void setLowBattery(String devId) {
		if(deviceItems != null) {
			for(DeviceItem item : deviceItems) {
				if(item != null && item.device != null && item.device.id.equals(devId)) {
					item.batteryQuantity = 1;
					notifyDataSetChanged();
					break;
				}
			}
		}
	}

	/**
     * 更新场景数据
     * @param scenes 场景数据
     * @param isSort 是否重新排序
     */
	public void setScenesData(List<ControlScene> scenes, boolean isSort) {

		Logger.info(LOG_TAG, "setScenesData: isSort:" + isSort);
		
		// Non-empty input is merged into items and scenes missing from the input are then removed;
		// null or empty input removes every scene.
		if(scenes != null && !scenes.isEmpty()) {
			// With items empty the scenes are appended as given, skipping the null check done in
			// the merge branch below.
			if(items.isEmpty()) {
				for (ControlScene scene:scenes) {
					items.add(scene);
				}
			} else {
				// A scene whose sceneId is already listed replaces that entry in place and keeps
				// its position; a new scene is appended at the end.
				for (ControlScene scene:scenes) {
					if(scene != null) {
						boolean found = false;
						if(items != null) {
							for(int i = 0; i < items.size();i++) {
								Object item = items.get(i);
								if(item != null && item instanceof ControlScene) {
									
									ControlScene listedScene = (ControlScene) item;
									if(listedScene.sceneId == scene.sceneId) {
										items.set(i, scene);
										found = true;
										break;
									}
								}
							}
						}
						if(!found) {
							items.add(scene);
						}
					}
				}
			}
		
			// Walks backwards so removals do not shift the indices still to be visited. remove
			// takes the Object overload because item is declared Object, so it removes the first
			// equal entry rather than an index.
			for (int i = items.size() -1; i >=0; i--) {

				Object item = items.get(i);
				if(item != null && item instanceof ControlScene) {
						
					boolean find = false;
					for (ControlScene scene:scenes) {
						if(((ControlScene) item).sceneId == scene.sceneId) {
							find = true;
							break;
						}
					}
					if(!find) {
						items.remove(item);
					}
				}
			}
			
				
			refreshData(isSort);
			
		
		} else {
			// No scenes: strip every ControlScene and keep the devices.
			for (int i = items.size() -1; i >=0; i--) {

				Object item = items.get(i);
				if(item != null && item instanceof ControlScene) {
					items.remove (item);
				}
			}
			refreshData(isSort);
		}
    }
	
	public void setShowFooter(boolean showFooter) {
		this.showFooter = showFooter;
	}
	
	/**
     * 更新设备数据
     * @param devices 设备数据
     * @param isSort 是否重新排序
     */
	public void setDeviceData(List<Device> devices, boolean isSort) {

			Logger.info(LOG_TAG, "setDeviceData: isSort" + isSort);
			
			if(devices != null && !devices.isEmpty()) {
				// With items empty the devices are appended as given; otherwise a matching id
				// replaces the entry in place and a new device is appended.
				if(items.isEmpty()) {
					for (Device device:devices) {
						items.add(device);
					}
				} else {
					for (Device device:devices) {
						if(device != null) {
							boolean found = false;
							if(items != null) {
								for(int i = 0; i < items.size();i++) {
									Object item = items.get(i);
									if(item != null && item instanceof Device) {
										
										Device listedDevice = (Device) item;
										if(listedDevice.id.equals(device.id)) {
											items.set(i, device);
											found = true;
											break;
										}
									}
								}
							}
							if(!found) {
								items.add(device);
							}
						}
					}
				}
			
				// Backward walk for the same reason as in setScenesData: removing while iterating
				// must not skip entries.
				for (int i = items.size() -1; i >=0; i--) {

					Object item = items.get(i);
					if(item != null && item instanceof Device) {
							
						boolean find = false;
						for (Device device:devices) {
							if(((Device) item).id.equals(device.id)) {
								find = true;
								break;
							}
						}
						if(!find) {
							items.remove(item);
							// Also drops the cached wrapper for the removed device, so if it comes
							// back later it gets a fresh wrapper from findOrCreateItem.
							for (int j = deviceItems.size() - 1; j >= 0; j--) {
								DeviceItem deviceItem = deviceItems.get(j);
								if(deviceItem != null && deviceItem.device != null && deviceItem.device.id.equals(((Device) item).id)) {
									deviceItems.remove(j);
								}
							}
						}
					}
				}
				
					
				refreshData(isSort);
				
			} else {
				// No devices: remove all Device entries and clear the whole wrapper cache, leaving
				// the scenes.
				for (int i = items.size() -1; i >=0; i--) {

					Object item = items.get(i);
					if(item != null && item instanceof Device) {
						items.remove (item);
					}
				}
				deviceItems.clear();
				refreshData(isSort);
			}
	    }

	/**
	 * Placeholders exist only for the family head. Example: 5 items with showFooter false gives 7,
	 * where positions 5 and 6 are placeholders; with showFooter true it gives 6.
	 */
	@Override
	public int getItemCount() {
		if (FamilyUtils.isFamilyHead()) {
	        return showFooter ? items.size() + 1 : items.size() + 2;
		} else {
	        return items.size();
		}
	}

	private static final int TYPE_DEVICE = 1;
	private static final int TYPE_SCENE = 2;
	
	/**
	 * Placeholder positions past items, and any entry that is neither Device nor ControlScene, use
	 * the scene layout, so placeholders are drawn with SceneViewHolder.
	 */
	@Override
	public int getItemViewType(int position) {
		if (position < this.items.size()) {
			Object item = this.items.get(position);
			if(item instanceof Device) {
				return TYPE_DEVICE;
			} else if(item instanceof ControlScene) {
				return TYPE_SCENE;
			}
		}
		
		return TYPE_SCENE;
	}
	
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		Object item = null;
		// Placeholder tile: it is sized like the others, the timer and status label are hidden and
		// the icon becomes the add drawable.
		if(position >= items.size()) {
			SceneViewHolder sceneHolder = (SceneViewHolder) holder;
			applyRelativeParams(sceneHolder.container);
			sceneHolder.timerIcon.setVisibility(RelativeLayout.INVISIBLE);
			sceneHolder.iconView.setBackgroundResource(R.drawable.btn_home_device_add);
			sceneHolder.abnormalLabel.setVisibility(View.GONE);
			
			// The last position shows string 2131101180 or 2131101177 depending on showFooter; the
			// earlier placeholder, present only when there are two, shows 2131101176. Example: 5
			// items with showFooter false gives 2131101176 at position 5 and 2131101177 at
			// position 6.
			if (position == getItemCount() - 1) {	//最后一个
				sceneHolder.title.setText(showFooter ? ResUtils.getString2(2131101180) : ResUtils.getString2(2131101177));
			} else {
				sceneHolder.title.setText(ResUtils.getString2(2131101176));
			}

			sceneHolder.title.setTextColor(ResUtils.getColor2(R.color.public_text_assist));
			sceneHolder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
						itemClickListener.onItemClick(null, v, position, position);
                    }
                }
            });
			sceneHolder.container.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (itemLongClickListener != null) {
                        itemLongClickListener.onItemLongClick(null, v, position, position);
                    }
                    return true;
                }
            });
			return;
		} else {
			item = this.items.get(position);
		}
		
		Logger.debug(LOG_TAG, "onBindViewHolder:" + item);
		
		//设备
		if (holder instanceof DeviceViewHolder) {
			// A null entry gets a device holder only if it was typed as a device; with the default
			// scene type it falls to the scene branch instead.
			if(item == null) {
				return;
			}
			DeviceViewHolder deviceViewHolder = (DeviceViewHolder) holder;
			// The tile size is recomputed from the display width on every bind.
			applyLinearParams(deviceViewHolder.itemView);
			DeviceGridItem gridItem = deviceViewHolder.gridItem;
			// The listeners capture the position at bind time. They stay correct because every
			// refresh in this adapter goes through notifyDataSetChanged, which rebinds the visible
			// tiles.
			gridItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
						itemClickListener.onItemClick(null, v, position, position);
                    }
                }
            });

			gridItem.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (itemLongClickListener != null) {
                        itemLongClickListener.onItemLongClick(null, v, position, position);
                    }
                    return true;
                }
            });
			
			// Detaching the previous wrapper before binding matters because recycled holders may
			// still show another device. findOrCreateItem also puts the current Device object into
			// the wrapper.
			gridItem.unbind();
			gridItem.bind(findOrCreateItem((Device) item));
		}
		//场景
		if(holder instanceof SceneViewHolder) {
			applyRelativeParams(holder.itemView);
			SceneViewHolder sceneViewHolder = (SceneViewHolder) holder;
			ControlScene scene = (ControlScene) item;
			if(scene!= null) {
				sceneViewHolder.title.setText(scene.name);
			} 
			sceneViewHolder.abnormalLabel.setVisibility(View.GONE);
			
			// The icon and both status labels are set only when the scene has an icon; the
			// abnormal label was hidden just above so recycled holders do not keep an old label.
			if(!StringUtils.isEmpty(scene.icon)) {
				sceneViewHolder.iconView.setVisibility(RelativeLayout.VISIBLE);
				// Abnormal scenes get the disabled drawable, a dimmed title and a label in the
				// alert colour. Otherwise the normal drawable is used, with a dimmed label when
				// enable is not 1.
				if(scene.isAbnormity) {
					sceneViewHolder.iconView.setBackgroundResource(SceneUIUtils.getDisabledDrawableResId(scene.icon));
					sceneViewHolder.title.setTextColor(ResUtils.getColor2(R.color.public_text_assist_40));
					sceneViewHolder.abnormalLabel.setVisibility(View.VISIBLE);
					sceneViewHolder.abnormalLabel.setText("异常");
					sceneViewHolder.abnormalLabel.setTextColor(ResUtils.getColor2(R.color.public_text_alert));
				} else {
					sceneViewHolder.iconView.setBackgroundResource(SceneUIUtils.getDrawableResId(scene.icon));
					sceneViewHolder.title.setTextColor(ResUtils.getColor2(R.color.public_text_assist));
					if(scene.enable != 1) {
						sceneViewHolder.abnormalLabel.setVisibility(View.VISIBLE);
						sceneViewHolder.abnormalLabel.setText("未激活");
						sceneViewHolder.abnormalLabel.setTextColor(ResUtils.getColor2(R.color.public_text_assist_40));
					}
				}
				
				sceneViewHolder.iconView.setSceneIcon(scene);
			} 
			// The timer badge appears only for mode 2 scenes that have timing and are enabled;
			// abnormal scenes get the dimmed variant.
			if(scene.getMode() == 2 && scene.getTiming() != null && scene.enable == 1) {
				sceneViewHolder.timerIcon.setVisibility(RelativeLayout.VISIBLE);
				if(scene.isAbnormity) {
					sceneViewHolder.timerIcon.setBackgroundResource(R.drawable.icon_tag_timer_dis);
				} else {
					sceneViewHolder.timerIcon.setBackgroundResource(R.drawable.icon_tag_timer);
				}
			} else {
				sceneViewHolder.timerIcon.setVisibility(RelativeLayout.INVISIBLE);
			}
			  sceneViewHolder.container.setOnClickListener(new View.OnClickListener() {
	                @Override
	                public void onClick(View v) {
	                    if (itemClickListener != null) {
							itemClickListener.onItemClick(null, v, position, position);
	                    }
	                }
	            });
			  sceneViewHolder.container.setOnLongClickListener(new View.OnLongClickListener() {
		                @Override
		                public boolean onLongClick(View v) {
		                    if (itemLongClickListener != null) {
				                        itemLongClickListener.onItemLongClick(null, v, position, position);
		                    }
		                    return true;
		                }
		            });
		}
	}
    
    /**
     * The listener is notified with the item count before reordering. isSort true takes a snapshot
     * of the FrequencyStore entries into savedOrder and then sorts by frequency; false reorders by
     * the last saved snapshot. Everything is skipped if the store is not available.
     */
    private void refreshData(final boolean isSort) {
		dispatchAction(getItemCount());
    	Logger.debug(LOG_TAG, "updateData: isSort:" + isSort);
    	//排序方式 true:重新排序后,保存新排序数据;false:按保存排序方式排序
    	if(FrequencyStore.getInstance() != null) {
    		if(isSort) {
    			// The snapshot is read before sort runs, so savedOrder holds the entries as they
    			// were before this sort.
    			savedOrder = FrequencyStore.getInstance().getEntries();
    			FrequencyStore.getInstance().sort(items);
    		} else {
    			FrequencyStore.getInstance().sortBy(items, savedOrder);
    		}
    	}
    	
    	notifyDataSetChanged();
    }
    
	/** 排序方式 where the old order is stored */
    private static List<String[]> savedOrder;

	/**
	 * Scene and placeholder containers sit centred in a RelativeLayout at the computed tile size.
	 */
	private void applyRelativeParams(View view) {
		Point itemSize = computeItemSize(getItemCount());
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(itemSize.x, itemSize.y);
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		view.setLayoutParams(layoutParams);
	}

	/**
	 * Device tiles use LinearLayout params with centre gravity at the same computed size.
	 */
	private void applyLinearParams(View view) {
		Point itemSize = computeItemSize(getItemCount());
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemSize.x, itemSize.y);
		layoutParams.gravity = Gravity.CENTER;
		view.setLayoutParams(layoutParams);
	}

	/**
	 * getItemViewType returns only TYPE_DEVICE or TYPE_SCENE; any other type would give a null
	 * holder here.
	 */
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
		RecyclerView.ViewHolder viewHolder = null;

		if(type == TYPE_DEVICE) {
			View subview = inflater.inflate(R.layout.adapter_item_grid_device, parent, false);
			DeviceViewHolder deviceViewHolder = new DeviceViewHolder(subview);
			// gridItem must be set here because onBindViewHolder uses it without a null check.
			deviceViewHolder.gridItem = (DeviceGridItem) subview.findViewById(R.id.dg_devgrid_layout);
			viewHolder = deviceViewHolder;
		} else if(type == TYPE_SCENE) {
			View subview = inflater.inflate(R.layout.adapter_onekeyctl_home_hlistitem, parent, false);
			SceneViewHolder sceneViewHolder = new SceneViewHolder(subview);
			sceneViewHolder.title = (TextView) subview.findViewById(R.id.tv_onekeylist_name);
			sceneViewHolder.timerIcon = (ImageView) subview.findViewById(R.id.iv_onekeylist_alarm);
			sceneViewHolder.iconView = (SceneIconView) subview.findViewById(R.id.iv_onekeylist_icon);
			sceneViewHolder.container = (RelativeLayout) subview.findViewById(R.id.rl_onekeyctrl_item_bg);
			sceneViewHolder.abnormalLabel = (TextView) subview.findViewById(R.id.tv_onekeylist_status);
			viewHolder = sceneViewHolder;
		}

		return viewHolder;
	}
	

}
