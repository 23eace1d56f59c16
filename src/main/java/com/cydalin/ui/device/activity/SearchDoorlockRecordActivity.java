/*
 * Filters a lock's unlock records by a typed keyword. initView first clears the result views, then
 * loadRecords asks DoorlockManager for the records once. Its callback stores them in records and
 * reruns showResults with whatever text is typed by then. Every text change also calls
 * showResults, which filters records through match and refills the adapter, so results follow
 * typing both before and after the load completes.
 */
package com.cydalin.ui.device.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cydalin.base.BasePresenter;
import com.cydalin.business.device.door.manager.DoorlockManager;
import com.cydalin.business.device.door.bean.DoorlockRecord;
import com.cydalin.business.device.door.bean.DoorlockRecordReq;
import com.cydalin.business.user.session.UserPrefs;
import com.cydalin.common.ResultCallback;
import com.cydalin.spotmauasfsdrsijh.R;
import com.cydalin.ui.BaseSpotmauActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Searches a door lock's unlock records ("device_id") by the user's name or lock user number. The
 * records are fetched once when the page opens; each keystroke filters them again.
 */
public class SearchDoorlockRecordActivity extends BaseSpotmauActivity implements TextWatcher, View.OnClickListener {
    private EditText keywordEdit;
    private ListView resultList;
    private View noDataView;
    private View hintView;
    private TextView nameHint;
    private TextView idHint;
    private ArrayAdapter<String> resultAdapter;
    private String deviceId;
    /**
     * This list is replaced only by a successful load; until then, or after a failed one, searches
     * run over an empty list.
     */
    final List<DoorlockRecord> records = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_doorlock_record;
    }

    @Override
    public void initData() {
        deviceId = getIntent().getStringExtra("device_id");
    }

    @Override
    public void initView() {
        keywordEdit = (EditText) findViewById(R.id.et_search_dlock_record);
        keywordEdit.addTextChangedListener(this);
        findViewById(R.id.tv_search_dlock_cancel).setOnClickListener(this);
        findViewById(R.id.iv_search_dlock_cancel).setOnClickListener(this);
        resultList = (ListView) findViewById(R.id.lv_search_dlock_record);
        resultAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        resultList.setAdapter(resultAdapter);
        noDataView = findViewById(R.id.ll_search_dlock_record_nodata);
        hintView = findViewById(R.id.ll_search_dlock_record_hint);
        nameHint = (TextView) findViewById(R.id.tv_search_dlock_name);
        idHint = (TextView) findViewById(R.id.tv_search_dlock_id);
        // Hides the hint, result and no-data views before any text is typed.
        showResults("");
        loadRecords();
    }

    private void loadRecords() {
        DoorlockRecordReq req = new DoorlockRecordReq();
        req.device_id = deviceId;
        req.user_token = UserPrefs.getToken();
        req.compare = "new";
        DoorlockManager.getInstance().getUnlockRecords("searchUnlockRecord", req, new ResultCallback() {
            @Override
            public void onResultCallback(int code, Object data) {
                // Only code 200 with data replaces the list; other codes keep the previous
                // records, and the view is refreshed either way.
                if (code == 200 && data != null) {
                    records.clear();
                    records.addAll((List<DoorlockRecord>) data);
                }
                // Reads the current text, so a keyword typed while loading is applied to the new
                // records.
                showResults(keywordEdit.getText().toString());
            }
        });
    }

    /** The records whose user name holds the keyword or whose lock user number equals it. */
    static List<DoorlockRecord> match(List<DoorlockRecord> records, String keyword) {
        List<DoorlockRecord> result = new ArrayList<>();
        // Surrounding spaces are trimmed, so " 12 " searches for "12"; a null or blank keyword
        // matches nothing.
        String key = keyword == null ? "" : keyword.trim();
        if (key.isEmpty()) {
            return result;
        }
        for (DoorlockRecord record : records) {
            if (record == null) {
                continue;
            }
            // The name test is a case-sensitive substring match and the number test is an exact
            // match. For example, keyword "12" picks a record named "Li12" and one with lock user
            // number 12, but not number 123.
            if ((record.username != null && record.username.contains(key))
                    || String.valueOf(record.lock_user_id).equals(key)) {
                result.add(record);
            }
        }
        return result;
    }

    final void showResults(String keyword) {
        resultAdapter.clear();
        // Only a truly empty keyword hides everything. A keyword of only spaces passes this test,
        // but match returns no records for it, so the no-data view shows.
        if (TextUtils.isEmpty(keyword)) {
            hintView.setVisibility(View.GONE);
            noDataView.setVisibility(View.GONE);
            resultList.setVisibility(View.GONE);
            return;
        }
        hintView.setVisibility(View.VISIBLE);
        nameHint.setText(getString(R.string.search_dlock_by_name, keyword));
        idHint.setText(getString(R.string.search_dlock_by_id, keyword));
        List<DoorlockRecord> found = match(records, keyword);
        for (DoorlockRecord record : found) {
            // Each row is the time, then the user name (or the lock user number when the name is
            // null), then the message when present, separated by two spaces.
            resultAdapter.add(record.ctime + "  " + (record.username == null ? String.valueOf(record.lock_user_id) : record.username)
                    + (record.msg == null ? "" : "  " + record.msg));
        }
        noDataView.setVisibility(found.isEmpty() ? View.VISIBLE : View.GONE);
        resultList.setVisibility(found.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_search_dlock_cancel) {
            // Clearing the text fires afterTextChanged, which empties and hides the results.
            keywordEdit.setText("");
        } else {
            // The other registered view, the cancel text, closes the page.
            finish();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        showResults(s.toString());
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }
}
