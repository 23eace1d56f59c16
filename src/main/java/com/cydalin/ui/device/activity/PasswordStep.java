/*
 * Orders six steps, each set step followed by its finish step.
 */
package com.cydalin.ui.device.activity;

public enum PasswordStep
{
	setOldpwd,      //设置旧密码
	finishOldpwd,	//设置完旧
	setNewpwd,		
	finishNewpwd,
	setAgainpwd,
	finishAgainpwd,
}
