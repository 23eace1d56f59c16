/*
 * Holder for one public template string, with no behaviour.
 */
package com.cydalin.business.message.bean;

public class NoticeTemplate {

	public String template;
}
