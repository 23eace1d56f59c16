/*
 * Panel showing the most recent event logged for one zone. onActivityCreated resolves the zone
 * from the "zone_id" argument, and each onStart asks the family service for a single event and
 * shows it. Tapping the panel opens MessageReportActivity for the zone and records the click.
 */
package com.cydalin.ui.zone.fragment;

import com.cydalin.spotmauasfsdrsijh.R;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cydalin.base.BaseFragment;
import com.cydalin.base.BasePresenter;
import com.cydalin.business.collection.CollectionAgent;
import com.cydalin.business.family.FamilyServiceLocator;
import com.cydalin.business.family.bean.HomeEventListRes;
import com.cydalin.business.family.bean.HomeEventReq;
import com.cydalin.common.ResultCallback;
import com.cydalin.common.util.Logger;
import com.cydalin.core.device.GroupNode;
import com.cydalin.ui.usr.activity.MessageReportActivity;
import com.cydalin.ui.usr.utils.MessageTimeUtils;

import java.util.List;

public class ZoneLogFragment extends BaseFragment {
    /**
     * Null until loadZone finds a "zone_id" argument other than -1.
     */
    GroupNode zone;

    private TextView timeView;
    private TextView titleView;
    private TextView contentView;

    private void initViews(View root) {
        timeView = (TextView) root.findViewById(R.id.timeView);
        titleView = (TextView) root.findViewById(R.id.titleView);
        contentView = (TextView) root.findViewById(R.id.contentView);

        // Uses zone.groupId, so the tap assumes loadZone has already resolved the zone.
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = getActivity();
                Intent intent = new Intent(context, MessageReportActivity.class);
                intent.putExtra("zone_id", zone.groupId);
                context.startActivity(intent);
                CollectionAgent.queueKeyValue("app_click",
                        "zone_detail_message",
                        String.valueOf(zone.groupId));
            }
        });
    }

    private void showEvent(HomeEventListRes.HomeEventInfo info) {
        // A null event hides time and title and shows the empty-log text; otherwise ctime is
        // formatted as HH:mm:ss.
        if (info == null) {
            timeView.setVisibility(View.GONE);
            titleView.setVisibility(View.GONE);
            contentView.setText(R.string.log_empty);
        } else {
            timeView.setVisibility(View.VISIBLE);
            titleView.setVisibility(View.VISIBLE);
            timeView.setText(MessageTimeUtils.formatDateString("HH:mm:ss", info.ctime));
            titleView.setText(info.title);
            contentView.setText(info.text);
        }
    }

    private void requestLatestEvent() {
        // Nothing is requested while the zone is unresolved.
        if (zone == null) return;
        Logger.info("ZoneLogFragment", "get location log:" + zone);

        HomeEventReq req = new HomeEventReq();
        req.setLocation(zone.groupId);
        // Limit 1 asks only for the single latest event.
        req.setLimit(1);
        FamilyServiceLocator.getService().getHomeEvents("get_event", req, new ResultCallback() {
            @Override
            public void onResultCallback(int resultCode, Object object) {
                // The result object is cast to the event list without a check.
                onEventsLoaded(resultCode, (List<HomeEventListRes.HomeEventInfo>) object);
            }

            void onEventsLoaded(int resultCode, List<HomeEventListRes.HomeEventInfo> data) {
                Logger.info("ZoneLogFragment", "getHomeEventByUser:status=" + resultCode);
                // A non-200 code or an empty list leaves the current text unchanged; this callback
                // never calls showEvent(null), so the empty-log branch is not reached from here.
                if (resultCode != 200
                        || data == null || data.isEmpty()) {
                    return;
                }

                showEvent(data.get(0));
            }
        });
    }

    @Override
    public BasePresenter getPresenter() {
        // No presenter is used by this panel.
        return null;
    }

    public void loadZone() {
        Bundle bundle = getArguments();
        if (bundle == null) return;

        int zoneId = bundle.getInt("zone_id", -1);
        // An absent key leaves zone as it was.
        if (zoneId != -1) {
            zone = GroupNode.getById(zoneId);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        loadZone();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.zone_log_panel, container, false);
    }

    @Override
    public void onStart(){
        super.onStart();
        // onStart follows onActivityCreated, so zone is resolved; the request is repeated each
        // time the fragment starts.
        requestLatestEvent();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are bound here, before onStart sends the request that fills them.
        initViews(view);
    }
}
