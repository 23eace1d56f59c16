/*
 * Presents text as a masked copy: it keeps the source's length, and charAt returns the first
 * character of the transformation's password string, read anew on each call.
 */
package com.cydalin.common.view.gridpasswordview;

/*** 类表述:使用指定字符串的首字符作为替换效果
 */
class MaskedCharSequence implements CharSequence {
    final MaskedPasswordTransformation passwordTransformation;
    private CharSequence source;

    public MaskedCharSequence(MaskedPasswordTransformation passwordTransformation, CharSequence source) {
        this.passwordTransformation = passwordTransformation;
        this.source = source;
    }

    @Override
    public char charAt(int i) {
        // The index is ignored, so source "1234" with mask "*" reads as "****"; this requires
        // password to be non-empty.
        return this.passwordTransformation.password.charAt(0);
    }

    @Override
    public int length() {
        return this.source.length();
    }

    @Override
    public CharSequence subSequence(int start, int end) {
        // Unlike charAt, subSequence returns the unmasked source text.
        return this.source.subSequence(start, end);
    }
}
