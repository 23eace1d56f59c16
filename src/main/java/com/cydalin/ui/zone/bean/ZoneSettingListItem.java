/*
 * Shows one zone as a selectable RecyclerView row, with its name and a selection mark that is
 * visible only for the current zone. A tap passes the bound zone to the registered listener, which
 * decides what selecting it means.
 */
package com.cydalin.ui.zone.bean;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydalin.core.device.GroupNode;
import com.cydalin.spotmauasfsdrsijh.R;

public class ZoneSettingListItem extends RecyclerView.ViewHolder implements OnClickListener {
	private static final String TAG = "ZoneSettingListItem";

	/**
	 * Can be null when bind() got null, and a later tap then passes null to the listener.
	 */
	private GroupNode mZoneInfo;
	private TextView mZoneNameView;
	private ImageView mSelectHintView;

	/**
	 * Optional; while it is unset, taps are ignored.
	 */
	private OnZoneSelectChangedListener  mOnZoneSelectChangedListener;
	
	public ZoneSettingListItem(View view) {
		super(view);

		mZoneNameView = (TextView) view.findViewById(R.id.tv_zone_name);
		mSelectHintView = (ImageView) view.findViewById(R.id.iv_selected_hint);	

        view.setOnClickListener(this);
    }
	
	/**
	 * A null group leaves the views showing whatever the recycled holder last displayed.
	 */
	public void bind(GroupNode groupItem, boolean isCurrentGroup) {
		this.mZoneInfo = groupItem;
		if (mZoneInfo != null) {
			mZoneNameView.setText(mZoneInfo.groupName);
			
			if (isCurrentGroup) {
				mSelectHintView.setVisibility(View.VISIBLE);
			} else {
				// INVISIBLE rather than GONE keeps the mark's space, so names stay aligned across
				// rows.
				mSelectHintView.setVisibility(View.INVISIBLE);
			}
		}
	}

    @Override
    public void onClick(View v) {

    	if (mOnZoneSelectChangedListener != null) {
    		mOnZoneSelectChangedListener.onZoneSelectChanged(this.mZoneInfo);
    	}
    }
    
    public void setOnZoneSelectChangedListener(OnZoneSelectChangedListener listener) {
    	this.mOnZoneSelectChangedListener = listener;
    }

    public interface OnZoneSelectChangedListener {

        public void onZoneSelectChanged(GroupNode group);

    }
}
