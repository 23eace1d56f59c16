/*
 * Shows the message list as tabs, keeping one MessageListFragment per tab index, found by using
 * the index as the fragment tag. Loaded messages, filters, scrolling and mark-read calls all go to
 * whichever fragment is current. On create, it registers for load results and marks all messages
 * seen in a background task. currentTab is static, so the last tab outlives the presenter, and
 * onStart shows that tab again.
 */
package com.cydalin.ui.usr.controller;

import com.cydalin.spotmauasfsdrsijh.R;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.cydalin.base.BaseActivity;
import com.cydalin.base.BasePresenter;
import com.cydalin.base.BaseRunnable;
import com.cydalin.business.message.MessageCenter;
import com.cydalin.business.message.listener.EZMessageDao2;
import com.cydalin.business.message.listener.MessageListListener;
import com.cydalin.common.util.Logger;
import com.cydalin.core.db.bean.EZMessage;
import com.cydalin.ui.BaseSpotmauActivity;
import com.cydalin.ui.usr.activity.MessageListActivity;
import com.cydalin.ui.usr.activity.MessageListFragment;

import java.util.List;

public class MessageListPresenter extends BasePresenter implements MessageListListener {

	EZMessageDao2 messageManager;

	private MessageListActivity activity;
	private FragmentManager fragmentManager;
	private MessageListFragment currentFragment;

	/**
	 * Static, so it is shared by every instance and kept after the presenter is gone. It starts at
	 * -1 until showTab runs.
	 */
	private static int currentTab = -1;

	private Handler mainHandler;
	
	/**
	 * 消息加载完成，交给当前页显示
	 */
	@Override
	public void onLoaded(final List<EZMessage> messages) {
		// Messages are dropped while no fragment has been shown yet.
		if(currentFragment != null) {
			currentFragment.addMessages(messages);
		}
	}
	
	public MessageListPresenter(BaseSpotmauActivity activity) {
		super(activity);
	}
	
	@Override
	public void init() {
		mainHandler = new Handler(Looper.getMainLooper());
	}
	
	public void showTab(int index) {
		FragmentTransaction ft = fragmentManager.beginTransaction();
		
		String tabId = String.valueOf(index);
		
		// A fragment already added under this tag is reused. Otherwise a new one is created in
		// R.id.content.
		Fragment fragment = fragmentManager.findFragmentByTag(tabId);
		if(fragment == null){
			fragment = new MessageListFragment(index);
			ft.add(R.id.content, fragment, tabId);
		} else {
			ft.show(fragment);
			// currentTab still holds the previous tab here, because it is updated at the end of
			// the method. So checkListEmpty runs only when leaving tab 2.
			if (currentTab == 2) {
				if (fragment instanceof MessageListFragment) {
					((MessageListFragment)fragment).checkListEmpty();
				}
			}
		}

		// The previous fragment is hidden so only one tab's fragment is visible.
		if(currentFragment != null && currentFragment != fragment) {
			ft.hide(currentFragment);
		}
		// Lets the commit go through even after the activity saved its state, at the cost that the
		// change may be lost on restore.
		ft.commitAllowingStateLoss();
		if(fragment instanceof MessageListFragment) {
			currentFragment = (MessageListFragment) fragment;
		}
		currentTab = index;
	}

	@Override
	public void onStart() {
		refreshCurrentTab();
	}
	
	public void filterByTime(long time) {
		if(currentFragment != null){
			currentFragment.filterByTime(time);
		}
	}
	
	@Override
	public void attach(BaseActivity activity) {
		this.activity = (MessageListActivity)activity;
	}

	public void filterMessages(String keyword) {
		if(currentFragment != null){
			currentFragment.filterByKeyword(keyword);
		}
	}

	@Override
	public void onCreate() {
		
		fragmentManager = activity.getFragmentManager();
		
		messageManager = MessageCenter.getMessageManager();
		// Registration routes load results to onLoaded, which forwards them to the current
		// fragment.
		messageManager.addOnLoadedListener(this);
		execute(new BaseRunnable() {
			@Override
			protected void runTask() {
				messageManager.markAllSeen();
			}
			
			@Override
			protected void onError(Exception ex) {
				Logger.error("MessageListController", "Mark all seen error:" + Log.getStackTraceString(ex));
			}
		});
	}

	public void filterByType(int type) {
		if (currentFragment != null){
			currentFragment.filterByType(type);
		}
	}

	public void refreshCurrentTab() {
		showTab(currentTab);
		// Re-shows the stored tab and keeps the activity's tab selection in step with it.
		activity.selectTab(currentTab);
	}

	public void scrollToTop() {
		if (currentFragment != null){
			currentFragment.scrollToTop();
		}
	}
	
	public void markAllRead() {
		if(currentFragment != null) {
			currentFragment.markAllRead();
		}
	}
}
