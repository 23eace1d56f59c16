package com.cydalin.core.net.bean;

/**
 * One banner of BannerListInfo.
 */
public class BannerInfo {
}
