/*
 * Names four password input modes: numeric, text, visible text and web text.
 */
package com.cydalin.common.view.gridpasswordview;

public enum PasswordType {
    NUMBER,
    TEXT,
    TEXTVISIBLE,
    TEXTWEB,
}
