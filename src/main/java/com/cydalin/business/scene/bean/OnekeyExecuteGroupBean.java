/*
 * A device group inside a linkage: device identity, status and action, plus a list of ExecuteChild
 * entries that can be sorted by childId. The constructor sets every string except action to empty
 * and starts with an empty child list.
 */
package com.cydalin.business.scene.bean;

import com.cydalin.business.device.cbox.bean.Instruction;

import java.util.ArrayList;
import java.util.List;

/**
 * 联动中设备分组
 */
public class OnekeyExecuteGroupBean {
	public String devId = "";
	public int productId;
	public String devName = "";
	public String devStatus = "";
	/**
	 * Unlike the other strings, action is not initialised here or in the constructor, so it stays
	 * null until it is set.
	 */
	public String action;
	public int categoryId;
	public List<ExecuteChild> executeChildList;

	/**
	 * Always returns null.
	 */
	public Instruction getInstuction() {
		return null;
	}

	public OnekeyExecuteGroupBean() {
		devId = "";
		devName = "";
		devStatus = "";
		executeChildList = new ArrayList<ExecuteChild>();
	}

	@Override
	public String toString() {
		// Leaves out action and categoryId.
		return "OnekeyExecuteGroupBean [devId=" + devId + ", productId=" + productId + ", devName=" + devName
				+ ", devStatus=" + devStatus + ", executeChildList=" + executeChildList + "]";
	}

	public static class ExecuteChild implements Comparable<ExecuteChild>{
		public String childId;
		public String childName = "";
		public String childStatus = "";
		public String action = "";

		public ExecuteChild() {
			childName = "";
			childStatus = "";
			action ="";
		}

		@Override
		public String toString() {
			return "ExecuteChild [childId=" + childId + ", childName=" + childName + ", childStatus=" + childStatus
					+ ", action=" + action + "]";
		}

		@Override
		public int compareTo(ExecuteChild child) {
			// Orders children by String order of childId. childId has no default, so it must be
			// set on both children before sorting, or this call throws.
			return this.childId.compareTo(child.childId);
		}
	}

}
