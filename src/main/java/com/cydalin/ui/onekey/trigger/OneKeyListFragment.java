/*
 * Shows the bean's one-key choices in an expandable list driven by OneKeyAdapter, which receives
 * the list view and the bean. Every group is opened up front and kept open. Tapping a child asks
 * the adapter to toggle that item.
 */
package com.cydalin.ui.onekey.trigger;

import com.cydalin.spotmauasfsdrsijh.R;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.cydalin.base.BaseFragment;
import com.cydalin.base.BasePresenter;
import com.cydalin.business.scene.bean.IntelligentBean;
import com.cydalin.ui.onekey.adapter.OneKeyAdapter;

public class OneKeyListFragment extends BaseFragment implements View.OnClickListener {

    OneKeyAdapter adapter;
    IntelligentBean intelligentBean;

    public OneKeyListFragment() {
        super();
    }

    /**
     * Only this constructor supplies the bean; the no-argument one leaves it null, which makes
     * onViewCreated skip building the list.
     */
    public OneKeyListFragment(IntelligentBean intelligentBean) {
        super();
        this.intelligentBean = intelligentBean;
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_onekey_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (intelligentBean == null) {
            // Re-created by the system: the trigger page puts a new fragment with its trigger in
            // place of this one.
            return;
        }
        initList(view);
    }

    private void initList(View view) {
        ExpandableListView listView = (ExpandableListView) view.findViewById(R.id.lv_onekey);
        adapter = new OneKeyAdapter(view.getContext(), listView, intelligentBean);
        listView.setAdapter(adapter);
        // Expands after setAdapter so the groups exist when it runs.
        adapter.expandAllGroups();
        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true consumes the click, so tapping a group cannot collapse it.
                return true;
            }
        });
        // Hides the expand/collapse arrow, since groups stay open.
        listView.setGroupIndicator(null);

        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                adapter.toggleChild(groupPosition, childPosition);
                // Returning false lets the list run its default child-click handling after the
                // toggle.
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only tv_action is handled, by passing false to setEditMode; other IDs are ignored.
        switch (v.getId()) {
            case R.id.tv_action:
                setEditMode(false);
                break;

            default:
                break;
        }

    }

    private void setEditMode(boolean isEdit) {
    }
}
