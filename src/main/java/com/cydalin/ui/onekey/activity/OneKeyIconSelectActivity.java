/*
 * Lets the user pick an icon for the scene that SceneManager is currently editing. One ActionItem
 * is built for each icon name, and the item matching the scene's current icon is marked selected.
 * Grid taps update selectedIndex and the adapter's highlight. Only the done button writes the
 * chosen name into scene.icon, which changes the shared editing scene directly.
 */
package com.cydalin.ui.onekey.activity;

import com.cydalin.spotmauasfsdrsijh.R;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.cydalin.base.BasePresenter;
import com.cydalin.business.scene.bean.ControlScene;
import com.cydalin.business.scene.display.SceneTextUtil;
import com.cydalin.business.scene.listener.SceneManager;
import com.cydalin.common.util.ResUtils;
import com.cydalin.common.util.StringUtils;
import com.cydalin.ui.BaseSpotmauActivity;
import com.cydalin.ui.onekey.adapter.ActionIconAdapter;
import com.cydalin.ui.view.CustomTitlebar;
import com.cydalin.ui.view.OnTitleButtonClickListener;
import com.cydalin.ui.view.TitleButton;

import java.util.ArrayList;
import java.util.List;

/**
 * 情景选择图标
 */
public class OneKeyIconSelectActivity extends BaseSpotmauActivity {
    private CustomTitlebar titlebar;
    private GridView gridView;
    ActionIconAdapter adapter;
    List<ActionItem> items;
    ControlScene scene;
    /**
     * Index into both items and SceneTextUtil.getIconNames(); 0 is used when the scene has no
     * icon.
     */
    int selectedIndex = 0;


    /**
     * Builds one item per entry in the icon list, so a position in items is also an index into
     * SceneTextUtil.getIconNames().
     */
    private void initIconItems() {
        scene = SceneManager.getInstance().getEditingScene();
        int size = SceneTextUtil.getIconNames().size();
        items = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            items.add(i, new ActionItem(this));
        }
        updateSelection();
    }

    /**
     * Maps scene.icon to a position: a null or empty icon selects 0, and any other value takes the
     * position returned by indexOfIcon.
     */
    private void updateSelection() {
        String icon = scene.icon;
        if (StringUtils.isEmpty(icon)) {
            selectedIndex = 0;
        } else {
            selectedIndex = SceneTextUtil.indexOfIcon(icon);
        }
        // Sets only this one flag; items was just rebuilt, so no other item is selected.
        items.get(selectedIndex).selected = true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_onekey_changeicon;
    }

    @Override
    public void initView() {
        // Must run before the adapter is created below, because the adapter takes items and the
        // done handler reads scene.
        initIconItems();

        titlebar = (CustomTitlebar) findViewById(R.id.ct_onekey_icon);
        titlebar.showTitleWithRightText(ResUtils.getString2(R.string.icon_choice), ResUtils.getString2(R.string.common_done));
        titlebar.setButtonOnClickCallback(new OnTitleButtonClickListener() {
            @Override
            public void onTitleButtonClick(TitleButton button, View view) {
                switch (button) {
                    case LeftimgBtn:
                        finish();
                        break;
                    case RighttvBtn:
                        // Turns the grid position back into an icon name; for example, tapping the
                        // third cell sets selectedIndex to 2, and this stores
                        // getIconNames().get(2).
                        scene.icon = SceneTextUtil.getIconNames().get(selectedIndex);
                        finish();
                        break;
                    default:
                        break;
                }
                // Runs after the switch for every button, so any title-bar click closes the
                // screen, including buttons that reach the default case.
                finish();
            }
        });


        this.gridView = ((GridView) findViewById(R.id.grid_changeicon));
        this.adapter = new ActionIconAdapter(this, items);
        this.gridView.setAdapter(adapter);
        this.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Keeps selectedIndex within items, which has the same size as the icon name list.
                if (position < items.size()) {
                    selectedIndex = position;
                    // The adapter updates the highlight, while selectedIndex keeps the value that
                    // the done button stores.
                    adapter.selectAction(position);
                }
            }
        });

    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

}
