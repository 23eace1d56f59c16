/*
 * Scene data of one home: an int scene version plus lists of scenes, timers and linkages, matching
 * the four names GetFamilyScenesReq asks for.
 */
package com.cydalin.core.net.bean;

import com.cydalin.business.device.cbox.bean.LinkageInfo;
import com.cydalin.business.device.cbox.bean.SceneInfo;
import com.cydalin.business.device.cbox.bean.TimerInfo;

import java.util.ArrayList;

public class FamilySceneInfo {
	
	public int scene_version;
	
	public ArrayList<SceneInfo> scenes;
	
	public ArrayList<TimerInfo> timers;
	
	public ArrayList<LinkageInfo> linkages;


	/**
	 * The label reads Scenes, and only the version, scenes and timers are printed.
	 */
	@Override
	public String toString() {
		return "Scenes [scene_version=" + scene_version + ", scenes=" + scenes + ", timers=" + timers + "]";
	}
	
	
}
