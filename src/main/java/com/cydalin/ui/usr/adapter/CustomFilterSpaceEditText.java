/*
 * An EditText whose only input filter strips every whitespace character from inserted text, so
 * spaces, tabs and line breaks never reach the field, whether typed or pasted. The filter builds a
 * copy only once it meets whitespace; otherwise it returns null and the input is kept unchanged.
 */
package com.cydalin.ui.usr.adapter;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Input field for accounts and codes that drops every space typed or pasted into it.
 */
public class CustomFilterSpaceEditText extends EditText {

    public CustomFilterSpaceEditText(Context context) {
        this(context, null);
    }

    public CustomFilterSpaceEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public CustomFilterSpaceEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Stays null while no whitespace has been seen; the copy begins at the first
                // whitespace character and holds the text before it.
                StringBuilder kept = null;
                for (int i = start; i < end; i++) {
                    if (Character.isWhitespace(source.charAt(i))) {
                        if (kept == null) {
                            // For example, inserting "ab c" copies "ab" when the space is reached,
                            // then appends "c", so "abc" is returned; inserting "abc" returns
                            // null.
                            kept = new StringBuilder(source.subSequence(start, i));
                        }
                    } else if (kept != null) {
                        kept.append(source.charAt(i));
                    }
                }
                // null keeps the input as it is.
                return kept;
            }
        }});
    }
}
