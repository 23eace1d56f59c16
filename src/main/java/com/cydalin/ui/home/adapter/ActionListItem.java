/*
 * A list row layout that, once its XML children are inflated, finds its icon, title, arrow and
 * subtitle views and keeps them in fields; the shown code stores them but never sets their
 * content.
 */
package com.cydalin.ui.home.adapter;

import com.cydalin.spotmauasfsdrsijh.R;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 操作列表
 */

public class ActionListItem extends RelativeLayout{
    private ImageView icon;
    private TextView title;
    private TextView arrow;
    private TextView subtitle;
	public ActionListItem(Context context) {
		super(context);
	}

	public ActionListItem(Context context,AttributeSet attrs) {
		super(context,attrs);
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
        // The lookups have to wait until onFinishInflate, because the child views do not exist yet
        // while the constructors run.
        icon = (ImageView) findViewById(R.id.view_iv_icon);
        title = (TextView) findViewById(R.id.view_tv_title);
        arrow = (TextView) findViewById(R.id.view_tv_arrow);
        subtitle = (TextView) findViewById(R.id.view_tv_subtitle);
	}
   
}
