package com.cydalin.business.message.bean;

/**
 * The common base of the "bd" body that a pushed message carries.
 */
public class BaseBody {
}
