package com.cydalin.business.surrounding.bean;

/**
 * One city of the cloud's city list.
 */
public class CityInfo {
}
