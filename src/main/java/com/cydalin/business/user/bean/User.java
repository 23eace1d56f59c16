/*
 * Mutable user profile holding identity, login, contact and personal fields, read and written
 * through public fields or accessor pairs. A few methods derive values instead of returning a
 * field: getValidUserName picks phone or email, getPhoneWithStar masks the middle digits of the
 * phone, and getUsrAutoLogPwd reads UserPrefs rather than this object. Several fields have two
 * accessor pairs under different names that share one field, so either pair sees the other's
 * writes. toString prints most fields but leaves out password and autolog_password.
 */
package com.cydalin.business.user.bean;

import com.cydalin.business.user.session.UserPrefs;
import com.cydalin.common.util.StringUtils;

/**
 * 用户信息
 **/

public class User {

    /**
     * Boxed Long, so it stays null until set; only the one-argument and full constructors or setId
     * assign it.
     */
    public Long id;

    /**
     * Read and written by both getUserId/setUserId and getUser_id/setUser_id.
     */
    public int user_id;

    /**
     * Read and written by both getUserToken/setUserToken and getUser_token/setUser_token.
     */
    public String user_token;
    public String autolog_password;
    public String phone;
    public String email;
    public String password;
    public String name;

    public String avatar;
    public String star_sign;
    public String hobby;
    public String wechat;
    public int profession_id;
    public String birthday;
    public String urgency_contact;
    public String urgency_contact_phone;
    /**
     * A primitive boolean, though its accessors use Boolean; it defaults to false.
     */
    public boolean is_married;
    public String weibo;
    public String education;
    public String address;
    public boolean certification;
    public int sex;
    public String md5File;
    public int exitType;
    public String  loginType;
    public boolean header_perm;




    /**
     * Leaves every field at its Java default: null references, 0 numbers, false flags.
     */
    public User() {
    }

    /**
     * Sets only id; all other fields keep their defaults.
     */
    public User(Long id) {
        this.id = id;
    }

    /**
     * userId, profession_id, is_married, certification, sex and exit_type are boxed but stored in
     * primitive fields, so each is unboxed and must not be null or a NullPointerException is
     * thrown. autolog_password is not a parameter and stays null.
     */
    public User(Long id, Integer userId, String user_token, String phone, String email, String password, String name,
                String avatar, String star_sign, String hobby, String wechat, Integer profession_id,
                String birthday, String urgency_contact, String urgency_contact_phone, Boolean is_married,
                String weibo, String education, String address, Boolean certification, Integer sex, String md5File, Integer exit_type, String loginType,
                boolean header_perm) {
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
        this.profession_id = profession_id;
        this.birthday = birthday;
        this.urgency_contact = urgency_contact;
        this.urgency_contact_phone = urgency_contact_phone;
        this.is_married = is_married;
        this.weibo = weibo;
        this.education = education;
        this.address = address;
        this.certification = certification;
        this.sex = sex;
        this.md5File = md5File;
        this.exitType = exit_type;
        this.loginType = loginType;
        this.header_perm= header_perm;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getUserId() {
        return user_id;
    }

    public void setUserId(int userId) {
        this.user_id = userId;
    }

    public String getUserToken() {
        return user_token;
    }

    public void setUserToken(String user_token) {
        this.user_token = user_token;
    }

    public String getUser_token() {
        return user_token;
    }

    public void setUser_token(String user_token) {
        this.user_token = user_token;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getStar_sign() {
        return star_sign;
    }

    public void setStar_sign(String star_sign) {
        this.star_sign = star_sign;
    }

    public String getHobby() {
        return hobby;
    }

    public void setHobby(String hobby) {
        this.hobby = hobby;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public int getProfession_id() {
        return profession_id;
    }

    public void setProfession_id(int profession_id) {
        this.profession_id = profession_id;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getUrgency_contact() {
        return urgency_contact;
    }

    public void setUrgency_contact(String urgency_contact) {
        this.urgency_contact = urgency_contact;
    }

    public String getUrgency_contact_phone() {
        return urgency_contact_phone;
    }

    public void setUrgency_contact_phone(String urgency_contact_phone) {
        this.urgency_contact_phone = urgency_contact_phone;
    }

    /**
     * The primitive field is autoboxed, so this never returns null.
     */
    public Boolean getIs_married() {
        return is_married;
    }

    /**
     * The argument is unboxed on assignment, so passing null throws a NullPointerException.
     */
    public void setIs_married(Boolean is_married) {
        this.is_married = is_married;
    }

    public String getWeibo() {
        return weibo;
    }

    public void setWeibo(String weibo) {
        this.weibo = weibo;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Autoboxes the primitive field, so this never returns null.
     */
    public Boolean getCertification() {
        return certification;
    }

    /**
     * Unboxed on assignment; a null argument throws a NullPointerException.
     */
    public void setCertification(Boolean certification) {
        this.certification = certification;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    /**
     * Returns the password stored in UserPrefs, not this object's autolog_password field, so the
     * two can differ.
     */
    public String getUsrAutoLogPwd() {
        return UserPrefs.getUserPassword();
    }

    public String getMd5File() {
        return md5File;
    }

    public void setMd5File(String md5File) {
        this.md5File = md5File;
    }

    /**
     * Prefers phone over email: with both set it returns phone, with only email it returns email,
     * and with neither non-empty it returns null.
     */
    public String getValidUserName() {
        if (!StringUtils.isEmpty(phone)) {
            return phone;
        }
        if (!StringUtils.isEmpty(email)) {
            return email;
        }
        return null;
    }

    public int getExitType() {
        return exitType;
    }

    public void setExitType(int exitType) {
        this.exitType = exitType;
    }

    public String getLoginType() {
        return loginType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    /**
     * Masks the phone's digits between index 3 and four before the end. For "13812345678" (length
     * 11) middleEnd is 7, so "1234" becomes "****", giving "138****5678". Null, empty or shorter
     * than 4 characters gives null.
     */
    public String getPhoneWithStar() {
        String phoneResult = null;
        if (!StringUtils.isEmpty(phone)) {
            int phoneLen = phone.length();
            if (phoneLen >= 4) {
                // Math.max keeps middleEnd from falling below the start index 3. For a length of 4
                // to 7 the middle is empty and the phone comes back unchanged; "12345" gives
                // middleEnd 3 and returns "12345".
                int middleEnd = Math.max(3, phoneLen - 4);
                String phoneMiddle = phone.subSequence(3, middleEnd).toString();
                StringBuilder sbStar = new StringBuilder();
                int len = phoneMiddle.length();
                for (int i = 0; i < len; i++) {
                    sbStar.append("*");
                }
                // The middle is swapped for the same number of stars, so the length is
                // unchanged.
                phoneResult = phone.substring(0, 3) + sbStar.toString() + phone.substring(middleEnd);
            }
        }
        // Null unless the phone had at least 4 characters.
        return phoneResult;
    }

    public boolean isHeader_perm() {
        return header_perm;
    }

    public void setHeader_perm(boolean header_perm) {
        this.header_perm = header_perm;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    /**
     * Password and autolog_password are left out; header_perm is printed inside quotes.
     */
    @Override
    public String toString() {
        return "User{" +
                "id=" + id +
                ", user_id=" + user_id +
                ", user_token='" + user_token + '\'' +
                ", phone='" + phone + '\'' +
                ", email='" + email + '\'' +
                ", name='" + name + '\'' +
                ", avatar='" + avatar + '\'' +
                ", star_sign='" + star_sign + '\'' +
                ", hobby='" + hobby + '\'' +
                ", wechat='" + wechat + '\'' +
                ", profession_id=" + profession_id +
                ", birthday='" + birthday + '\'' +
                ", urgency_contact='" + urgency_contact + '\'' +
                ", urgency_contact_phone='" + urgency_contact_phone + '\'' +
                ", is_married=" + is_married +
                ", weibo='" + weibo + '\'' +
                ", education='" + education + '\'' +
                ", address='" + address + '\'' +
                ", certification=" + certification +
                ", sex=" + sex +
                ", md5File='" + md5File + '\'' +
                ", exitType=" + exitType +
                ", loginType='" + loginType + '\'' +
                ", header_perm='" + header_perm + '\'' +
                '}';
    }
}
