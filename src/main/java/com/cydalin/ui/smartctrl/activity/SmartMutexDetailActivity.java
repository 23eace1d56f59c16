/*
 * Builds a read-only screen that lists mutex scenes in three sections, each fed by its own list
 * from SceneManager. onCreate calls loadData, which needs the three layouts that initView looks up
 * to be set already. loadData shows or hides each section and passes every non-empty list to a
 * matching add method. Each add method appends a title TextView, then one numbered row per entry,
 * with names resolved through SceneManager. The back button in the title bar finishes the
 * activity.
 */
package com.cydalin.ui.smartctrl.activity;

import com.cydalin.spotmauasfsdrsijh.R;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydalin.base.BasePresenter;
import com.cydalin.business.scene.listener.SceneManager;
import com.cydalin.common.util.ResUtils;
import com.cydalin.ui.BaseSpotmauActivity;
import com.cydalin.ui.view.CustomTitlebar;
import com.cydalin.ui.view.OnTitleButtonClickListener;
import com.cydalin.ui.view.TitleButton;

import java.util.List;

/**
 * Lists mutex scenes in three sections. Each section is hidden when its source list is null or
 * empty.
 */
public class SmartMutexDetailActivity extends BaseSpotmauActivity {
    private CustomTitlebar titleBar;
    /**
     * Holds rows for the ids returned by getMutexIds2.
     */
    private LinearLayout mutexLayout;
    /**
     * Holds rows for the ids returned by getMutexIds1.
     */
    private LinearLayout singleLayout;
    /**
     * Holds rows for the id groups returned by getMutexGroups, shown two names per row.
     */
    private LinearLayout pairLayout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_smart_ctrl_mutex_detail;
    }

    @Override
    public void initView() {
        mutexLayout = (LinearLayout) findViewById(R.id.ll_scene_mutex_layout);
        singleLayout = (LinearLayout) findViewById(R.id.ll_single_mutex_layout);
        pairLayout = (LinearLayout) findViewById(R.id.ll_pair_mutex_layout);
        titleBar = (CustomTitlebar) findViewById(R.id.tb_mutexdetail_titlebar);

        // The title text comes from a string resource, and the bar also shows a back button, whose
        // click is handled just below.
        titleBar.showTitleWithBack(ResUtils.getString2(R.string.mutex_scene));
        titleBar.setButtonOnClickCallback(new OnTitleButtonClickListener() {
            @Override
            public void onTitleButtonClick(TitleButton button, View v) {
                if (button == TitleButton.LeftimgBtn) {
                    finish();
                }
            }
        });
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Rows are added once per creation. The add methods never clear their layout, so calling
        // loadData a second time would duplicate every section.
        loadData();
    }

    private void loadData() {
        // All three lists are read fresh from SceneManager, and below a null list is treated the
        // same as an empty one.
        List<Integer> ids1 = SceneManager.getInstance().getMutexIds1();
        List<Integer> ids2 = SceneManager.getInstance().getMutexIds2();
        List<List<Integer>> groups = SceneManager.getInstance().getMutexGroups();
        // ids2 fills the mutex section and ids1 the single section.
        if (ids2 == null || ids2.isEmpty()) {//互斥场景
            mutexLayout.setVisibility(View.GONE);
        } else {
            mutexLayout.setVisibility(View.VISIBLE);
            addMutexItems(ids2);
        }

        if (ids1 == null || ids1.isEmpty()) {//单个互斥
            singleLayout.setVisibility(View.GONE);
        } else {
            singleLayout.setVisibility(View.VISIBLE);
            addSingleItems(ids1);
        }

        // A section appears only with at least one entry. For example, one group [4, 7] gives the
        // pair title and the row "1、name of 4 和 name of 7".
        if (groups == null || groups.isEmpty()) {//组互斥
            pairLayout.setVisibility(View.GONE);
        } else {
            pairLayout.setVisibility(View.VISIBLE);
            addPairItems(groups);
        }
    }

    /**
     * 添加互斥项
     * <p/>
     */
    private void addMutexItems(List<Integer> ids) {
        // Starting at -1 adds the section title first, and rows are numbered from 1. A list of two
        // ids adds three views: the title, "1、…" and "2、…".
        for (int i = -1; i < ids.size(); i++) {
            TextView tv = new TextView(this);
            if (-1 == i) {
                tv.setText(ResUtils.getString2(R.string.mutex_title));
            } else {
                tv.setText((i + 1) + "、" + SceneManager.getInstance().getSceneName(ids.get(i)));
            }
            // TextView.setTextSize with a plain float uses scaled pixels, so 14 follows the user's
            // font size setting.
            tv.setTextSize(14);
            tv.setTextColor(ResUtils.getColor2(R.color.uikit_text_deep_gray));
            // Views are appended without clearing the layout first.
            mutexLayout.addView(tv);
        }
    }

    /**
     * 添加单重互斥项
     * <p/>
     */
    private void addSingleItems(List<Integer> ids) {
        // Same layout as addMutexItems: i = -1 adds the single-mutex title, and ids [3, 8] then
        // add "1、…" and "2、…".
        for (int i = -1; i < ids.size(); i++) {
            TextView tv = new TextView(this);
            if (-1 == i) {
                tv.setText(ResUtils.getString2(R.string.mutex_title_single));
            } else {
                tv.setText((i + 1) + "、" + SceneManager.getInstance().getSceneName(ids.get(i)));
            }
            tv.setTextSize(14);
            tv.setTextColor(ResUtils.getColor2(R.color.uikit_text_deep_gray));
            singleLayout.addView(tv);
        }
    }

    /**
     * 添加组互斥项
     * <p/>
     */
    private void addPairItems(List<List<Integer>> groups) {
        // Here i counts groups, not ids, so a list of two groups gives the title plus two rows.
        for (int i = -1; i < groups.size(); i++) {
            TextView tv = new TextView(this);
            if (-1 == i) {
                tv.setText(ResUtils.getString2(R.string.mutex_title_pair));
            } else {
                // Each group is shown by its first two ids, so a group must hold at least two. Ids
                // after the second are not shown.
                tv.setText((i + 1) + "、"
                        + SceneManager.getInstance().getSceneName(groups.get(i).get(0))
                        + " 和 "
                        + SceneManager.getInstance().getSceneName(groups.get(i).get(1)));
            }
            tv.setTextSize(14);
            tv.setTextColor(ResUtils.getColor2(R.color.uikit_text_deep_gray));
            pairLayout.addView(tv);
        }
    }
}
