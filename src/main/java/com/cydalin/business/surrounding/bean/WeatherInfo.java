package com.cydalin.business.surrounding.bean;

/**
 * The weather part of a surroundings reading.
 */
public class WeatherInfo {
}
