/*
 * Shows stored alarm messages in a pull-to-refresh list, either as the alarm dialog (launch extra
 * "from_type" equal to 10001, list filtered to the current level) or as a notification list over
 * all levels. onCreate registers this activity with the message manager, reads the launch type,
 * picks the starting level from the danger and warning counts, styles the header and wires the
 * list; onStart then fills it through reloadMessages. Push and page callbacks later reload the
 * list or raise the level, and onDestroy removes the listeners. The level field is shared state:
 * queryLevel, updateLevelViews and showEmpty write it, while levelFilter, closeAlarm and
 * onNewPushMessage read it.
 */
package com.cydalin.ui.home.activity;

import com.cydalin.spotmauasfsdrsijh.R;
import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cydalin.base.BasePresenter;
import com.cydalin.business.message.MessageCenter;
import com.cydalin.business.message.listener.MessagePageListener;
import com.cydalin.business.message.listener.MessageRemoveListener;
import com.cydalin.business.message.shield.MsgManager;
import com.cydalin.common.util.LoadingHelper;
import com.cydalin.common.util.Logger;
import com.cydalin.common.util.ResUtils;
import com.cydalin.core.db.bean.EZMessage;
import com.cydalin.ui.BaseSpotmauActivity;
import com.cydalin.ui.device.cbox.DialogUtils;
import com.cydalin.ui.home.adapter.AlarmMsgAdapter;
import com.cydalin.ui.home.adapter.AlarmMsgListItem;
import com.cydalin.ui.usr.activity.MessageReportActivity;
import com.cydalin.ui.view.CommonDialog;
import com.cydalin.ui.view.DialogButton;
import com.cydalin.ui.view.DialogCallback;

import java.util.ArrayList;
import java.util.List;

public class AlarmDialogActivity extends BaseSpotmauActivity implements MessageRemoveListener, MessagePageListener {
    private RelativeLayout levelBanner;
    private TextView reportLink;
    private TextView hintText;
    private TextView titleText;
    private LinearLayout emptyView;
    private TextView callButton;
    private TextView clearButton;
    private ImageView closeButton;
    private ImageView reportButton;
    private View divider;
    private ImageView alarmIcon;
    /**
     * onNewPushMessage compares this with > and treats a larger value as a rise; showEmpty resets
     * it to 0.
     */
    private int level;
    /**
     * Is -1 when the launch intent carries no "from_type" extra; only 10001 selects dialog
     * behaviour.
     */
    private int fromType;
    private LoadingHelper helper;

    /**
     * Both dialogs are built on first use and reused; their callbacks are replaced on each show.
     */
    private CommonDialog callDialog = null;
    private CommonDialog clearDialog = null;
    /**
     * Created when the activity is constructed, so posted list and refresh updates run on that
     * thread's looper.
     */
    private Handler handler = new Handler();

    PullToRefreshListView messageList;
    AlarmMsgAdapter adapter;

    final void openMessageReport() {
        Intent intent= new Intent(AlarmDialogActivity.this,MessageReportActivity.class);
        startActivity(intent);
    }

    /**
     * The right button marks every danger-level message read and closes the screen; the left
     * button only dismisses the dialog.
     */
    final void showClearDialog(){
        if(clearDialog == null){
            clearDialog = DialogUtils.createDialog(this,ResUtils.getString2(R.string.alarm_clear));
            clearDialog.setTwoButtons(true);
            clearDialog.setType(0);
            clearDialog.setButtonTexts(ResUtils.getString2(R.string.dialog_button_right_title),ResUtils.getString2(R.string.dialog_clear_right_title));
        }
        // The callback is set again on every call, even when the dialog itself is reused.
        clearDialog.setCallback(new DialogCallback() {
            @Override
            public void DialogsCallBack(DialogButton button, CommonDialog dialog) {
                switch(button) {
                    case leftButton:
                        dialog.cancel();
                        break;
                    case rightButton:
                        dialog.cancel();
                        MsgManager.getInstance(AlarmDialogActivity.this).syncAndMarkReadByLevels(new int[]{EZMessage.LEVEL_DANGER});
                        AlarmDialogActivity.this.finish();
                        break;
                }

            }
        });
        clearDialog.show();
    }

    // Restricts queries to the current level when opened as the alarm dialog
    private int[] levelFilter() {
        // Any other launch type returns null, which all three loaders pass unchanged to
        // queryMessages.
        if (fromType == 10001) {
            return new int[]{level};
        } else {
            return null;
        }
    }

    private void applyLevel(int level) {
        updateLevelViews(level);
    }

    /**
     * Stores the level before styling. For a level other than danger or warning, the icon keeps
     * its previous image and only the banner and hint are hidden.
     */
    private void updateLevelViews(int level) {
        this.level = level;
        if (level == EZMessage.LEVEL_DANGER) {
            alarmIcon.setImageResource(R.drawable.message_report_dangereous);
            levelBanner.setVisibility(View.VISIBLE);
            titleText.setText(R.string.device_alarm);
            hintText.setVisibility(View.VISIBLE);
            hintText.setText(R.string.call_police_tip);
        } else if (level == EZMessage.LEVEL_WARNING) {
            alarmIcon.setImageResource(R.drawable.message_report_warn);
            levelBanner.setVisibility(View.GONE);
            titleText.setText(R.string.device_warn);
            hintText.setVisibility(View.VISIBLE);
            hintText.setText(R.string.scare_off);
        } else {
            levelBanner.setVisibility(View.GONE);
            titleText.setText(R.string.normal_title);
            hintText.setVisibility(View.GONE);
        }

    }

    /**
     * The level must be computed before it is applied, and the list listeners and adapter are set
     * up last. This relies on initView having already bound messageList and the header views.
     */
    private void setupLevelAndList() {
        computeLevel();
        applyLevel(level);
        setupList();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.helper = new LoadingHelper(this);
        // Listeners are registered before the launch type is read, and they stay registered until
        // onDestroy.
        registerListeners();
        readIntent();
        setupLevelAndList();
    }

    private void registerListeners() {
        MessageCenter.getMessageManager().addOnPageListener(this);
        MessageCenter.getMessageManager().addOnPushMessageListener(this);
    }

    @Override
    protected void onDestroy() {
        unregisterListeners();
        super.onDestroy();
    }

    private void unregisterListeners() {
        MessageCenter.getMessageManager().removeOnPageListener(this);
        MessageCenter.getMessageManager().removeOnPushMessageListener(this);
    }

    private void readIntent() {
        fromType = getIntent().getIntExtra("from_type", -1);
    }


    private void computeLevel() {
        level = queryLevel();
    }

    /**
     * Danger wins if any danger message exists; otherwise warning if any exist; otherwise 2.
     * Example: a danger count of 0 and a warning count of 3 give LEVEL_WARNING, and both counts at
     * 0 give 2.
     */
    private int queryLevel() {
        int level = EZMessage.LEVEL_DANGER;
        long count = MessageCenter.getMessageManager().countMessages(-1, new int[]{EZMessage.LEVEL_DANGER});
        Logger.i("AlarmDialogFragment", "dangerCount=" + count);
        if (count <= 0) {
            count = MessageCenter.getMessageManager().countMessages(-1, new int[]{EZMessage.LEVEL_WARNING});
            Logger.i("AlarmDialogFragment", "warningCount=" + count);
            if (count > 0) {
                level = EZMessage.LEVEL_WARNING;
            } else {
                level = 2;
            }
        }
        return level;
    }

    private void setupList() {
        // Pulling down fetches messages newer than the top row; pulling up fetches messages older
        // than the bottom row.
        messageList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(refreshView.getContext(), System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                loadLatest();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                refreshView.getLoadingLayoutProxy().setPullLabel(ResUtils.getString2(R.string.load_more_messages));
                loadOlder();
            }
        });
        messageList.setMode(PullToRefreshBase.Mode.BOTH);
        messageList.setResetWhileRefreshingAgainEnabled(false);
        messageList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows that are not AlarmMsgListItem views are ignored.
                if (view != null && view instanceof AlarmMsgListItem) {
                    AlarmMsgListItem itemView = (AlarmMsgListItem) view;
                    itemView.openMessageDetail();
                }
            }
        });
        // The adapter starts with no messages; onStart's reloadMessages fills it.
        adapter = new AlarmMsgAdapter(this, null);
        messageList.setAdapter(adapter);
    }

    /**
     * Uses the creation time of the newest shown message as the cursor, or -1 when the list is
     * empty, and prepends up to 20 results. If the adapter is still empty afterwards, the empty
     * view is shown and the level resets to 0.
     */
    final void loadLatest() {
        // 加载最新信息
        EZMessage firstItem = adapter.getFirstMessage();
        Logger.i("AlarmDialogFragment", "getMessageList:getFirstItem=" + firstItem);
        long ct = firstItem != null ? firstItem.getCt() : -1;
        List<EZMessage> messages = MsgManager.getInstance(this).queryMessages(-1, levelFilter(), ct, true, 20);
        adapter.prependMessages(messages);
        if (adapter.getCount() <= 0) {
            showEmpty();
        } else showList();
        completeRefresh();
    }

    final void showEmpty() {
        emptyView.setVisibility(View.VISIBLE);
        messageList.setVisibility(View.GONE);
        divider.setVisibility(View.GONE);
        // Level 0 sends updateLevelViews to its default branch, which hides the banner and hint.
        // It also lets any later message in onNewPushMessage count as a level rise.
        level = 0;
        applyLevel(level);
    }

    final void showList() {
        emptyView.setVisibility(View.GONE);
        messageList.setVisibility(View.VISIBLE);
        divider.setVisibility(View.VISIBLE);
    }

    private void completeRefresh() {
        // Posting defers onRefreshComplete until the current callback has returned.
        handler.post(new Runnable() {

            @Override
            public void run() {
                messageList.onRefreshComplete();
            }
        });
    }

    /**
     * Pages with the oldest shown message's creation time and appends up to 20 results. The first
     * visible position is saved and restored, so the view stays put; for example, if row 12 was at
     * the top, setSelection(12) keeps it there after the append.
     */
    final void loadOlder() {
        EZMessage lastItem = adapter.getLastMessage();
        Logger.i("AlarmDialogFragment", "loadMoreMsg:getLastItem=" + lastItem);
        if (lastItem != null) {
            long ct = lastItem.getCt();
            List<EZMessage> messages = MsgManager.getInstance(this).queryMessages(-1, levelFilter(), ct, false, 20);
            ListView listView = messageList.getRefreshableView();
            final int scrollPos = listView.getFirstVisiblePosition();
            adapter.appendMessages(messages);
            listView.setSelection(scrollPos);
            completeRefresh();
        } else {
            // With nothing shown there is no cursor to page from, but the refresh still completes
            // so the pull indicator stops.
            completeRefresh();
        }
    }

    final void closeAlarm() {
        // In dialog mode, closing marks messages read only when the level is warning, so danger
        // messages stay unread here. The clear dialog is the path that marks danger messages read.
        // In list mode, every message is marked read.
        if (fromType == 10001) {
            if (level == EZMessage.LEVEL_WARNING) {
                // 警戒的时候需要清除
                MsgManager.getInstance(this).syncAndMarkReadByLevels(new int[]{level});
            }
        } else {
            MsgManager.getInstance(this).syncAndMarkAllRead();
        }
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_alarm_dialog;
    }


    @Override
    public void onPage(List<EZMessage> ms, boolean isLatest) {
        if (fromType != 10001) {
            // 非报警对话框，是报警通知列表。
            reloadMessages();
        }
    }

    @Override
    public void initView() {
        // Binds the views and click handlers. The report button and the report link both open the
        // same report screen.
        this.messageList = (PullToRefreshListView) findViewById(R.id.message_list);
        this.closeButton = (ImageView) findViewById(R.id.btn_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeAlarm();
            }
        });
        this.reportButton = (ImageView) findViewById(R.id.btn_danger_report);
        reportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMessageReport();
            }
        });
        this.alarmIcon = (ImageView) findViewById(R.id.alarm_level_icon);
        this.hintText = (TextView) findViewById(R.id.c_hint_tv);
        this.titleText = (TextView) findViewById(R.id.c_title_tv);
        this.reportLink = (TextView) findViewById(R.id.danger_report);
        reportLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMessageReport();
            }
        });
        this.emptyView = (LinearLayout) findViewById(R.id.message_empty_container);
        this.clearButton = (TextView) findViewById(R.id.clear_alarm);
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showClearDialog();
            }
        });
        this.callButton = (TextView) findViewById(R.id.call_alarm);
        callButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCallDialog();
            }
        });
        this.levelBanner = (RelativeLayout) findViewById(R.id.alarm_level_banner);
        this.divider = findViewById(R.id.banner_divider);
    }

    @Override
    public void onNewPushMessage(EZMessage msg) {
        int level = msg.getLevel();
        if (fromType == 10001) {
            // 对话框。
            if (level > this.level) {
                // 级别升高
                updateLevelViews(level);
                reloadMessages();
            } else if (level == this.level) {
                reloadMessages();
            }
        } else {
            if (level > this.level) {
                // 级别升高
                updateLevelViews(level);
            }
        }
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    /**
     * On Android M and later, CALL_PHONE is checked first and requested with request code 1 if it
     * is missing; the call is placed only when the permission is already granted. Older versions
     * dial straight away.
     */
    public void showCallDialog(){
        if(callDialog == null){
            callDialog = DialogUtils.createDialog(this, "110");
            callDialog.setTwoButtons(true);
            callDialog.setType(0);
            callDialog.setButtonTexts(ResUtils.getString2(R.string.dialog_button_right_title),ResUtils.getString2(R.string.voice_call_title));
        }
        callDialog.setCallback(new DialogCallback(){
            @Override
            public void DialogsCallBack(DialogButton button, CommonDialog dialog) {
                switch(button) {
                    case leftButton:
                        dialog.cancel();
                        break;
                    case rightButton:
                        dialog.cancel();
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                            List<String> mPermissionList = new ArrayList<>();
                            // The list can hold at most this one permission, so an empty list
                            // means it is granted.
                            if (ContextCompat.checkSelfPermission(AlarmDialogActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                mPermissionList.add(Manifest.permission.CALL_PHONE);
                            }
                            if (mPermissionList.size() == 0) {
                                dialPolice();
                            } else {
                                ActivityCompat.requestPermissions(AlarmDialogActivity.this, mPermissionList.toArray(new String[mPermissionList.size()]), 1);
                            }
                        }else{
                            dialPolice();
                        }
                        break;
                }
            }
        });
        callDialog.show();
    }

    /**
     * ACTION_CALL places the call without a dial screen and needs the CALL_PHONE permission.
     */
    public void dialPolice(){
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:110"));
        startActivity(intent);
    }


    /**
     * Replaces the list with the newest messages, sizing the query to the current row count plus
     * 20 so rows already paged in are kept. For example, 35 shown rows gives a query of 55. The
     * query runs on the calling thread, while the view updates are posted.
     */
    public void reloadMessages() {
        // The adapter is null until setupList has run.
        if (adapter != null) {
            int pageSize = adapter.getCount() + 20;
            final List<EZMessage> list = MsgManager.getInstance(this).queryMessages(-1, levelFilter(), -1, true, pageSize);
            Logger.i("AlarmDialogFragment", "reloadMessageList:" + (list == null ? 0 : list.size()));
            handler.post(new Runnable() {

                @Override
                public void run() {
                    // An empty result calls showEmpty, which resets the level to 0 and hides the
                    // banner and hint.
                    if (list == null || list.isEmpty()) {
                        showEmpty();
                    } else {
                        showList();
                        adapter.setMessages(list);
                    }
                }
            });
            // Posted after the update runnable, so the refresh indicator stops only after the new
            // rows are set.
            completeRefresh();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloads every time the screen becomes visible, which picks up messages that arrived
        // while it was hidden.
        reloadMessages();
    }

}
