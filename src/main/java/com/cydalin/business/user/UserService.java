package com.cydalin.business.user;

import com.cydalin.business.user.bean.User;
import com.cydalin.common.ResultCallback;

/**
 * Account operations. Results arrive asynchronously through the ResultCallback argument, while
 * register and logout take no callback and only return an int.
 */
public interface UserService {

    /**
     * 获取当前登录的用户
     */
    User getCurrentUser();

    /**
     * 密码登录
     */
    int loginWithPassword(String phone, String email, String password, String method, ResultCallback<User> callback);

    /**
     * 短信登录
     */
    int loginWithCaptcha(String phone, String captchaToken, String captcha, String contact, String contactType, ResultCallback<User> callback);

    /**
     * Token登录
     *
     * @param token    本地保存的 Token
     */
    int loginByToken(String token, ResultCallback<User> callback);

    /**
     * Requests a captcha for the contact of the given type. The resulting string is delivered
     * through the callback.
     */
    int sendCaptcha(String contact, String type, ResultCallback<String> callback);

    /**
     * @param captchaToken 短信验证返回的
     */
    int verifyCaptcha(String captchaToken, String captcha, ResultCallback<Boolean> callback);

    /**
     * 重置密码
     *
     * @param phone        手机号
     * @param captchaToken 短信验证码返回的
     * @param password     新密码
     */
    int resetPassword(String phone, String captchaToken, String password, ResultCallback<String> callback);

    /**
     *
     * @param param 用户注册要提交的表单内容
     */
    int register(Object param);

    /**
     * The signed-in user's id, or -1 with none.
     */
    int getCurrentUserId();

    /**
     * 请求联系方式
     *
     * @param contactType  联系方式类型
     * @param phone        手机号
     * @param captchaToken 短信验证码返回的
     * @param callback     返回常用联系方式
     */
    int requestContact(String contactType, String phone, String captchaToken, String method, ResultCallback<ContactInfo> callback);

    /**
     * 第三方登录
     *
     * @param openId  第三方提供者
     * @param type    方式
     * @param country 手机所在国家
     */
    int checkToken(String openId, String type, String country, ResultCallback<String> callback);

    /**
     * Confirms a new contact with the captcha token and the bind token.
     */
    int updateProfile(String captchaToken, String bindToken, ResultCallback<Boolean> callback);

    /**
     * 绑定邮箱手机第三方
     */
    int bindAccount(String token, String pwd, ResultCallback<Boolean> callback);

    /**
     * Signs out; tag names the request.
     */
    int requestCaptcha(String tag, ResultCallback<String> callback);

    /**
     * 修改密码
     */
    int changePassword(String captchaToken,String oldPassword, String password, ResultCallback<String> callback);

    /**
     * 获取常用联系方式
     */
    int fetchContact(String param,ResultCallback<ContactInfo> callback);
}
