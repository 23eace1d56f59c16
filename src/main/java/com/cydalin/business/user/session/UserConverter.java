/*
 * Turns server response beans into app model objects, returning null for null input.
 */
package com.cydalin.business.user.session;

import com.cydalin.business.user.ContactInfo;
import com.cydalin.business.user.bean.EContact;
import com.cydalin.business.user.bean.ERegister;
import com.cydalin.business.user.bean.User;
import com.cydalin.common.util.StringUtils;

public class UserConverter {

    public volatile static boolean isConverting = false;

    public static ContactInfo toContactInfo(EContact eContact) {
        ContactInfo contactInfo = null;
        if (eContact != null) {
            contactInfo = new ContactInfo();
            // Empty fields are skipped, which leaves the matching ContactInfo field null.
            if (!StringUtils.isEmpty(eContact.send_type)) {
                contactInfo.type = eContact.send_type;
            }
            if (!StringUtils.isEmpty(eContact.information)) {
                contactInfo.information = eContact.information;
            }
        }
        return contactInfo;
    }

    public static User toUser(ERegister input) {
        User user = null;
        if (input != null) {
            user = new User();
            // "42" becomes 42. A null user_id or a non-decimal value such as "12a" makes parseInt
            // throw NumberFormatException.
            user.user_id = Integer.parseInt(input.user_id);
            if (!StringUtils.isEmpty(input.user_token)) {
                user.user_token = input.user_token;
            }
            // Copied as is, even when empty, unlike user_token.
            user.autolog_password=input.autolog_password;
            user.header_perm=input.header_perm;
        }

        return user;
    }
}
