/*
 * Wraps an inflated EditText and a clear icon, and keeps the icon in step with the text. The text
 * watcher shows the icon whenever the text is non-empty and hides it otherwise. Clicking the icon
 * empties the field, which fires the watcher again and hides the icon. Callers reach the inner
 * field through getEditText, setText and getText.
 */
package com.cydalin.ui.device.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cydalin.spotmauasfsdrsijh.R;

/**
 * A text field with a clear button that shows while the field holds text.
 */
public class ClearableEditText extends RelativeLayout implements TextWatcher, View.OnClickListener {
    private EditText editText;
    private ImageView clearButton;

    public ClearableEditText(Context context) {
        super(context);
        init();
    }

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_clearable_edit_text, this);
        editText = (EditText) findViewById(R.id.et_clearable_text);
        clearButton = (ImageView) findViewById(R.id.btn_clear);
        editText.addTextChangedListener(this);
        clearButton.setOnClickListener(this);
        // Starts hidden because the field is empty when inflated; from then on afterTextChanged
        // decides.
        clearButton.setVisibility(View.GONE);
    }

    public EditText getEditText() {
        return editText;
    }

    public void setText(CharSequence text) {
        editText.setText(text);
        // Moves the cursor to the end of the new text; this is skipped for null.
        if (text != null) {
            editText.setSelection(editText.getText().length());
        }
    }

    public Editable getText() {
        return editText.getText();
    }

    @Override
    public void onClick(View v) {
        // Does not hide the button itself: the afterTextChanged call this triggers sees length 0
        // and hides it.
        editText.setText("");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
