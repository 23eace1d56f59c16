/*
 * One bound device record: its id and name, product and category numbers, zone, and the id of a
 * center device.
 */
package com.cydalin.core.net.bean;

public class BoundDevRes {
	public String id;
	public String name;
	public int product_id;
	public int category_id;
	public String product_name;
	public int zone_id;
	public String center_device_id;
	public String zone_name;

	@Deprecated
	public int location;
	@Deprecated
	public String location_name;

	/**
	 * The labels are shortened to pid, cid, pno, zid and zno, and the two deprecated location
	 * fields are left out.
	 */
	@Override
	public String toString() {
		return "Dev [id=" + id + ", name=" + name + ", pid=" + product_id + ", cid=" + category_id + ", pno=" + product_name + ", zid=" + zone_id + ", center="
				+ center_device_id + ", zno=" + zone_name + "]";
	}
}
