/*
 * Lets the user choose a camera recording length from a fixed list. The incoming length is mapped
 * to a row of TIMES, the adapter shows one row per entry with a check on the chosen one, and a tap
 * moves the check. Only Done returns a result.
 */
package com.cydalin.ui.onekey.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cydalin.base.BasePresenter;
import com.cydalin.common.util.ResUtils;
import com.cydalin.spotmauasfsdrsijh.R;
import com.cydalin.ui.BaseSpotmauActivity;
import com.cydalin.ui.smartctrl.dialog.SceneUIUtils;
import com.cydalin.ui.view.CustomTitlebar;
import com.cydalin.ui.view.OnTitleButtonClickListener;
import com.cydalin.ui.view.TitleButton;

/**
 * Picks how long the camera records when the scene runs. The current length comes in as "time"
 * (seconds); "Done" returns the chosen one as "time" with RESULT_OK.
 */
public class OnekeyIPCRecordTimeActivity extends BaseSpotmauActivity {
    /** The lengths offered, in seconds. */
    static final long[] TIMES = {10, 20, 30, 60, 120, 180, 300};

    private CustomTitlebar titlebar;
    private ListView listView;
    /**
     * Index into TIMES; the adapter row positions match it one to one.
     */
    int selected;

    /** The offered length closest to time, at or above it when it lies between two. */
    static int indexOf(long time) {
        for (int i = 0; i < TIMES.length; i++) {
            // First offered length not below time. For example 45 gives index 3 (60 s), 25 gives 2
            // (30 s), and 5 gives 0.
            if (time <= TIMES[i]) {
                return i;
            }
        }
        // Anything above 300 s, such as 500, maps to the last entry.
        return TIMES.length - 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_onekey_ipcrecordtime;
    }

    @Override
    public void initView() {
        // Without a "time" extra the first length, 10 s, is selected.
        selected = indexOf(getIntent().getLongExtra("time", TIMES[0]));
        titlebar = (CustomTitlebar) findViewById(R.id.tb_ipcrecordtime_titlebar);
        titlebar.showTitleWithRightText(ResUtils.getString2(R.string.onekey_record_time_title), ResUtils.getString2(R.string.common_done));
        titlebar.setButtonOnClickCallback(new OnTitleButtonClickListener() {
            @Override
            public void onTitleButtonClick(TitleButton button, View v) {
                // Back finishes without setting a result, so the caller sees RESULT_CANCELED.
                if (button == TitleButton.RighttvBtn) {
                    Intent data = new Intent();
                    // Sent as a long, so the caller must read it with getLongExtra.
                    data.putExtra("time", TIMES[selected]);
                    setResult(Activity.RESULT_OK, data);
                }
                finish();
            }
        });
        listView = (ListView) findViewById(R.id.rv_ipcrecordtime_listview);
        final TimeAdapter adapter = new TimeAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selected = position;
                // Redraws the rows so the check moves to the tapped one.
                adapter.notifyDataSetChanged();
            }
        });
    }

    private class TimeAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return TIMES.length;
        }

        @Override
        public Object getItem(int position) {
            return TIMES[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            if (view == null) {
                // Rows are reused when offered, so both views below are reset on every bind.
                view = getLayoutInflater().inflate(R.layout.adapter_onekey_ipcrecordtime, parent, false);
            }
            ((TextView) view.findViewById(R.id.tv_ipcrecordsettime_hint_time)).setText(SceneUIUtils.formatDuration(TIMES[position]));
            ((ImageView) view.findViewById(R.id.iv_ipcrecordsettime_sel)).setVisibility(position == selected ? View.VISIBLE : View.INVISIBLE);
            return view;
        }
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }
}
