/*
 * Shows a grid of share targets and passes the chosen one to ShareUtils.share as a numeric
 * platform code. Each cell is built from one icon/label pair in iconTextPairs through a
 * SimpleAdapter. A click maps the cell's position to a code through a fixed switch, so the array
 * order and the switch cases must stay aligned. The ShareSDK library is initialised in onCreate
 * and again in every onStart and stopped in onDestroy, while onPause asks ShareUtils to dismiss
 * its progress display after a delay.
 */
package com.cydalin.ui.settings.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;

import cn.sharesdk.framework.ShareSDK;

import com.cydalin.base.BasePresenter;
import com.cydalin.common.util.Logger;
import com.cydalin.spotmauasfsdrsijh.R;
import com.cydalin.ui.BaseSpotmauActivity;
import com.cydalin.ui.settings.share.ShareUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 分享
 */
public class ShareListActivity extends BaseSpotmauActivity {
    // Pairs of {drawable id, string id} for each share target.
    private static final int[][] iconTextPairs = {
        {R.drawable.btn_share_icon_weibo, 2131100975},
        {R.drawable.btn_share_icon_wechat, 2131100976},
        {R.drawable.btn_share_icon_moment, 2131100972},
        {R.drawable.btn_share_icon_qzone, 2131100974},
        {R.drawable.btn_share_icon_qq, 2131100973}
    };

    private GridView gridView;
    private RelativeLayout backLayout;

    /**
     * gridView must already be assigned by initView when this runs, since the adapter and click
     * listener are set on it.
     */
    private void setupGrid() {
        final String KEY_ICON = "item_icon";
        final String KEY_TEXT = "item_text";

        List<Map<String, Object>> data = new ArrayList<Map<String,Object>>();

        // Builds one map per pair; the adapter binds the keys by position in the from/to arrays
        // below, KEY_ICON to the image view and KEY_TEXT to the text view.
        for (int[] pair : iconTextPairs) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put(KEY_ICON, pair[0]);
            map.put(KEY_TEXT, getString(pair[1]));
            data.add(map);
        }

        SimpleAdapter adapter = new SimpleAdapter(this, data, R.layout.adapter_share_list_item,
                new String[] {KEY_ICON, KEY_TEXT},
                new int[] {R.id.iv_item_image, R.id.iv_item_text});
        gridView.setAdapter(adapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Maps the grid position to the share platform code.
                int platform = -1;

                // Position 0 gives code 2, 1 gives 3, 2 gives 4, 3 gives 1 and 4 gives 0. Any
                // other position leaves -1, and share is still called with it.
                switch (position) {
                    case 0:
                        platform = 2;
                        break;
                    case 1:
                        platform = 3;
                        break;
                    case 2:
                        platform = 4;
                        break;
                    case 3:
                        platform = 1;
                        break;
                    case 4:
                        platform = 0;
                        break;
                    default:
                        break;
                }
                
                ShareUtils.share(ShareListActivity.this, platform, null, null);
            }
        });       
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_share_list;
    }

    @Override
    public void initView() {
        gridView = (GridView) findViewById(R.id.share_list_gridview);
        backLayout = (RelativeLayout) findViewById(R.id.share_layout);
        // Tapping the surrounding layout closes the screen.
        backLayout.setOnClickListener(new View.OnClickListener() {
            /**
             * Called when a view has been clicked.
             *
             * @param v The view that was clicked.
             */
            @Override
            public void onClick(View v) {
                finish();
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
        setupGrid();
        // Initialised here and again in onStart, so the SDK is ready both on first creation and
        // after the activity returns from being stopped.
        ShareSDK.initSDK(getApplicationContext());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Called after super.onDestroy, as the last step of the activity's life.
        ShareSDK.stopSDK();
    }

    @Override
    protected void onPause() {
        Logger.info("ShareListActivity", "onPause:cancelProgressDialog");
        super.onPause();
        // Runs on every pause, including when another screen opened by the share call comes to the
        // front.
        ShareUtils.dismissProgressDelayed(this);
    };

    @Override
    protected void onStart() {
        super.onStart();
        ShareSDK.initSDK(getApplicationContext());
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

}
