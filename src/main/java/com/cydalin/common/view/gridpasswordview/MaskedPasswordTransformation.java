/*
 * Password transformation that wraps the source text in a MaskedCharSequence on every call, so
 * each character is shown as the first character of password.
 */
package com.cydalin.common.view.gridpasswordview;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

/*** 类表述: 密码转换
 */
public class MaskedPasswordTransformation extends PasswordTransformationMethod {
    /**
     * Package-visible so MaskedCharSequence can read it on every charAt; changing it changes the
     * mask shown.
     */
    String password;

    public MaskedPasswordTransformation(String password) {
        super();
        this.password = password;
    }

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        return new MaskedCharSequence(this, source);
    }
}
