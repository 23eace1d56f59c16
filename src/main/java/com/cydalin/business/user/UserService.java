package com.cydalin.business.user;

import com.cydalin.business.user.bean.User;
import com.cydalin.common.ResultCallback;

/**
 * Account operations. Results arrive asynchronously through the ResultCallback argument, while
 * cancelRequests takes no callback and only returns an int.
 */
public interface UserService {

    /**
     * 获取当前登录的用户
     */
    User getCurrentUser();

    /**
     * 重置密码
     */
    int resetPassword(String username, String newPassword, String captcha, String requestTag, ResultCallback<User> callback);

    /**
     * 注册
     */
    int register(String username, String password, String registerType, String captcha, String requestTag, ResultCallback<User> callback);

    /**
     * 获取用户信息
     *
     * @param requestTag 请求Tag
     */
    int getUserInfo(String requestTag, ResultCallback<User> callback);

    /**
     * Checks a verification code. The resulting bind token is delivered through the callback.
     */
    int validateVerCode(String verCode, String requestTag, ResultCallback<String> callback);

    /**
     * @param name 新的用户名
     */
    int modifyUserName(String name, String requestTag, ResultCallback<Boolean> callback);

    /**
     * 获取注册验证码
     *
     * @param username     手机号或邮箱
     * @param registerType 注册方式
     * @param requestTag   请求Tag
     */
    int getRegisterCaptcha(String username, String registerType, String requestTag, ResultCallback<String> callback);

    /**
     *
     * @param tag 要取消的请求的Tag
     */
    int cancelRequests(Object tag);

    /**
     * The signed-in user's id, or -1 with none.
     */
    int getCurrentUserId();

    /**
     * 添加新的联系方式
     *
     * @param bindToken    验证码验证返回的
     * @param information  新的联系方式
     * @param modifyType   联系方式类型
     * @param callback     返回常用联系方式
     */
    int addNewContact(String bindToken, String information, String modifyType, String requestTag, ResultCallback<ContactInfo> callback);

    /**
     * 获取重置密码的验证码
     *
     * @param username 手机号或邮箱
     * @param type     方式
     * @param requestTag 请求Tag
     */
    int getResetPwdCaptcha(String username, String type, String requestTag, ResultCallback<String> callback);

    /**
     * Confirms a new contact with the verification code and the stored captcha token.
     */
    int validateBindUser(String requestTag, String verCode, ResultCallback<Boolean> callback);

    /**
     * 修改头像
     */
    int modifyAvatar(String avatar, String requestTag, ResultCallback<Boolean> callback);

    /**
     * Signs out; requestTag names the request.
     */
    int logout(String requestTag, ResultCallback<String> callback);

    /**
     * 修改密码
     */
    int changePassword(String oldPassword,String newPassword, String requestTag, ResultCallback<String> callback);

    /**
     * 获取常用联系方式
     */
    int fetchContact(String requestTag,ResultCallback<ContactInfo> callback);
}
