/*
 * Request for a home's scene data by user token and home id; every new instance lists the four
 * field names of FamilySceneInfo.
 */
package com.cydalin.core.net.bean;

import java.util.ArrayList;

public class GetFamilyScenesReq {
	
    public String user_token;
    
	public int home_id;
	
	public ArrayList<String> params = new ArrayList<String>();
	
	public GetFamilyScenesReq() {
		params.add("scene_version");
		params.add("scenes");
		params.add("timers");
		params.add("linkages");
	}
}
