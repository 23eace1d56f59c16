/*
 * A plain mutable bean for one user's profile and login data, with no logic beyond storing and
 * returning values, apart from a null default for headerPerm. Most numeric and flag fields are
 * primitives, so they read as 0 or false until set. The full constructor and some setters take
 * boxed Integer or Boolean values and unbox them into those primitives. headerPerm is the one
 * numeric field kept boxed, so it can stay null.
 */
package com.cydalin.core.db.bean;

public class EZUser {
    /**
     * Boxed, so a bean made by the no-argument constructor has a null id rather than 0.
     */
    private Long id;
    /**
     * Primitive, so an unset user_id reads as 0; the full constructor unboxes its Integer argument
     * into it.
     */
    private int user_id;
    private String user_token;
    private String phone;
    private String email;
    private String password;
    private String name;
    private String avatar;
    private String star_sign;
    private String hobby;
    private String wechat;
    private int profession_id;
    private String birthday;
    private String urgency_contact;
    private String urgency_contact_phone;
    /**
     * Primitive boolean, false until set; getIs_married boxes it on the way out.
     */
    private boolean is_married;
    private String weibo;
    private String education;
    private String address;
    private boolean certification;
    private int sex;
    private String md5File;
    private int exitType;
    private String loginType;
    private String pwdStatus;
    /**
     * Left null until set; getHeaderPerm turns that null into 0.
     */
    private Integer headerPerm;


    public EZUser() {
    }

    /**
     * Sets only id, and every other field keeps its default: null for strings and headerPerm, 0
     * for ints, false for booleans.
     */
    public EZUser(Long id) {
        this.id = id;
    }

    /**
     * userId, professionId, isMarried, certification, sex and exitType are unboxed into primitive
     * fields, so passing null for any of them throws NullPointerException; headerPerm is stored
     * boxed and may be null.
     */
    public EZUser(Long id, Integer userId, String user_token, String phone, String email, String password,
                  String name, String avatar, String star_sign, String hobby, String wechat,
                  Integer professionId, String birthday, String urgency_contact, String urgency_contact_phone,
                  Boolean isMarried, String weibo, String education, String address, Boolean certification,
                  Integer sex, String md5File, Integer exitType, String loginType, String pwdStatus,
                  Integer headerPerm) {
        this.id = id;
        this.user_id = userId;
        this.user_token = user_token;
        this.phone = phone;
        this.email = email;
        this.password = password;
        this.name = name;
        this.avatar = avatar;
        this.star_sign = star_sign;
        this.hobby = hobby;
        this.wechat = wechat;
        this.profession_id = professionId;
        this.birthday = birthday;
        this.urgency_contact = urgency_contact;
        this.urgency_contact_phone = urgency_contact_phone;
        this.is_married = isMarried;
        this.weibo = weibo;
        this.education = education;
        this.address = address;
        this.certification = certification;
        this.sex = sex;
        this.md5File = md5File;
        this.exitType = exitType;
        this.loginType = loginType;
        this.pwdStatus = pwdStatus;
        this.headerPerm = headerPerm;
    }

    public String getAddress() {
        return address;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBirthday() {
        return birthday;
    }

    /**
     * Boxes the primitive field, so the result is never null and is false for a bean whose
     * certification was never set.
     */
    public Boolean getCertification() {
        return certification;
    }

    public String getEducation() {
        return education;
    }

    public String getEmail() {
        return email;
    }

    public int getExitType() {
        return exitType;
    }

    /**
     * Example: a bean that never had setHeaderPerm called returns 0, and after setHeaderPerm(3) it
     * returns 3.
     */
    public int getHeaderPerm() {
        return headerPerm == null ? 0 : headerPerm;
    }

    public String getHobby() {
        return hobby;
    }

    public Long getId() {
        return id;
    }

    /**
     * Boxes a primitive, so the result is never null.
     */
    public Boolean getIs_married() {
        return is_married;
    }

    public String getLoginType() {
        return loginType;
    }

    public String getMd5File() {
        return md5File;
    }

    public String getName() {
        return name;
    }

    public String getPassword() {
        return password;
    }

    public String getPhone() {
        return phone;
    }

    public int getProfession_id() {
        return profession_id;
    }

    public String getPwdStatus() {
        return pwdStatus;
    }

    public int getSex() {
        return sex;
    }

    public String getStar_sign() {
        return star_sign;
    }

    public String getUrgency_contact() {
        return urgency_contact;
    }

    public String getUrgency_contact_phone() {
        return urgency_contact_phone;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getUser_token() {
        return user_token;
    }

    public String getWechat() {
        return wechat;
    }

    public String getWeibo() {
        return weibo;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    /**
     * The Boolean argument is unboxed into a primitive field, so null throws NullPointerException.
     */
    public void setCertification(Boolean certification) {
        this.certification = certification;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setExitType(int exitType) {
        this.exitType = exitType;
    }

    /**
     * Takes an int, so once headerPerm is set this setter cannot put it back to null.
     */
    public void setHeaderPerm(int headerPerm) {
        this.headerPerm = headerPerm;
    }

    public void setHobby(String hobby) {
        this.hobby = hobby;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Unboxes into a primitive field, so a null argument throws NullPointerException.
     */
    public void setIs_married(Boolean isMarried) {
        this.is_married = isMarried;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public void setMd5File(String md5File) {
        this.md5File = md5File;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProfession_id(int profession_id) {
        this.profession_id = profession_id;
    }

    public void setPwdStatus(String pwdStatus) {
        this.pwdStatus = pwdStatus;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setStar_sign(String star_sign) {
        this.star_sign = star_sign;
    }

    public void setUrgency_contact(String urgency_contact) {
        this.urgency_contact = urgency_contact;
    }

    public void setUrgency_contact_phone(String urgency_contact_phone) {
        this.urgency_contact_phone = urgency_contact_phone;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setUser_token(String user_token) {
        this.user_token = user_token;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public void setWeibo(String weibo) {
        this.weibo = weibo;
    }
}
