/*
 * Shows one declaration page: a title, a text and an icon taken from a DeclareItemBean. setData
 * must run before refreshIcon, because refreshIcon reloads the icon from the stored bean.
 * DeclarePagerAdapter calls clearIcon when a page is destroyed and refreshIcon when it is shown
 * again.
 */
package com.cydalin.ui.device.adapter;

import com.cydalin.spotmauasfsdrsijh.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydalin.ui.device.bean.DeclareItemBean;

public class DeclarePageView extends LinearLayout {
	
	private TextView titleView;
	private TextView textView;
	private ImageView iconView;
	
	Context context;
	private DeclareItemBean declareItem;

	public DeclarePageView(Context context) {
		super(context);
		this.context = context;
		initViews();
	}
	
	public void refreshIcon() {
		
		iconView.setImageResource(declareItem.getDeclareDrawableId());
	}
	
	public void clearIcon() {
		
		iconView.setImageBitmap(null);
	}
		
	public void initViews() {
		
		// With a null root the layout's own root layout parameters are not applied. The inflated
		// tree becomes this LinearLayout's only child.
		View contentView = LayoutInflater.from(context).inflate(R.layout.declare_page_view, null);
		
		titleView = (TextView) contentView.findViewById(R.id.declare_title_view);
		textView = (TextView) contentView.findViewById(R.id.declare_text_view);
		iconView = (ImageView) contentView.findViewById(R.id.declare_icon_view);
		
		addView(contentView);
	}
	
	public void setData(DeclareItemBean item) {
		
		declareItem = item;
		
		titleView.setText(declareItem.getDeclareTitle());
		textView.setText(declareItem.getDeclareText());
		iconView.setImageResource(declareItem.getDeclareDrawableId());
	}

}
