/*
 * Simple row view showing one tag label; the text view is found after inflation, then set or
 * cleared by callers.
 */
package com.cydalin.ui.usr.adapter;

import com.cydalin.spotmauasfsdrsijh.R;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Tag item view
 */
public class MsgAlertCustomTagItem extends LinearLayout {
	private TextView tagText;

	public MsgAlertCustomTagItem(Context context) {
		super(context);
	}

	public MsgAlertCustomTagItem(Context context, AttributeSet attr) {
		super(context, attr);
	}

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        tagText = (TextView) findViewById(R.id.tv_msg_alert_custom_tag);
    }

    /**
     * Empties the label. This and setTagText need onFinishInflate to have run, since tagText is
     * assigned there.
     */
    public void clearTagText() {
		tagText.setText("");
	}

	public void setTagText(String value) {
		tagText.setText(value);
	}
}
