/*
 * Shows the camera album entries held in AlbumManager.sourceItems as swipeable pages, one
 * BaseAlbumFragment per entry, with a title bar, an "n/total" indicator and a bottom bar giving
 * storage location and file size. onCreate sets the layout and calls initData, which reads the
 * start index and device id from the intent, finds the views, builds the fragments and wires the
 * pager. The indicator and info bar are refreshed whenever currentIndex changes. albumItems is the
 * same list object as AlbumManager.sourceItems, so a deletion here also shrinks that shared list.
 */
package com.cydalin.ui.ipc.activity;

import com.cydalin.spotmauasfsdrsijh.R;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.cydalin.business.family.util.FamilyUtils;
import com.cydalin.common.util.Logger;
import com.cydalin.common.view.ToastUtil;
import com.cydalin.main.ActivityStack;
import com.cydalin.ui.ipc.album.AlbumItem;
import com.cydalin.ui.ipc.album.AlbumManager;
import com.cydalin.ui.ipc.album2.BaseAlbumFragment;
import com.cydalin.ui.ipc.bean.IPCAlbumEntry;
import com.cydalin.ui.view.CustomTitlebar;
import com.cydalin.ui.view.OnTitleButtonClickListener;
import com.cydalin.ui.view.TitleButton;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class IPCAlbumPagerActivity extends FragmentActivity {
    public final static String TAG = IPCAlbumPagerActivity.class.getSimpleName();
    /**
     * Fragments shown by the pager, in page order; an entry whose fragment could not be created
     * gets none, so this list can be shorter than albumItems.
     */
    List<BaseAlbumFragment> players = new ArrayList<>();
    /**
     * The album item behind each fragment in players, at the same position.
     */
    List<AlbumItem> playerItems = new ArrayList<>();

    private ViewGroup rootLayout;
    private CustomTitlebar titlebar;
    private ViewPager viewPager;
    private TextView pageIndicator;
    private TextView storageText;
    private TextView sizeText;
    private ViewGroup bottomBar;

    private AlbumPagerAdapter pagerAdapter;
    private List<AlbumItem> albumItems;
    /**
     * Fullscreen as chosen by the user through toggleFullscreen; landscape shows the fullscreen
     * look without changing this field.
     */
    private boolean fullscreen;
    private String deviceId;

    /**
     * Pager position of the visible page; it starts from the intent's "index" extra and is changed
     * by page selection and by removePlayer.
     */
    int currentIndex;

    /**
     * The "index" and "device_id" keys must match the ones initData reads.
     */
    public static Intent createIntent(Context context, int index, String deviceId) {
        Intent intent = new Intent(context, IPCAlbumPagerActivity.class);
        intent.putExtra("index", index);
        intent.putExtra("device_id", deviceId);
        return intent;
    }

    /**
     * Reads the value as kilobytes: 500 gives "500KB", 2048 gives 2048/1024 = "2.00M", and 3145728
     * gives 3145728/1048576 = "3.00G".
     */
    private String formatSize(long fileSize) {
        if (fileSize < 1024) {
            return String.format(Locale.getDefault(), "%dKB", fileSize);
        } else if (fileSize < 1048576) {
            return String.format(Locale.getDefault(), "%.2fM", fileSize / 1024.0);
        } else {
            return String.format(Locale.getDefault(), "%.2fG", fileSize / (1024.0 * 1024));
        }
    }

    /**
     * Only a family head gets the delete icon; a right-button tap still re-checks the role and
     * shows a no-permission toast instead of deleting.
     */
    private void setupTitlebar(IPCAlbumEntry entry) {
        if (FamilyUtils.isFamilyHead()) {
            titlebar.showTitleWithRightIcon(entry.getTitle(),
                    R.drawable.top_ic_delete
            );
        } else {
            titlebar.showTitleWithBack(entry.getTitle());
        }
        titlebar.setButtonOnClickCallback(new OnTitleButtonClickListener() {

            @Override
            public void onTitleButtonClick(TitleButton btnId, View imgButton) {
                switch (btnId) {
                    case LeftimgBtn:
                        IPCAlbumPagerActivity.this.finish();
                        break;
                    case RightimgBtn:
                        if (FamilyUtils.isFamilyHead()) {
                            // currentIndex is the pager position, and the pager's pages are
                            // players; it can still be past the end as passed in the intent.
                            if (currentIndex < players.size()) {
                                // The fragment handles the delete request itself; the page leaves
                                // this screen through removePlayer.
                                players.get(currentIndex).requestDelete();
                            }
                        } else {
                            ToastUtil.showToast(IPCAlbumPagerActivity.this, R.string.ipc_no_permit_operation);
                        }

                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * One of FLAG_FULLSCREEN and FLAG_FORCE_NOT_FULLSCREEN is added and the other cleared, so only
     * the wanted one stays set. In landscape the bars are GONE so the pager takes all the room,
     * while in portrait they are INVISIBLE so the layout keeps their space, and portrait
     * fullscreen also pads the top by the status bar height.
     */
    private void setFullscreen(boolean fullscreen) {
        boolean landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;

        int clearFlag = fullscreen ? WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN :
                WindowManager.LayoutParams.FLAG_FULLSCREEN;

        int setFlag = fullscreen ? WindowManager.LayoutParams.FLAG_FULLSCREEN :
                WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN;

        getWindow().addFlags(setFlag);
        getWindow().clearFlags(clearFlag);

        titlebar.setVisibility(fullscreen ? (landscape ? View.GONE : View.INVISIBLE) : View.VISIBLE);
        pageIndicator.setVisibility(fullscreen ? View.GONE : View.VISIBLE);
        bottomBar.setVisibility(fullscreen ? (landscape ? View.GONE : View.INVISIBLE) : View.VISIBLE);
        int colorId = fullscreen ? R.color.bg_black : R.color.bg_title_grey;
        rootLayout.setBackgroundColor(getResources().getColor(colorId));
        int padding = 0;
        if (fullscreen && !landscape) {
            padding = (int) getResources().getDimension(R.dimen.padding_status_height);
        }
        rootLayout.setPadding(0, padding, 0, 0);
    }

    /**
     * newInstance can return null; such entries are skipped in both players and playerItems, so
     * those two lists stay aligned by index.
     */
    private void initPlayers() {
        for (int i = 0; i < albumItems.size(); i++) {
            IPCAlbumEntry ipcEntry = albumItems.get(i);

            BaseAlbumFragment fragment = BaseAlbumFragment.newInstance(deviceId, ipcEntry);
            if (fragment != null) {
                players.add(fragment);
                playerItems.add(albumItems.get(i));
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        Logger.d("Configuration", "on configuration changed by activity");
        // Landscape always forces the fullscreen look while the field keeps the user's choice, so
        // turning back to portrait restores what the user last picked.
        setFullscreen(fullscreen || newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
    }

    private void setupPager() {
        pagerAdapter = new AlbumPagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(currentIndex);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The old position is kept so the previous fragment can be told it is hidden and
                // the new one that it is shown; the size checks guard positions past the end of
                // players.
                int preIndex = currentIndex;
                currentIndex = position;
                updatePageIndicator();
                updateEntryInfo();
                if (preIndex < players.size()) {
                    BaseAlbumFragment preFragment = players.get(preIndex);
                    if (preFragment != null) {
                        preFragment.onUserVisibilityChanged(false);
                    }
                }
                if (currentIndex < players.size()) {
                    BaseAlbumFragment currentFragment = players.get(currentIndex);
                    if (currentFragment != null) {
                        currentFragment.onUserVisibilityChanged(true);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    final void updatePageIndicator() {
        // Positions are shown one-based: currentIndex 0 with 5 entries gives "1/5".
        String text = String.format(Locale.getDefault(), "%d/%d", currentIndex + 1, albumItems.size());
        pageIndicator.setText(text);
    }

    final void updateEntryInfo() {
        IPCAlbumEntry entry = albumItems.get(currentIndex);
        // Entries stored in the app are labelled as the device; any other location type is
        // labelled SD card.
        int id = entry.getStorageLocationType() == IPCAlbumEntry.LOCATION_TYPE_APP ? R.string.device : R.string.sd_card;
        String type = getString(id);
        storageText.setText(String.format(getString(R.string.station), type));

        String fileSize = formatSize(entry.getFileSize());
        sizeText.setText(String.format(getString(R.string.filesize), fileSize));

        titlebar.setTitleTxt(entry.getTitle());
    }

    public int getLayoutId() {
        return R.layout.activity_ipc_album_pager;
    }

    /**
     * A fragment not in players is ignored, and deleting the only page closes the activity instead
     * of leaving an empty pager.
     */
    public void removePlayer(BaseAlbumFragment fragment) {
        int index = players.indexOf(fragment);
        if (index == -1) {
            return;
        }

        if (players.size() == 1) {
            finish();
        } else {
            // The index steps back one whenever it is above zero, whatever page was deleted.
            if (currentIndex > 0) {
                currentIndex--;
            }
            // The entry is found through playerItems because pager positions and albumItems
            // positions differ once a fragment was skipped; all three lists lose the same entry.
            albumItems.remove(albumItems.indexOf(playerItems.get(index)));
            players.remove(index);
            playerItems.remove(index);

            pagerAdapter.notifyDataSetChanged();
            // Attaching the adapter again makes the pager rebuild its pages from the shortened
            // lists before the current item is restored.
            viewPager.setAdapter(pagerAdapter);
            viewPager.setCurrentItem(currentIndex);
            updatePageIndicator();
            updateEntryInfo();
        }
    }

    public void initData() {
        albumItems = AlbumManager.sourceItems;
        currentIndex = getIntent().getIntExtra("index", 0);
        deviceId = getIntent().getStringExtra("device_id");
        // With no entries the activity closes before any view is looked up.
        if (albumItems == null || albumItems.size() == 0) {
            finish();
            return;
        }
        // The intent index is clamped for the title only: index 9 with 4 entries uses entry 3.
        IPCAlbumEntry entry = albumItems.get(Math.min(currentIndex, albumItems.size() - 1));

        rootLayout = (ViewGroup) findViewById(R.id.root_layout);
        titlebar = (CustomTitlebar) findViewById(R.id.titlebar);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        pageIndicator = (TextView) findViewById(R.id.page_indicator);
        storageText = (TextView) findViewById(R.id.storage_text);
        sizeText = (TextView) findViewById(R.id.size_text);
        bottomBar = (ViewGroup) findViewById(R.id.bottom_bar);

        // Fragments are created before the pager gets its adapter, and the indicator and info bar
        // are filled last from currentIndex.
        setupTitlebar(entry);
        initPlayers();
        setupPager();
        updatePageIndicator();
        updateEntryInfo();

        // Opening in landscape shows the fullscreen look while the fullscreen field stays false.
        setFullscreen(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
    }

    public void toggleFullscreen() {
        fullscreen = !fullscreen;
        setFullscreen(fullscreen);
    }

    @Override
    public void onBackPressed() {
        // Back first leaves a user-chosen fullscreen; landscape fullscreen does not set the field,
        // so there back closes the activity.
        if (fullscreen) {
            toggleFullscreen();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers this activity as current in the shared ActivityStack on resume, and onPause
        // reports the pause to the same stack.
        ActivityStack.getInstance().setCurrentActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ActivityStack.getInstance().onActivityPaused(this);
    }
}
