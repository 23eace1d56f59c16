/*
 * Groups a WeatherInfo with an AqiInfo; either field stays null until assigned.
 */
package com.cydalin.business.surrounding.bean;

public class EnvironmentInfo {
	public WeatherInfo weather;
	public AqiInfo aqi;

	@Override
	public String toString() {
		return "EnvironmentInfo [weather=" + weather + ", aqi=" + aqi + "]";
	}

}
