/*
 * Gson target from which FamilyDevLog.getMessage reads scene_id.
 */
package com.cydalin.business.family.bean;

public class FamilyScene {
	public int scene_id;
}
