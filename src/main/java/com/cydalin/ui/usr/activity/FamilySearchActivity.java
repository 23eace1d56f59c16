/*
 * Screen for finding families to join, in three ways: typing a keyword, scanning a QR code after a
 * camera permission check, or scanning the local network, which starts as soon as the screen is
 * created. onCreate also loads the families the user is already bound to into families. That
 * shared list decides how a tapped search result opens the apply screen, and it filters the
 * families found by the network scan before they appear in a selection dialog. That dialog can
 * open one family's apply screen or send a join request to every listed family. Each search shows
 * a progress indicator, which its callbacks, a delayed handler message or onDestroy hide again.
 */
package com.cydalin.ui.usr.activity;

import com.cydalin.spotmauasfsdrsijh.R;
import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.cydalin.base.BasePresenter;
import com.cydalin.business.device.DeviceProvider;
import com.cydalin.business.device.api.ScanListener;
import com.cydalin.business.device.api.ScanTask;
import com.cydalin.business.family.FamilyServiceLocator;
import com.cydalin.business.family.api.FamilyService;
import com.cydalin.business.family.bean.FamilyApplyInfo;
import com.cydalin.business.family.bean.FamilyInfo;
import com.cydalin.common.ResultCallback;
import com.cydalin.common.util.PrefsHelper;
import com.cydalin.common.util.ResUtils;
import com.cydalin.common.util.ScreenUtils;
import com.cydalin.common.util.Logger;
import com.cydalin.core.device.Device;
import com.cydalin.exception.ApiException;
import com.cydalin.ui.ActivityNavigator;
import com.cydalin.ui.BaseSpotmauActivity;
import com.cydalin.ui.usr.adapter.FamilySearchListAdapter2;
import com.cydalin.ui.usr.adapter.FamilySearchListItem;
import com.cydalin.ui.usr.utils.FamilyDialogHelper;
import com.cydalin.ui.view.CommonDialog;
import com.cydalin.ui.view.CustomTitlebar;
import com.cydalin.ui.view.DialogButton;
import com.cydalin.ui.view.DialogCallback;
import com.cydalin.ui.view.OnTitleButtonClickListener;
import com.cydalin.ui.view.TitleButton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FamilySearchActivity extends BaseSpotmauActivity {

    EditText searchEdit;

    private Button searchButton;

    private CustomTitlebar titlebar;

    private ListView resultListView;

    FamilySearchListAdapter2 adapter;

    List<FamilyInfo> families;

    FamilyService familyService = FamilyServiceLocator.getService();

    CommonDialog dialog;

    /**
     * Reacts only to code 103, which the dialog's right button schedules 3000 ms after sending its
     * join requests. It hides progress and dismisses the dialog whether or not the request
     * callbacks have returned by then.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 103) {
                hideProgress();
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        }

    };

    /**
     * Shows one row per family, using getFamilyNameWithPhone as the text. The dialog, its content
     * view and its button callback are built only on the first call, when dialog is still null.
     * Later calls just show that same dialog again.
     */
    private void showFamilyDialog(final List<FamilyInfo> list) {
        ListView listView = new ListView(this);
        listView.setDivider(null);
        List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
        for (FamilyInfo familyInfo : list) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("ItemText", familyInfo.getFamilyNameWithPhone());
            data.add(map);
        }
        SimpleAdapter adapter = new SimpleAdapter(this, data, R.layout.item_family_name,
                new String[]{"ItemText"}, new int[]{R.id.textViewName});
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click listener keeps a reference to list, and the guard stops a position
                // outside it from throwing.
                if (list != null && position < list.size()) {
                    FamilyInfo familyInfo = list.get(position);
                    if (familyInfo != null) {
                        ActivityNavigator.startApplyJoinFamily(FamilySearchActivity.this, familyInfo, false);
                    }
                }
            }
        });

        if (dialog == null) {
            dialog = new CommonDialog(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            // Margins are given in dp and converted to pixels for the current screen density, so
            // 26 dp on a 2x screen becomes 52 px.
            params.topMargin = ScreenUtils.dip2px(26.0F);
            params.bottomMargin = ScreenUtils.dip2px(26.0F);
            params.leftMargin = ScreenUtils.dip2px(48.0F);
            params.rightMargin = ScreenUtils.dip2px(48.0F);
            dialog.setContentView(listView, params);
            dialog.setTitle(R.string.family_select_and_join);

            dialog.setButtonTexts(R.string.ignore_all_by_search, R.string.string_cancel);

            dialog.setTitleDividerVisible(true);
            dialog.setMessageDividerVisible(true);
            dialog.centerTitle();
            dialog.setTitleColor(R.color.ninetyfour_percent_black);

            dialog.setCallback(new DialogCallback() {
                @Override
                public void DialogsCallBack(DialogButton dialogButtons, CommonDialog dialog) {
                    switch (dialogButtons) {
                        case leftButton:
                            dialog.dismiss();
                            break;
                        case rightButton:
                            // Sends one applyJoinFamily request per listed family, and each result
                            // toasts on its own, so three families give up to three toasts. The
                            // message queued at 142 clears the progress after 3 seconds.
                            showProgress(ResUtils.getString2(R.string.progress_of_doing));
                            handler.sendEmptyMessageDelayed(103, 3000);
                            for (final FamilyInfo info : list) {
                                familyService.applyJoinFamily("apply_join_home", info.id, new ResultCallback<String>() {
                                    @Override
                                    public void onResultCallback(int resultCode, String result) {
                                        // Only code 200 counts as success; any other code shows
                                        // the failure toast with the family's name.
                                        if (resultCode == 200) {
                                            Toast.makeText(FamilySearchActivity.this, ResUtils.getFormattedString(R.string.ignore_succ_paramster, info.name),
                                                    Toast.LENGTH_SHORT).show();
                                        } else {
                                            Toast.makeText(FamilySearchActivity.this, ResUtils.getFormattedString(R.string.ignore_failed_paramster, info.name),
                                                    Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                            }
                            break;
                        default:
                            break;
                    }
                }
            });
        }
        dialog.show();

    }

    /**
     * Linear search by id over the bound families. It returns false while loadBoundFamilies has
     * not yet delivered a list, or if that call delivered null.
     */
    private boolean containsFamily(int id) {
        if (families != null) {
            for (FamilyInfo info : families) {
                if (info.id == id) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Calls hideProgress whether or not the call succeeds. On a non-200 code the adapter keeps the
     * results of the previous search.
     */
    final void searchFamily(String key) {
        Logger.info("FamilySearchActivity", "searchHome:key" + key);
        showProgress(ResUtils.getString2(R.string.progress_of_searching));
        familyService.searchFamilies("search_home", key, new ResultCallback<List<FamilyInfo>>() {
            @Override
            public void onResultCallback(int resultCode, List<FamilyInfo> result) {
                Logger.info("FamilySearchActivity", "searchHome:" + result);
                if (resultCode == 200) {
                    adapter.setFamilies(result);
                }
                hideProgress();
            }
        });
    }

    /**
     * Closes the keyboard using the decor view's window token, so it works whichever view has
     * focus. Any exception is only logged.
     */
    final void hideSoftInput() {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
            }
        } catch (Exception e) {
            Logger.error("FamilySearchActivity", "fail to hide soft input!");
        }
    }

    /**
     * Waits 200 ms on a fresh main-thread Handler, then asks for the keyboard on searchEdit. A
     * failure is only logged.
     */
    private void showSoftInputDelayed() {
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                try {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.showSoftInput(searchEdit, 0);
                    }
                } catch (Exception e) {
                    Logger.error("FamilySearchActivity", "fail to show soft input!");
                }
            }
        }, 200);
    }

    /**
     * From API 23 (M) the camera permission must be granted at runtime; on older versions it is
     * granted at install, so the scan starts directly. Request code 1000 must match the case in
     * onRequestPermissionsResult.
     */
    final void checkCameraPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA},
                        1000);
            } else {
                startQrCodeSearch();
            }
        } else {
            startQrCodeSearch();
        }
    }

    /**
     * Opens the QR scanner only when FamilyDialogHelper reports a usable camera; otherwise it
     * shows a toast and stays on this screen.
     */
    private void startQrCodeSearch() {
        if (!FamilyDialogHelper.isCameraSupported(FamilySearchActivity.this)) {
            showToast(R.string.camera_not_support);
        } else {
            Intent intent = new Intent(FamilySearchActivity.this, QrCodeFamilySearchActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Stores the result without checking resultCode, so after a failed call families may be null.
     * In that case containsFamily returns false and the nearby-scan dialog never appears.
     */
    private void loadBoundFamilies() {
        familyService.getFamilyList("get_family_user_bind", new ResultCallback<List<FamilyInfo>>() {
            @Override
            public void onResultCallback(int resultCode, List<FamilyInfo> result) {
                FamilySearchActivity.this.families = result;
            }
        });
    }

    /**
     * Scans for devices for 3000 ms and collects the family behind each found device into
     * foundFamilies. When the scan ends it offers those families that are not already bound. It
     * also clears the first-enter preference flag.
     */
    private void searchNearbyDevices() {
        showProgress(ResUtils.getString2(R.string.progress_of_search_network));
        PrefsHelper.setFirstEnter(false);
        final List<FamilyInfo> foundFamilies = new ArrayList<>();
        ScanTask binder = DeviceProvider.createBinder();
        binder.setTimeout(3000L);
        binder.setSsid(null);
        binder.startScan("0");
        binder.setListener(new ScanListener() {
            @Override
            public void onNotify(ApiException err) {
                Logger.error("FamilySearchActivity", "found finish err!" + err);
                hideProgress();
                Toast.makeText(FamilySearchActivity.this, R.string.device_not_found, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onDeviceFound(Device device) {
                Logger.info("FamilySearchActivity", "onDeviceFound:" + device);
                if (device != null) {
                    // Each device triggers its own asynchronous family lookup, so a family whose
                    // lookup returns after onDevicesFound is not in foundFamilies when the dialog
                    // is built.
                    familyService.getFamilyByDevice("get_Family_by_dev", device.id, new ResultCallback<FamilyInfo>() {
                        @Override
                        public void onResultCallback(int resultCode, FamilyInfo info) {
                            if (info != null) {
                                // Several devices can belong to one family, so entries are
                                // deduplicated by id; devices in families 4, 4 and 9 leave just 4
                                // and 9.
                                boolean isNew = true;
                                for (FamilyInfo fInfo : foundFamilies) {
                                    if (fInfo.id == info.id) {
                                        isNew = false;
                                        break;
                                    }
                                }
                                if (isNew) {
                                    foundFamilies.add(info);
                                }
                            }
                        }
                    });
                }
            }

            @Override
            public void onDevicesFound(List<Device> devs) {
                Logger.info("FamilySearchActivity", "found finish devs:" + devs);
                hideProgress();
                if (!foundFamilies.isEmpty()) {
                    List<FamilyInfo> list = new ArrayList<>();

                    // A found family is dropped if any entry in families has the same id, whether
                    // it is a FamilyInfo or a FamilyApplyInfo. For example, found ids 5 and 7
                    // against bound id 7 leave only 5. When families is null nothing is added, so
                    // list stays empty.
                    if (families != null) {
                        // filter joined family
                        for (FamilyInfo info : foundFamilies) {
                            boolean isNew = true;
                            for (Object family : families) {
                                if ((family instanceof FamilyInfo) && ((FamilyInfo) family).id == info.id) {
                                    isNew = false;
                                } else if (family instanceof FamilyApplyInfo && ((FamilyApplyInfo) family).id == info.id) {
                                    isNew = false;
                                }
                            }
                            if (isNew) {
                                list.add(info);
                            }
                        }
                    }

                    // If every found family is already bound, no dialog and no toast are shown.
                    if (!list.isEmpty()) {
                        showFamilyDialog(list);
                    }
                } else {
                    // Shown both when no device answered and when no found device had a family.
                    Toast.makeText(FamilySearchActivity.this, R.string.device_not_found, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_family_search;
    }

    @Override
    public void initView() {
        titlebar = (CustomTitlebar) findViewById(R.id.titleBar);
        // Back button plus a scan icon on the right; the right icon leads to the camera permission
        // check and then the QR screen.
        titlebar.showTitleWithIconsAndBack(ResUtils.getString2(R.string.family_search),
                -1, R.mipmap.action_scan);
        // Left image button closes the screen, right image button starts the QR flow, and any
        // other button is ignored.
        titlebar.setButtonOnClickCallback(new OnTitleButtonClickListener() {
            @Override
            public void onTitleButtonClick(TitleButton buttonType, View view) {
                switch (buttonType) {
                    case LeftimgBtn:
                        finish();
                        break;
                    case RightimgBtn:
                        checkCameraPermission();
                        break;
                    default:
                        break;
                }
            }
        });

        searchEdit = (EditText) findViewById(R.id.edit_search);
        searchButton = (Button) findViewById(R.id.btn_search);
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is closed before the empty check, so it also closes on an invalid
                // search.
                hideSoftInput();
                String key = searchEdit.getText().toString().trim();
                // The emptiness check runs on the trimmed text. The trimmed text is what gets
                // searched.
                if (TextUtils.isEmpty(key)) {
                    Toast.makeText(FamilySearchActivity.this, R.string.invalid_search_family, Toast.LENGTH_SHORT).show();
                } else {
                    searchFamily(key.trim());
                }
            }
        });

        resultListView = (ListView) findViewById(R.id.list_family);
        adapter = new FamilySearchListAdapter2(this, null);
        resultListView.setAdapter(adapter);
        // A result row opens its apply screen through the row view itself, passing whether the
        // family is already among the bound families, so the row can choose its behaviour.
        resultListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (view != null) {
                    // The clicked position's item is taken from the adapter, which holds whatever
                    // the last successful searchFamily returned.
                    FamilyInfo info = (FamilyInfo) adapter.getItem(position);
                    FamilySearchListItem item = (FamilySearchListItem) view;
                    item.openApplyActivity(containsFamily(info.id));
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
        // Starts loading the bound families before the network scan, since the scan's final filter
        // reads families. Both calls are asynchronous, so the load is not guaranteed to finish
        // first.
        super.onCreate(savedInstanceState);
        loadBoundFamilies();
        showSoftInputDelayed();
        searchNearbyDevices();
    }

    @Override
    protected void onDestroy() {
        if (dialog != null) {
            dialog.dismiss();
        }
        hideProgress();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Logs the request code, the requested permissions and the grant results.
        Logger.info("FamilySearchActivity", "re:" + requestCode + ", --" + Arrays.asList(permissions) + "--grant-" + Arrays.asList(grantResults));
        switch (requestCode) {
            case 1000:
                // an interrupted permission request delivers no results
                if (grantResults.length == 0) {
                    break;
                }
                // Only the first result is read, because the request at 225 asks for the camera
                // permission alone. Granted starts the QR screen; denied shows a toast asking the
                // user to allow the camera in settings.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startQrCodeSearch();
                } else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    showToast(R.string.setting_permission_camera);
                }
                break;
            default:
                break;
        }
        // Always passes the result on to the superclass, including for request codes this screen
        // does not handle.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

}
