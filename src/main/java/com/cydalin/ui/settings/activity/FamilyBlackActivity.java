/*
 * Lists the members on a family's blacklist in a list backed by MemberAdapter, and shows a
 * placeholder while the list is empty. The family id comes from the intent or the current home and
 * is exposed through getFamilyId. Rows are filled when setMembers is called.
 */
package com.cydalin.ui.settings.activity;

import com.cydalin.spotmauasfsdrsijh.R;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.cydalin.base.BasePresenter;
import com.cydalin.business.family.bean.FamilyMemberInfo;
import com.cydalin.business.family.util.FamilyUtils;
import com.cydalin.common.util.ResUtils;
import com.cydalin.ui.BaseSpotmauActivity;
import com.cydalin.ui.settings.adapter.MemberAdapter;
import com.cydalin.ui.settings.family.FamilyBlackController;
import com.cydalin.ui.view.CustomTitlebar;
import com.cydalin.ui.view.OnTitleButtonClickListener;
import com.cydalin.ui.view.TitleButton;

import java.util.ArrayList;
import java.util.List;

public class FamilyBlackActivity extends BaseSpotmauActivity {
	

	private CustomTitlebar titlebar;
	private ListView listView;
	private LinearLayout emptyView;
	private FamilyBlackController presenter;
	private MemberAdapter adapter;
	private List<FamilyMemberInfo> members;
	private int familyId;

	/**
	 * A null or empty list shows the placeholder, and any member hides it.
	 */
	private void updateEmptyView() {
		if (members == null || members.size() <= 0) {
			emptyView.setVisibility(View.VISIBLE);
		} else {
			emptyView.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 接受家庭ID
	 */
	private void loadFamilyId() {
		// The "family_id" extra is used when present. Without it, or with no intent at all, the
		// current home id from FamilyUtils is used.
		Intent intent = getIntent();
		if (intent != null) {
			familyId = intent.getIntExtra("family_id", FamilyUtils.getHomeId());
		} else {
			familyId = FamilyUtils.getHomeId();
		}
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_family_setting_black;
	}
	
	/**
	 * Replaces both the held list and the adapter's list, then checks the placeholder again.
	 */
	public void setMembers(List<FamilyMemberInfo> members) {
		this.members = members;
		adapter.setMembers(members);
		updateEmptyView();
	}
	
	@Override
	public void initView() {
		loadFamilyId();
		// Starts as an empty list, so the placeholder shows until members arrive.
		members = new ArrayList<FamilyMemberInfo>();
		titlebar = (CustomTitlebar)findViewById(R.id.family_black_titlebar);
		titlebar.showTitleVisibleOnly(ResUtils.getString2(R.string.family_black_title));
		// Every title button, not only back, closes the screen.
		titlebar.setButtonOnClickCallback(new OnTitleButtonClickListener() {
			
			@Override
			public void onTitleButtonClick(TitleButton titleButton, View v) {
				finish();
			}
		});
		listView = (ListView)findViewById(R.id.family_black_list);
		// The adapter gets whatever presenter holds at this moment, and presenter is assigned in
		// initData.
		adapter = new MemberAdapter(this, members, presenter);
		listView.setAdapter(adapter);
		emptyView = (LinearLayout) findViewById(R.id.family_black_nodata);
		// Called after emptyView is found, because updateEmptyView uses that view.
		updateEmptyView();
	}

	@Override
	public BasePresenter getPresenter() {
		return presenter;
	}

	@Override
	public void initData() {
		presenter = new FamilyBlackController(this);
	}

	/**
	 * 返回家庭ID
	 */
	public int getFamilyId() {
		return familyId;
	}

}
