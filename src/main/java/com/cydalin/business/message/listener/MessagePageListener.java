/*
 * Callback that receives a list of EZMessage objects together with a boolean isFinished flag.
 */
package com.cydalin.business.message.listener;

import com.cydalin.core.db.bean.EZMessage;

import java.util.List;

public interface MessagePageListener {

	/**
	 * 分页返回满足条件的消息
	 */
	public void onPage(List<EZMessage> msgList, boolean isFinished);
}
