/*
 * Searches for users by a typed keyword, shows the matches in a paged vertical list, and offers a
 * QR scanner that uses the camera from the title bar. A click on the search button stores the
 * keyword, empties the list and calls search, which resets paging and fetches page 1. Scrolling
 * until the last row is fully visible calls loadMore, which moves to the next page. Both paths go
 * through doSearch, whose callback appends rows and recomputes hasMore from the reported total
 * against the adapter's row count. The searchId counter makes replies from an earlier search get
 * dropped, and the loading flag stops loadMore from sending overlapping page requests.
 */
package com.cydalin.ui.settings.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.cydalin.base.BasePresenter;
import com.cydalin.business.search.bean.SearchUserInfo;
import com.cydalin.business.search.manager.SearchManager;
import com.cydalin.business.user.bean.UserBaseInfo;
import com.cydalin.common.ResultCallback;
import com.cydalin.common.util.Logger;
import com.cydalin.common.util.ResUtils;
import com.cydalin.common.view.DividerItemDecoration;
import com.cydalin.spotmauasfsdrsijh.R;
import com.cydalin.ui.BaseSpotmauActivity;
import com.cydalin.ui.settings.adapter.MemberInfoAdapter;
import com.cydalin.ui.usr.activity.QrCodeFamilySearchActivity;
import com.cydalin.ui.usr.utils.FamilyDialogHelper;
import com.cydalin.ui.view.CustomTitlebar;
import com.cydalin.ui.view.OnTitleButtonClickListener;
import com.cydalin.ui.view.TitleButton;

import java.util.Arrays;
import java.util.List;

public class SearchMemberActivity extends BaseSpotmauActivity implements View.OnClickListener {

    RecyclerView recyclerView;
    MemberInfoAdapter adapter;

    /**
     * Starts false so nothing is fetched before the first search; search sets it true, and a reply
     * may clear it.
     */
    boolean hasMore = false;
    /**
     * Page number sent to searchUser, starting at 1; search resets it to 1 and loadMore increments
     * it.
     */
    private int page = 0;
    /**
     * True while a page request is in flight; loadMore returns early while it is set.
     */
    private boolean loading = false;
    /**
     * Incremented by each new search; a callback whose captured id no longer matches ignores its
     * reply.
     */
    private int searchId = 0;
    /**
     * Read from the input only on a search click, so editing the text later does not change the
     * pages fetched for the current search.
     */
    private String keyword;
    private CustomTitlebar titleBar;
    private Button searchButton;
    private EditText searchInput;

    /**
     * Appends rather than replaces, so pages build up one after another; a null or empty list
     * hides the view but leaves the rows already in the adapter.
     */
    private void showResults(List<UserBaseInfo> infoList) {
        boolean hasResults = infoList != null && !infoList.isEmpty();

        recyclerView.setVisibility(hasResults ? View.VISIBLE : View.GONE);
        if (hasResults) {
            adapter.addMembers(infoList);
        }
    }

    private void setupList() {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        int dividerHeight = 2;
        int dividerColor = ResUtils.getColor2(R.color.home_tab_devices_line_color);
        DividerItemDecoration divider =
            new DividerItemDecoration(0, dividerColor, dividerHeight);
        recyclerView.addItemDecoration(divider);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // True when the adapter's last row is completely on screen. With no rows both
                // sides are -1, so this also holds on an empty list, and doSearch then does
                // nothing unless hasMore is set. This can fire many times in one scroll, which is
                // why loadMore relies on the loading flag.
                boolean slideToBottom =
                    ((LinearLayoutManager) recyclerView.getLayoutManager())
                        .findLastCompletelyVisibleItemPosition()
                        == adapter.getItemCount() - 1;
                if (slideToBottom) {
                    Logger.info("SearchMemberActivity", "loadMore");
                    loadMore();
                }
            }
        });

        // The scroll listener reads this field only when it fires, so creating the adapter after
        // registering the listener is fine.
        adapter = new MemberInfoAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    /**
     * From API 23 on, camera access is granted at runtime: without it a request with code 1000 is
     * made, and onRequestPermissionsResult opens the scanner if it is granted. Older versions open
     * the scanner straight away.
     */
    final void scanQrCode() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.CAMERA },
                    1000);
            }
            else {
                openQrScanner();
            }
        }
        else {
            openQrScanner();
        }
    }

    /**
     * Shows a message instead of launching when FamilyDialogHelper reports no usable camera;
     * otherwise it starts the QR search screen with the extra "type" set to 1.
     */
    private void openQrScanner() {
        if (!FamilyDialogHelper.isCameraSupported(this)) {
            updateProgressMessage(ResUtils.getString2(2131099771));
        }
        else {
            Intent intent = new Intent(this, QrCodeFamilySearchActivity.class);
            intent.putExtra("type", 1);
            startActivity(intent);
        }
    }

    /**
     * The new searchId makes any reply still in flight get ignored. Loading is cleared so that
     * reply cannot block paging, and hasMore is forced true so that doSearch will fetch page 1.
     */
    private void search() {
        searchId++;
        loading = false;
        page = 1;
        hasMore = true;
        doSearch();
    }

    /**
     * When hasMore is false, page still advances but doSearch returns without a request; search
     * resets page before it is used again.
     */
    final void loadMore() {
        if (loading) {
            return;
        }
        page++;
        doSearch();
    }

    private void doSearch() {
        // Only fetch while more pages are expected.
        if (!hasMore) {
            return;
        }

        loading = true;
        // Captured so that the callback can tell whether a newer search has started since this
        // request was sent.
        final int requestId = searchId;
        showProgress(ResUtils.getString2(2131100164));
        SearchManager.getInstance().searchUser(
            "searchUser", keyword, this.page, -1, new ResultCallback() {
                @Override
                public void onResultCallback(int status, Object response) {
                    this.onUsersLoaded(status, (SearchUserInfo) response);
                }

                private void onUsersLoaded(int status, SearchUserInfo data) {
                    Logger.debug("SearchMemberActivity", "status:" + status + " data:" + data);

                    // A newer search owns the loading flag and the list, so this reply is dropped
                    // without touching either.
                    if (requestId != searchId) {
                        return;
                    }
                    loading = false;
                    hideProgress();

                    // A non-200 status or a missing body ends paging: showResults(null) hides the
                    // list and hasMore=false stops further loadMore requests.
                    if (200 != status || null == data) {
                        // No results returned.
                        showResults(null);
                        hasMore = false;
                        return;
                    }

                    // Total number of matches for the keyword across all pages, not only this
                    // page.
                    int total = data.total;

                    // Show (no results) message if necessary.
                    if (total == 0) {
                        // Shown after hideProgress so that the message for an empty result is not
                        // cleared by it.
                        updateProgressMessage(
                            ResUtils.getString2(2131100254)
                        );
                    }

                    // Update adapter content.
                    List<UserBaseInfo> members = data.data;
                    showResults(members);

                    // Update the "loadMore" status.
                    if (data.data != null) {
                        // Example: a total of 45 with 40 rows shown keeps hasMore true, and the
                        // next page that brings the count to 45 sets it false. If data.data is
                        // null, hasMore keeps its previous value.
                        hasMore = total > adapter.getItemCount();
                    }
                }
            }
        );
    }

    /**
     * Empties the adapter before a new search, because showResults only appends and the old rows
     * would otherwise remain above the new ones.
     */
    private void clearResults() {
        recyclerView.setVisibility(View.GONE);
        adapter.setMembers(null);
    }

    /**
     * 获取布局ID
     *
     * @return layoutId
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_search_member;
    }

    /**
     * 布局初始化
     */
    @Override
    public void initView() {
        titleBar = (CustomTitlebar) findViewById(R.id.tb_searchmem_titlebar);
        titleBar.showTitleWithRightIcon(
            ResUtils.getString2(2131100945),
            R.drawable.tittle_icon_scan);
        // The left icon closes the screen and the right icon starts the camera permission check
        // and QR scan.
        titleBar.setButtonOnClickCallback(new OnTitleButtonClickListener() {
            @Override
            public void onTitleButtonClick(TitleButton type, View view) {
                switch (type) {
                    case LeftimgBtn:
                        finish();
                        break;
                    case RightimgBtn:
                        scanQrCode();
                        break;
                    default:
                        break;
                }
            }
        });

        recyclerView = (RecyclerView) findViewById(R.id.lv_searchmem);
        searchButton = (Button) findViewById(R.id.btn_searchmem_search);
        searchInput = (EditText) findViewById(R.id.et_searchmem);

        searchButton.setOnClickListener(this);

        // Must come after recyclerView is looked up, because setupList uses it at once.
        setupList();
    }

    /**
     * 数据的获取，同时更新UI
     *
     * @return BasePresenter
     */
    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    /**
     * 控件点击事件回调
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_searchmem_search:
                // Captured before search so that doSearch and every later page use this text.
                keyword = searchInput.getText().toString();
                clearResults();
                search();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        Logger.info("SearchMemberActivity", "re:" + requestCode + ", --" + Arrays.asList(permissions)
            + "--grant-" + Arrays.asList(grantResults));
        switch (requestCode) {
            // 1000 matches the request code used in scanQrCode. A grant opens the scanner and a
            // denial shows a toast; an empty result array, as on a cancelled request, does
            // neither.
            case 1000: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openQrScanner();
                }
                else if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    showToast(2131100848);
                }
                break;
            }
            default:
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
