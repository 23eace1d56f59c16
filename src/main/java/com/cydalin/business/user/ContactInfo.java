/*
 * Plain data holder for one contact method: its type and its content.
 */
package com.cydalin.business.user;

public class ContactInfo {
    // 联系方式类型
    public String type;

    // 联系方式内容
    public String information;
}
