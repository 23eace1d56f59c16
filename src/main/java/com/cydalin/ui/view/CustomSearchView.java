/*
 * Compound view inflated from a layout: an EditText, a clear icon shown only while there is text,
 * and a cancel text. A text watcher reports each non-empty change through onTextChanged, and an
 * emptied field through onDismiss, to a single DialogCallback2 listener. closeSearch empties the
 * field with the listener detached, so that clear is not reported as onDismiss; it then hides the
 * keyboard and reports onClear instead.
 */
package com.cydalin.ui.view;

import com.cydalin.spotmauasfsdrsijh.R;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Search bar shown in place of a title bar: a text field, a clear icon and a cancel text.
 * Typing reports the text; an emptied field reports onDismiss; closing reports onClear.
 */
public class CustomSearchView extends LinearLayout {

    private EditText searchEdit;
    private View clearIcon;
    private DialogCallback2 listener;

    public CustomSearchView(Context context) {
        this(context, null);
    }

    public CustomSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_custom_search, this, true);
        searchEdit = (EditText) findViewById(R.id.et_search_zone_record);
        clearIcon = findViewById(R.id.iv_search_cancel);
        // Hidden at the start because the field begins empty; the watcher keeps it in step
        // afterwards.
        clearIcon.setVisibility(GONE);
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                // Visibility updates even without a listener, so the icon is correct before
                // setOnSearchListener is called.
                clearIcon.setVisibility(text.length() > 0 ? VISIBLE : GONE);
                if (listener == null) {
                    return;
                }
                if (text.length() > 0) {
                    listener.onTextChanged(text);
                } else {
                    listener.onDismiss();
                }
            }
        });
        clearIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // This goes through the watcher, so the listener gets onDismiss, not onClear; only
                // the cancel text leads to onClear.
                searchEdit.setText("");
            }
        });
        findViewById(R.id.tv_search_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeSearch();
            }
        });
    }

    public void setOnSearchListener(DialogCallback2 listener) {
        // Only one listener is kept: a second call replaces the first, and null stops all reports.
        this.listener = listener;
    }

    /**
     * Focuses the field and opens the keyboard.
     */
    public void requestSearchFocus() {
        searchEdit.requestFocus();
        // getSystemService may return null; then the field still gets focus but no keyboard is
        // shown.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(searchEdit, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Empties the field without reporting it, hides the keyboard and reports onClear.
     */
    public void closeSearch() {
        // The listener is set aside around setText because the watcher fires synchronously inside
        // it; it is restored before the onClear check so that onClear still reaches it.
        DialogCallback2 current = listener;
        listener = null;
        searchEdit.setText("");
        listener = current;
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
        }
        // onClear is sent even if the field was already empty, so closing always ends with this
        // report when a listener is set.
        if (listener != null) {
            listener.onClear();
        }
    }
}
