/*
 * Lists a door lock's member bindings passed in through the intent and lets the family head pick
 * one to change its bound lock user. Tapping a row remembers its index and the id at the same
 * position in allIds, then opens the lock user list with that id and curBindId. The user id that
 * comes back is written into the remembered row's dlockNum. Users who are not the family head get
 * a throttled toast instead. Leaving the screen always reports RESULT_OK to the caller.
 */
package com.cydalin.ui.device.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cydalin.base.BasePresenter;
import com.cydalin.business.device.bean.DoorlockMemBind;
import com.cydalin.business.family.util.FamilyUtils;
import com.cydalin.common.util.LoadingHelper;
import com.cydalin.common.util.ResUtils;
import com.cydalin.spotmauasfsdrsijh.R;
import com.cydalin.ui.ActivityNavigator;
import com.cydalin.ui.BaseSpotmauActivity;
import com.cydalin.ui.device.adapter.DoorlockMemberAdapter;
import com.cydalin.ui.settings.activity.FamilyMemInfoActivity;
import com.cydalin.ui.view.CustomTitlebar;
import com.cydalin.ui.view.OnTitleButtonClickListener;
import com.cydalin.ui.view.TitleButton;

import java.util.ArrayList;

public class DoorlockMemBindActivity extends BaseSpotmauActivity {

    private CustomTitlebar titlebar;
    private ListView listView;
    private View emptyView;

    private ArrayList<DoorlockMemBind> bindList;
    /**
     * Indexed by list position, so it must line up with bindList for a tap to open the right
     * entry.
     */
    ArrayList<String> allIds;
    /**
     * Defaults to 0 when the intent carries no doorlock_cur_bind_id.
     */
    int curBindId;
    private DoorlockMemberAdapter adapter;
    LoadingHelper toastHelper;


    @Override
    public int getLayoutId() {
        return R.layout.activity_dlock_mem_bind;
    }

    @Override
    public void initView() {
        loadIntentData();
        initViews();
    }

//    读取传入数据
    private void loadIntentData(){

        // A missing extra leaves its list null and curBindId at 0.
        if(getIntent() != null){
            bindList = (ArrayList<DoorlockMemBind>) getIntent().getSerializableExtra("doorlock_mem_bind");
            allIds = (ArrayList<String>) getIntent().getSerializableExtra("doorlock_all_id");
            curBindId = getIntent().getIntExtra("doorlock_cur_bind_id", 0);
        }
        toastHelper = new LoadingHelper(this);
    }


    @Override
    public BasePresenter getPresenter() {
        return null;
    }


    private void initViews(){
        titlebar = (CustomTitlebar)findViewById(R.id.tb_membind_title);
        titlebar.showTitleWithBack(ResUtils.getString2(2131100014));
        titlebar.setButtonOnClickCallback(new OnTitleButtonClickListener() {
            @Override
            public void onTitleButtonClick(TitleButton titleIndex, View btn) {
                switch (titleIndex){
                    case LeftimgBtn://返回按钮
                        onBackPressed();
                        break;
                    default:
                        break;
                }
            }
        });

        listView = (ListView)findViewById(R.id.lv_membind_list);
        emptyView = findViewById(R.id.view_membind_line);

        adapter = new DoorlockMemberAdapter(bindList, this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

//                如果不是家庭管理员，则不让查看绑定列表
                if(FamilyUtils.isFamilyHead()){
                    selectedIndex = position;
                    selectedId = allIds.get(position);
                    ActivityNavigator.startDoorlockUserList(
                            DoorlockMemBindActivity.this, selectedId, curBindId);
                } else {
                    toastHelper.showThrottledToastText(
                            ResUtils.getString2(2131100841));
                }
            }
        });

        // emptyView is shown only when the list is null or empty.
        if(bindList != null && bindList.size() > 0){
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Set on each permitted tap and read by onActivityResult to know which row to update.
     */
    String selectedId;
    int selectedIndex;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // requestCode is not checked, so any OK result with data updates the last tapped row; user
        // id 0 stores a fixed label, and any other id is stored as its decimal text, so 12 becomes
        // "12".
        if(resultCode == RESULT_OK && data != null){
            int userId = data.getIntExtra("doorlock_cur_user_id", 0);

            if(userId == 0){
                bindList.get(selectedIndex).dlockNum = "未绑定";
            } else {
                bindList.get(selectedIndex).dlockNum = userId + "";
            }

            // The entries were edited in place, so the list needs this call to redraw them.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed() {
        // The result intent carries no extras, and finish is called directly instead of the
        // default back handling.
        setResult(RESULT_OK, new Intent(this, FamilyMemInfoActivity.class));
        finish();
    }
}
