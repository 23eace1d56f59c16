package com.cydalin.business.center.monitor;

import com.cydalin.business.center.event.RealtimeDevice;

import java.util.ArrayList;
import java.util.List;

public class DeviceListUtils {
	/**
	 * 查找是否已经存在该项
	 * @param list 监控项列表
	 * @param devId 搜索项目的id
	 * @return 如果没有的话，返回-1
	 */
	public static int indexOfByName(List<RealtimeDevice> list, String devId){
		if(devId == null || list == null){
			return -1;
		}
		
		for(int i = 0; i < list.size(); i ++){
			RealtimeDevice device = list.get(i);
			if(devId.equals(device.getDeviceId())){
				return i;
			}
		}
		return -1;
	}
	
	/**
	 * 查找是否已经存在该实时监控项
	 * @param list 列表
	 * @param monitor 搜索项
	 * @return 返回相同的项
	 */
	public static RealtimeDevice findSame(List<RealtimeDevice> list, RealtimeDevice monitor){
		return monitor == null ? 
				null : findByName(list, monitor.getDeviceId());
	}
	
	/**
	 * 获取名字列表
	 * @param list 已有列表
	 * @return 获取名字列表
	 */
	public static List<String> getNames(List<RealtimeDevice> list){
		// A null list gives an empty list rather than null.
		if(list == null){
			return new ArrayList<>(0);
		}
		List<String> names = new ArrayList<String>(list.size());
		for(RealtimeDevice dev : list){
			names.add(dev.getDeviceId());
		}
		return names;
	}
	
	/**
	 * 移除指定id的项
	 * @param list 已有列表
	 * @param devId 搜索项
	 * @return 被移除的项
	 */
	public static RealtimeDevice removeByName(List<RealtimeDevice> list, String devId){
		if(devId == null || list == null){
			return null;
		}
		RealtimeDevice device = null;
		for(int i = list.size() - 1; i >= 0; i --){
			device = list.get(i);
			if(devId.equals(device.getDeviceId())){
				return list.remove(i);
			}else if(device instanceof CenterMonitor){
				RealtimeDevice removed = ((CenterMonitor) device).removeSubDevice(devId);
				if(removed != null){
					return removed;
				}
			}
		}
		return null;
	}
	
	/**
	 * 根据名字搜索监控项
	 * @param list 监控项列表
	 * @param name 搜索项目的名字
	 * @return 如果没有的话，返回null
	 */
	public static RealtimeDevice findByName(List<RealtimeDevice> list, String name){
		int index = indexOfByName(list, name);
		return index < 0 ? null : list.get(index);
	}
}
