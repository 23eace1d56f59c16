/*
 * Feeds a ViewPager with one DeclarePageView per DeclareItemBean, cached by position. Each page is
 * created and added to the pager once. destroyItem only clears the icon and leaves the view
 * attached. A later instantiateItem for that position reuses the cached view and reloads its icon.
 * isViewFromObject matches by identity because the page view itself is the key object.
 */
package com.cydalin.ui.device.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.cydalin.ui.device.bean.DeclareItemBean;

import java.util.HashMap;

public class DeclarePagerAdapter extends PagerAdapter {
	
	private Context context;
	private DeclareItemBean[] declareItems;
	private HashMap<Integer, DeclarePageView> pageViews;
	
	public DeclarePagerAdapter(Context context, DeclareItemBean[] declareItems) {
		
		this.context = context;
		this.declareItems = declareItems;
		pageViews = new HashMap<Integer, DeclarePageView>();
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		
		((DeclarePageView) object).clearIcon();
	}
	
	@Override
	public void finishUpdate(ViewGroup container) {
		
		super.finishUpdate(container);
	}
	
	@Override
	public int getCount() {

		return declareItems.length;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		
		DeclarePageView view = null;
		// A cached view is still a child of the container, so it is not added again; a view that
		// already has a parent cannot be added to another.
		if (pageViews.containsKey(position)) {
			
			view = pageViews.get(position);
			view.refreshIcon();
		}
		
		else {
			
			view = new DeclarePageView(context);
			view.setData(declareItems[position]);
			pageViews.put(position, view);
			
			((ViewPager) container).addView(view);
		}
		
		return view;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		
		return view == object;
	}

}
