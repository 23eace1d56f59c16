package com.cydalin.ui;

import com.cydalin.main.EzApplication;

/**
 * 应用的Application类
 */
public class PhoneApplication extends EzApplication { }
