/*
 * Holds four strings, title, zs, tipt and des; toString puts no separator between a value and the
 * next label.
 */
package com.cydalin.business.surrounding.bean;

public class WeatherIndexInfo {

	public String title;
	public String zs;
	public String tipt;
	public String des;

	@Override
	public String toString() {
		return "title:" + title + "zs:" + zs + "tipt:" + tipt + "des:" + des;
	}

}
