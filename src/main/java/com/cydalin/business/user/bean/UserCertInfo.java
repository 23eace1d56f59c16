package com.cydalin.business.user.bean;

/**
 * 用户实名认证信息
 **/

public class UserCertInfo {

    /**
     * 性别 未设置
     */
    public static final int SEX_UNKNOWN = 0;
    /**
     * 性别 男性
     */
    public static final int SEX_MALE = 1;
    /**
     * 性别 女性
     */
    public static final int SEX_FEMALE = 2;


    /** 用户Token*/
    public String user_token;
    /** 用户id*/
    public int user_id;
    /** 用户身份证*/
    public String identity_card;
    /** 用户姓名*/
    public String real_name;
    /** 用户所在公司*/
    public String company;
    /** 工作证明图片*/
    public String work_card;
    /** 身份证正面图片*/
    public String identity_card_pic_a;
    /** 身份证反面图片*/
    public String identity_card_pic_b;
    /** 认证通过标识 */
    public boolean certification;

    /** 用户性别 0 未设置 1 男性 2 女性 */
    public int sex;

}
