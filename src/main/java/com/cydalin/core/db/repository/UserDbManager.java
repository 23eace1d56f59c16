/*
 * Reads and writes the local user table by converting between the database entity EZUser and the
 * app's User object in both directions. All access goes through one static DAO fetched when the
 * class is first loaded. The two converters mirror each other field for field. Only the password
 * is transformed: it is encrypted and marked "new" on the way in, and decrypted on the way out
 * only when that marker is present.
 */
package com.cydalin.core.db.repository;

import android.text.TextUtils;

import com.cydalin.business.user.bean.User;
import com.cydalin.common.util.DesCipher;
import com.cydalin.common.util.Logger;
import com.cydalin.core.db.EzDatabaseManager;
import com.cydalin.core.db.bean.EZUser;
import com.cydalin.core.db.dao.UserDao;

import java.util.List;

/**
 * 操作用户表。
 */
public class UserDbManager {


    /**
     * Initialised once during class loading, so EzDatabaseManager must be usable before any method
     * here is first called, and an exception there surfaces as ExceptionInInitializerError.
     */
    private static UserDao userDao = EzDatabaseManager.getInstance().getUserDao();


    /**
     * 获取最后保存的用户信息
     */
    public static User getLatestUser() {
        // 根据Id倒序，查询最后一条记录
        List<EZUser> userList = userDao.queryBuilder().orderDesc(UserDao.Properties.Id).list();
        // The whole table is loaded and sorted by Id descending, and only the first element is
        // kept, so an empty table gives null.
        EZUser ezUser = null;
        if (userList != null && userList.size() > 0) {
            ezUser = userList.get(0);
        }
        return ezUser == null ? null : convertToUser(ezUser);
    }

    /**
     * 根据id，获取用户信息
     */
    public static User getUserById(int id) {
        // Filters on the UserId column, not the primary key Id, so the argument is matched against
        // user_id. If several rows share it the first returned is used, and no match gives null.
        List<EZUser> userList = userDao.queryBuilder().where(UserDao.Properties.UserId.eq(id)).list();
        EZUser ezUser = null;
        if (userList != null && userList.size() > 0) {
            ezUser = userList.get(0);
        }
        return ezUser == null ? null : convertToUser(ezUser);
    }


    /**
     * 把EzUser对象转换为User对象
     */
    private static User convertToUser(EZUser user) {
        User newUser = new User();
        newUser.id = user.getId();
        newUser.address = user.getAddress();
        newUser.avatar = user.getAvatar();
        newUser.birthday = user.getBirthday();
        newUser.certification = user.getCertification();
        newUser.education = user.getEducation();
        newUser.email = user.getEmail();
        newUser.exitType = user.getExitType();
        newUser.hobby = user.getHobby();
        newUser.is_married = user.getIs_married();
        newUser.loginType = user.getLoginType();
        newUser.md5File = user.getMd5File();
        newUser.name = user.getName();

        // The stored value is copied first, so it is kept unchanged when the row is not marked
        // "new", the password is empty, or decryption throws. In the last case the error is only
        // logged.
        String pwd = user.getPassword();
        newUser.password = pwd;
        if ("new".equals(user.getPwdStatus())) {
            if (pwd != null && !TextUtils.isEmpty(pwd)) {
                try {
                    newUser.password = DesCipher.decrypt(pwd);
                } catch (Exception e) {
                    Logger.error("UserManager", "convertEZUser2User:" + (e == null ? "" : e.getMessage()));
                }
            }
        }

        newUser.phone = user.getPhone();
        newUser.profession_id = user.getProfession_id();
        newUser.sex = user.getSex();
        newUser.star_sign = user.getStar_sign();
        newUser.urgency_contact = user.getUrgency_contact();
        newUser.urgency_contact_phone = user.getUrgency_contact_phone();
        newUser.user_id = user.getUser_id();
        newUser.user_token = user.getUser_token();
        newUser.wechat = user.getWechat();
        newUser.weibo = user.getWeibo();
        // Only the value 1 maps to true, so 0 or any other number, such as 2, becomes false.
        newUser.header_perm = user.getHeaderPerm() == 1;
        return newUser;
    }

    /**
     * Looks up the row by user_id, then writes through updateUser, which matches on the primary
     * key. That key is copied from the loaded row, so the same row is changed, and no matching
     * user means nothing is written.
     */
    public static void updateExitType(int userId, int type) {
        User user = UserDbManager.getUserById(userId);
        if (user != null) {
            user.exitType = type;
            UserDbManager.updateUser(user);
        }
    }

    /**
     * insertOrReplace overwrites the row with the same primary key or adds a new one. The result
     * is always true, and DAO failures reach the caller as exceptions.
     */
    public static boolean saveUser(User user) {
        userDao.insertOrReplace(convertToEZUser(user));
        return true;
    }

    /**
     * 删除所有用户
     */
    public static boolean deleteAllUsers() {
        userDao.deleteAll();

        return true;
    }

    /**
     * 更新用户信息
     */
    public static boolean updateUser(User user) {
        // The User passes through convertToEZUser, so a password that convertToUser returned in
        // plain form is stored encrypted again.
        userDao.update(convertToEZUser(user));

        return true;
    }

    /**
     * 把user对象转换为EZUser对象
     */
    private static EZUser convertToEZUser(User user) {
        EZUser ezUser = new EZUser();
        ezUser.setId(user.id);
        ezUser.setAddress(user.address);
        ezUser.setAvatar(user.avatar);
        ezUser.setBirthday(user.birthday);
        ezUser.setCertification(user.certification);
        ezUser.setEducation(user.education);
        ezUser.setEmail(user.email);
        ezUser.setExitType(user.exitType);
        ezUser.setHobby(user.hobby);
        ezUser.setIs_married(user.is_married);
        ezUser.setLoginType(user.loginType);
        ezUser.setMd5File(user.md5File);
        ezUser.setName(user.name);
        //把密码进行加密处理
        String pwd = user.password;
        // The plain value is set first and replaced only when encryption succeeds. A null or empty
        // password is stored as given and gets no "new" marker.
        ezUser.setPassword(pwd);
        if (pwd != null && !TextUtils.isEmpty(pwd)) {
            try {
                ezUser.setPassword(DesCipher.encrypt(pwd));
                ezUser.setPwdStatus("new"); // 用来进行区分新加密的密码
            } catch (Exception e) {
                Logger.error("UserManager", "convertUser2EZUser:" + (e == null ? "" : e.getMessage()));
            }
        }

        ezUser.setPhone(user.phone);
        ezUser.setProfession_id(user.profession_id);
        ezUser.setSex(user.sex);
        ezUser.setStar_sign(user.star_sign);
        ezUser.setUrgency_contact(user.urgency_contact);
        ezUser.setUrgency_contact_phone(user.urgency_contact_phone);
        ezUser.setUser_id(user.user_id);
        ezUser.setUser_token(user.user_token);
        ezUser.setWechat(user.wechat);
        ezUser.setWeibo(user.weibo);
        // Mirrors convertToUser, storing true as 1 and false as 0.
        ezUser.setHeaderPerm(user.header_perm ? 1 : 0);
        return ezUser;
    }

}
