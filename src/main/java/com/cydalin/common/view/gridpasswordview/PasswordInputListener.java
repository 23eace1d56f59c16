/*
 * Receives the entered text through two callbacks, one for changes and one for completion.
 */
package com.cydalin.common.view.gridpasswordview;

/**
 * 类表述: 密码输入监听器<br/>
 */
public interface PasswordInputListener {
    void onTextChanged(String inputText);

    void onInputCompleted(String inputText);
}
