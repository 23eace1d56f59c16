/*
 * Runs device scan rounds and lists what they find. startScan creates DeviceScanner2 once, passes
 * it the saved Wi-Fi setting and starts a timed round. The scanner reports back through onDevice
 * and onError, which move to the UI thread to update foundDevices, the list adapter and the status
 * text. stopScan stops the scanner and resets the controls, so the view ends in the same state
 * whether a round ends, fails or the user presses stop. initGuide sets up the guide pager and its
 * five tabs once, apart from scanning.
 */
package com.cydalin.ui.device.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cydalin.base.BasePresenter;
import com.cydalin.business.device.api.ScanCallback;
import com.cydalin.business.device.discovery.DeviceScanner2;
import com.cydalin.business.settings.SettingsManager;
import com.cydalin.core.device.Device;
import com.cydalin.spotmauasfsdrsijh.R;
import com.cydalin.ui.BaseSpotmauActivity;
import com.cydalin.ui.device.adapter.DeclarePagerAdapter;
import com.cydalin.ui.device.bean.DeclareItemBean;
import com.cydalin.ui.view.CustomTitlebar;
import com.cydalin.ui.view.OnTitleButtonClickListener;
import com.cydalin.ui.view.TitleButton;

import java.util.ArrayList;
import java.util.List;

/**
 * Add a device: scans for new devices (the cloud scan and the one-key smart config with the saved
 * Wi-Fi setting, both run by DeviceScanner2) and lists what it finds. The guide pages (five tabs)
 * tell how to put each kind of device into pairing mode; the help links open the Wi-Fi password
 * help, the usual-problems page and the web help.
 */
public class ScanDeviceActivity extends BaseSpotmauActivity implements ScanCallback, View.OnClickListener {
    /** One scan round lasts a minute. */
    static final long SCAN_TIMEOUT = 60 * 1000L;

    /**
     * This array must have as many entries as tabIds in initGuide, which loops over this length.
     */
    TextView[] tabs = new TextView[5];
    private CustomTitlebar titlebar;
    private ImageView radarView;
    private TextView operateButton;
    private TextView loadingText;
    private ListView foundList;
    private View guideLayout;
    private ViewPager guidePager;
    private DeviceScanner2 scanner;
    /**
     * Only touched on the UI thread through runOnUiThread, and kept in step with foundAdapter:
     * each device added here adds one label there.
     */
    final List<Device> foundDevices = new ArrayList<>();
    private ArrayAdapter<String> foundAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_dev_n;
    }

    @Override
    public void initView() {
        titlebar = (CustomTitlebar) findViewById(R.id.tb_scan_titlebarview);
        titlebar.showTitleWithRightText(getString(R.string.scan_add_device_title), getString(R.string.scan_help));
        titlebar.setButtonOnClickCallback(new OnTitleButtonClickListener() {
            @Override
            public void onTitleButtonClick(TitleButton button, View v) {
                if (button == TitleButton.LeftimgBtn) {
                    finish();
                } else if (button == TitleButton.RighttvBtn) {
                    startActivity(new Intent(ScanDeviceActivity.this, AddDeviceHelpWebActivity.class));
                }
            }
        });
        radarView = (ImageView) findViewById(R.id.ivRoate);
        operateButton = (TextView) findViewById(R.id.btOperate);
        operateButton.setOnClickListener(this);
        loadingText = (TextView) findViewById(R.id.tvScanLoading);
        foundList = (ListView) findViewById(R.id.lvDeviceFind);
        foundAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        foundList.setAdapter(foundAdapter);
        findViewById(R.id.tv_add_dev_help).setOnClickListener(this);
        findViewById(R.id.tv_error_wifi).setOnClickListener(this);
        findViewById(R.id.ll_show_dev_guide).setOnClickListener(this);
        findViewById(R.id.ll_hide_dev_guide).setOnClickListener(this);
        guideLayout = findViewById(R.id.show_guide_layout);
        guidePager = (ViewPager) findViewById(R.id.vpDeclare);
        initGuide();
        // Scanning begins as soon as the page is shown, with no user action.
        startScan();
    }

    private void initGuide() {
        String[] titles = getResources().getStringArray(R.array.scan_guide_titles);
        String[] texts = getResources().getStringArray(R.array.scan_guide_texts);
        int[] tabIds = {R.id.tv_scan_tab0, R.id.tv_scan_tab1, R.id.tv_scan_tab2, R.id.tv_scan_tab3, R.id.tv_scan_tab4};
        DeclareItemBean[] items = new DeclareItemBean[tabs.length];
        // Both string arrays need at least five entries each, or titles[i] and texts[i] throw for
        // the later tabs.
        for (int i = 0; i < tabs.length; i++) {
            items[i] = new DeclareItemBean(titles[i], texts[i], R.drawable.iv_add_dev_default);
            tabs[i] = (TextView) findViewById(tabIds[i]);
            tabs[i].setText(titles[i]);
            // The loop variable is copied to a final local because the anonymous listener cannot
            // capture a changing variable.
            final int page = i;
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    guidePager.setCurrentItem(page);
                }
            });
        }
        guidePager.setAdapter(new DeclarePagerAdapter(this, items));
        PageTabListener tabListener = new PageTabListener(this);
        guidePager.addOnPageChangeListener(tabListener);
        // ViewPager does not report the initial page to a newly added listener, so page 0 is
        // announced by hand.
        tabListener.onPageSelected(0);
    }

    final void startScan() {
        // The scanner is kept between rounds; only the first start creates it.
        if (scanner == null) {
            scanner = new DeviceScanner2(this, this);
        }
        // The setting is read on every start, so a Wi-Fi setting changed since the last round
        // takes effect.
        scanner.setSsidSetting(SettingsManager.getSettings().getSsidSetting());
        scanner.start(SCAN_TIMEOUT);
        radarView.setImageResource(R.drawable.iv_scan_radar);
        operateButton.setBackgroundResource(R.drawable.btn_add_dev_stop);
        operateButton.setText(R.string.scan_stop);
        loadingText.setText(R.string.scan_searching);
    }

    final void stopScan() {
        if (scanner != null) {
            scanner.stop();
        }
        radarView.setImageResource(R.drawable.iv_scan_start);
        operateButton.setBackgroundResource(R.drawable.btn_add_dev_scan);
        operateButton.setText(R.string.scan_start);
        // For example, after three distinct devices the text shows the found-count string
        // formatted with 3.
        loadingText.setText(getString(R.string.scan_found_count, foundDevices.size()));
    }

    boolean isScanning() {
        return scanner != null && scanner.isRunning();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btOperate) {
            // The button toggles on the scanner's own running state, not on the label it shows.
            if (isScanning()) {
                stopScan();
            } else {
                startScan();
            }
        } else if (id == R.id.tv_add_dev_help) {
            startActivity(new Intent(this, AddDeviceHelpActivity.class));
        } else if (id == R.id.tv_error_wifi) {
            startActivity(new Intent(this, AddDeviceHelpUsualActivity.class));
        } else if (id == R.id.ll_show_dev_guide) {
            guideLayout.setVisibility(View.VISIBLE);
        } else if (id == R.id.ll_hide_dev_guide) {
            guideLayout.setVisibility(View.GONE);
        }
    }

    /** A found device is listed once, by its name (or id when it has none). */
    @Override
    public void onDevice(final Device device) {
        // Results may arrive off the UI thread, so the list and views are changed inside
        // runOnUiThread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (device == null) {
                    return;
                }
                // Devices are deduplicated by id, so one reported twice in a round, or again in a
                // later round, is listed once. The ids are compared with equals, so stored devices
                // need non-null ids.
                for (Device d : foundDevices) {
                    if (d.id.equals(device.id)) {
                        return;
                    }
                }
                foundDevices.add(device);
                // A null or empty name falls back to the id; for example, a device with name ""
                // and id "A1" is listed as "A1".
                foundAdapter.add(device.name != null && !device.name.isEmpty() ? device.name : device.id);
                loadingText.setText(getString(R.string.scan_found_count, foundDevices.size()));
            }
        });
    }

    /** A round's end comes as a null error: it shows the found count; an error shows the failure. */
    @Override
    public void onError(final Exception e) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // stopScan first writes the found count; an error then overwrites it with the
                // failure text, while a null error leaves the count showing.
                stopScan();
                if (e != null) {
                    loadingText.setText(R.string.scan_failed);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stops any round still running when the page closes.
        if (scanner != null) {
            scanner.stop();
        }
        super.onDestroy();
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }
}
