/*
 * Drives the feedback conversation screen. On create it shows a 10-entry page from the local reply
 * table, or fetches everything from the server when that table is empty, then passes the id of the
 * latest stored entry to the server. Every send goes through sendWithLogin, which first creates an
 * app user when no token exists; sendFeedback then puts the entry on screen and submits it. The
 * callback classes store results and post screen updates through handler. Push messages and
 * NetworkReceiver both send message 0 to ReplyHandler, which re-runs loadLastSuccessFeedback, and
 * pageIndex counts the DB pages shown.
 */
package com.cydalin.ui.entrance.feedback;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.cydalin.base.BaseActivity;
import com.cydalin.base.BasePresenter;
import com.cydalin.business.feedback.FeedbackFactory;
import com.cydalin.business.feedback.FeedbackService;
import com.cydalin.business.feedback.helper.FeedbackImageManager;
import com.cydalin.business.feedback.helper.FeedbackImageUtils;
import com.cydalin.business.feedback.bean.FeedbackReplyInfo;
import com.cydalin.business.message.MessageCenter;
import com.cydalin.business.message.listener.MessageRemoveListener;
import com.cydalin.business.user.UserManager;
import com.cydalin.business.user.session.UserPrefs;
import com.cydalin.common.util.LoadingHelper;
import com.cydalin.common.util.Logger;
import com.cydalin.common.util.NetworkUtils2;
import com.cydalin.common.util.ResUtils;
import com.cydalin.common.util.StringUtils;
import com.cydalin.core.db.bean.EZMessage;
import com.cydalin.core.db.repository.FeedbackReplyRepository;
import com.cydalin.spotmauasfsdrsijh.R;
import com.cydalin.ui.BaseSpotmauActivity;
import com.cydalin.ui.entrance.activity.FeedBackActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Presenter for the feedback screen. It shows the local DB first and then syncs with the server.
 * It sends text, score and log messages, and re-syncs when a feedback-reply message is pushed or
 * the network comes back.
 */
public class FeedbackPresenter extends BasePresenter implements MessageRemoveListener {
    /**
     * Package-visible because SendCallback uses it to fetch the server copy of a just-sent entry.
     */
    final FeedbackService feedbackService = FeedbackFactory.getInstance();
    private final FeedbackImageManager imageManager = FeedbackImageManager.getInstance();
    /**
     * Shared with LoginCallback and LoadCallback, which dismiss the progress that this class
     * shows.
     */
    final LoadingHelper loadingView = new LoadingHelper(getActivity());
    /**
     * Index of the next 10-entry DB page to query. It is set to 1 after a first server load and
     * raised only when a page comes back non-empty.
     */
    private int pageIndex = 0;
    /**
     * Null while not registered, which lets unregisterNetworkReceiver skip a second unregister.
     */
    private NetworkReceiver networkReceiver;

    /**
     * Set by attach; callbacks and runnables reach the screen through this field, so it must be
     * set before any load or send.
     */
    FeedBackActivity activity;
    public FeedbackPresenter(BaseSpotmauActivity activity) {
        super(activity);
    }

    @Override
    public void init() {
        // Push messages, NetworkReceiver and postReplyRefresh all go through handler, so they need
        // this to have run first.
        this.handler = new ReplyHandler(this);
    }

    public void onNewIntent(Intent intent) {

    }

    @Override
    public void attach(BaseActivity view) {
        // The view must be a FeedBackActivity, or this cast throws ClassCastException.
        this.activity = (FeedBackActivity) view;
    }


    /**
     * 为新建的DB记录添加反馈者编号
     */
    final List<FeedbackReplyInfo> bindFeedbackId(List<FeedbackReplyInfo> onlineReplyList, String userIdEncoded) {
        // The stored count is the base for new local ids: with 5 entries stored and 3 fetched, the
        // fetched ones get localMessageid 6, 7 and 8.
        int dbCount = FeedbackReplyRepository.countByFeedbackId(userIdEncoded);
        List<FeedbackReplyInfo> saveFeedbackList = null;
        // A null input gives a null result; the entries are changed in place, and the returned
        // list holds the same objects.
        if (onlineReplyList != null && onlineReplyList.size() >= 0) {
            saveFeedbackList = new ArrayList<>();
            for (int i = 0; i < onlineReplyList.size(); i++) {
                FeedbackReplyInfo replyInfo = onlineReplyList.get(i);
                replyInfo.feedback_id = userIdEncoded;
                replyInfo.localMessageid = dbCount + i + 1;
                // Log entries get the fixed archive path below as their localPath.
                if ("log".equals(replyInfo.content_type)) {
                    replyInfo.localPath = "/mnt/sdcard/com.ez1719.app/log.zip";
                }
                saveFeedbackList.add(replyInfo);
            }
        }

        return saveFeedbackList;
    }


    /**
     * 发送新反馈
     *
     * @param content     内容
     */
    void sendFeedback(String content, String contentType, String localPath) {
        final String userIdEncoded = FeedbackImageUtils.getUserIdEncoded();
        FeedbackReplyInfo replyInfo = new FeedbackReplyInfo();
        replyInfo.content = content;
        replyInfo.content_type = contentType;
        replyInfo.localPath = localPath;
        replyInfo.status = 0;
        replyInfo.type = "feedback";

        // The local id is one past the number of entries stored for this user; message_id holds
        // the same value until SendCallback replaces it with the server's id.
        final int dbCount = FeedbackReplyRepository.countByFeedbackId(userIdEncoded);
        replyInfo.localMessageid = dbCount + 1;
        replyInfo.message_id = replyInfo.localMessageid;
        replyInfo.ctime = FeedbackImageUtils.currentTimeString();
        // The entry is shown with status 0 before it is submitted; it reaches the DB only later,
        // from SendCallback or SyncReplyCallback.
        activity.addReply(replyInfo);

        feedbackService.submitFeedback(replyInfo.content_type, replyInfo.content,
                new SendCallback(this, replyInfo, userIdEncoded));
    }

    /**
     * @param replies   反馈列表
     * @param loadType  0 在线刷新，1 加载更多，2 最新，3 首次加载
     */
    void showReplies(List<FeedbackReplyInfo> replies, int loadType, boolean isDescend) {
        switch (loadType) {
            case 0:
                // Type 0 passes the server list through unchanged, for RefreshCallback.
                activity.updateReplies(replies);
                break;
            case 1:
                // A null or empty page means there are no older entries, so pageIndex stays the
                // same and the same page is asked for next time.
                if (replies == null || replies.size() <= 0) {
                    return;
                }
                pageIndex++;
                // The DB page is shown in the reverse of the order queryReplyPage returns it.
                Collections.reverse(replies);
                activity.addOlderReplies(replies, isDescend);
                break;
            case 2:
                // Replaces the whole list with the reversed page; OnlineReplyCallback passes page
                // 0 here.
                Collections.reverse(replies);
                activity.setReplies(replies);
                break;
            case 3:
                //总条数大于10时，只显示最后10条
                if (replies.size() > 10) {
                    activity.setReplies(replies.subList(replies.size() - 10, replies.size()));
                } else {
                    activity.setReplies(replies);
                }

                pageIndex = 1;
                break;

        }
    }

    /**
     * 确认登录后再发送用户反馈
     *
     * @param content     反馈内容
     * @param contentType text/score/log
     */
    private void sendWithLogin(final String content, final String contentType, final String localPath) {
        // Without a token the send waits for makeAppUser; LoginCallback dismisses this progress
        // and then calls sendFeedback.
        if (UserPrefs.getToken() == null) {
            loadingView.showProgress("正在发送数据");
            UserManager.getInstance().makeAppUser(null, new LoginCallback(this, content, contentType, localPath));
        } else {//已有用户信息，直接发送
            sendFeedback(content, contentType, localPath);
        }
    }

    /**
     * 获取上次成功反馈的最新消息，并与服务器同步
     */
    final void loadLastSuccessFeedback() {
        final String user = FeedbackImageUtils.getUserIdEncoded();
        FeedbackReplyInfo lastSuccessFeedbackInfo = FeedbackReplyRepository.getLatestReply(user);
        // 0 is sent when nothing is stored for this user; this uses getLatestReply, while
        // refreshOnline uses findSucceededReply.
        int lastServerFeedbackId = null != lastSuccessFeedbackInfo ? lastSuccessFeedbackInfo.message_id : 0;
        Logger.debug("FeedbackController", "getLastSuccessFeedbackInfo:" + lastSuccessFeedbackInfo);
        // OnlineReplyCallback stores and shows the result only when it holds a reply.
        feedbackService.getFeedbackReplies(user, lastServerFeedbackId, new OnlineReplyCallback(this, user));
    }

    /**
     * 从数据库中优先加载反馈，未加载到，则与服务端同步
     */
    private void loadLocalReplies() {
        final String userIdEncoded = FeedbackImageUtils.getUserIdEncoded();
        final int count = FeedbackReplyRepository.countByFeedbackId(userIdEncoded);
        Logger.debug("FeedbackController", "count:" + count);
        loadingView.showProgress(ResUtils.getString2(R.string.data_loading));
        // An empty table triggers a full server fetch from id 0, handled by LoadCallback, which
        // also dismisses this progress.
        if (count <= 0) {
            feedbackService.getFeedbackReplies(userIdEncoded, 0, new LoadCallback(this, userIdEncoded));
        } else {
            final List<FeedbackReplyInfo> replyListInDb = FeedbackReplyRepository
                    .queryReplyPage(userIdEncoded, 10, pageIndex);
            // Shown as an older page in descending mode; this raises pageIndex from 0 to 1 when
            // the page is non-empty.
            showReplies(replyListInDb, 1, true);
            loadingView.dismissProgress();

            // Runs after the DB page is on screen, to pick up server entries past the latest
            // stored one.
            loadLastSuccessFeedback();
        }
    }

    public void sendText(String feedbackContent) {
        // The network is checked before the input, so empty input while offline shows only the
        // network message.
        if (!NetworkUtils2.isNetworkAvailable(activity)) {
            loadingView.showThrottledToastText(ResUtils.getString2(R.string.network_exception));
        }else if (StringUtils.isEmpty(feedbackContent)) {
            loadingView.showThrottledToastText(ResUtils.getString2(R.string.input_not_null));
        } else {
            sendWithLogin(feedbackContent, "text", null);
        }
    }

    public void sendScore(int score) {
        // The score is sent as its decimal text, so 4 becomes "4", with content type score.
        sendWithLogin(score + "", "score", null);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        loadData();
        // If a connectivity broadcast arrives on registration, the receiver's flags start false,
        // so a connected network counts as new and sends message 0.
        registerNetworkReceiver();
        MessageCenter.getMessageManager().addOnPushMessageListener(this);
    }

    @Override
    public void onNewPushMessage(EZMessage message) {
        String go = message.getGo_v();
        Logger.debug("FeedbackController", "go:" + go);
        if ("USER_FEEDBACK_REPLY".equals(go)) {
            // Only feedback-reply pushes re-sync; ReplyHandler skips the reload when the activity
            // is finishing.
            handler.sendEmptyMessage(0);
        }
    }

    @Override
    public void onDestroy() {
        // The receiver and the push listener are removed before super.onDestroy, so neither keeps
        // delivering to this presenter.
        unregisterNetworkReceiver();
        MessageCenter.getMessageManager().removeOnPushMessageListener(this);
        super.onDestroy();
    }

    private void registerNetworkReceiver() {
        networkReceiver = new NetworkReceiver(this);
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        activity.registerReceiver(networkReceiver, intentFilter);
    }

    private void unregisterNetworkReceiver() {
        if (networkReceiver != null) {
            activity.unregisterReceiver(networkReceiver);
            networkReceiver = null;
        }
    }

    final void postReplyRefresh() {
        // refreshFromDb, refreshOnline and RefreshCallback call this on success and on failure, so
        // the refresh indicator is ended in both cases.
        handler.post(new ReplyRefreshRunnable(this));
    }

    public BaseSpotmauActivity getActivity() {
        // Returns the field set by attach, so it is null before attach runs.
        return this.activity;
    }

    /**
     * 弹出选择文件界面
     */
    public void openImagePicker() {
        if (!NetworkUtils2.isNetworkAvailable(activity)) {
            loadingView.showThrottledToastText(ResUtils.getString2(R.string.network_exception_check_retry));
        } else {
            FeedbackImageUtils.pickImage(activity, 1);
        }
    }

    /**
     * 发送本地日志
     */
    public void sendLog() {
        if (!NetworkUtils2.isNetworkAvailable(activity)) {
            loadingView.showThrottledToastText(ResUtils.getString2(R.string.network_exception_check_retry));
        } else {
            String srcPath = Logger.getLogDir();
            // The archive is written inside the same log directory. A null path from zipDirectory
            // means nothing is sent.
            String desPath = Logger.getLogDir() + File.separator + "log.zip";
            String logPath = FeedbackImageUtils.zipDirectory(srcPath, desPath);
            if (logPath == null) {
                loadingView.showThrottledToastText(ResUtils.getString2(R.string.network_exception));
            } else {
                // The whole archive is sent as Base64 content, and logPath is kept as localPath.
                sendWithLogin(FeedbackImageUtils.fileToBase64(logPath), "log", logPath);
            }
        }
    }

    /**
     * 发送选中的图片
     */
    public void sendImage(String localPath) {
        if (!NetworkUtils2.isNetworkAvailable(activity)) {
            loadingView.showThrottledToastText(ResUtils.getString2(R.string.network_exception_check_retry));
        } else {
            // Sent as Base64 like the log; the file path is kept as localPath.
            sendWithLogin(FeedbackImageUtils.bitmapToBase64(FeedbackImageUtils.loadScaledBitmap(activity, localPath)),
                    "image", localPath);
        }
    }

    public void loadData() {
        loadLocalReplies();
    }

    public void refreshFromDb() {
        if (!NetworkUtils2.isNetworkAvailable(activity)) {
            loadingView.showThrottledToastText(ResUtils.getString2(R.string.network_exception_check_retry));
            // The refresh indicator is ended even when offline.
            postReplyRefresh();
        } else {
            String userId = FeedbackImageUtils.getUserIdEncoded();
            // Uses the current pageIndex, so each pull loads the next older page; showReplies
            // raises pageIndex only when the page is non-empty.
            List<FeedbackReplyInfo> replyInfos = FeedbackReplyRepository.queryReplyPage(userId,
                    10, pageIndex);

            showReplies(replyInfos, 1, false);
            postReplyRefresh();

            Logger.debug("FeedbackController", "from db");
        }
    }

    public void refreshOnline() {
        if (!NetworkUtils2.isNetworkAvailable(activity)) {
            loadingView.showThrottledToastText(ResUtils.getString2(R.string.network_exception_check_retry));
            postReplyRefresh();
        } else {
            final String userIdEncoded = FeedbackImageUtils.getUserIdEncoded();
            // The starting id comes from findSucceededReply's entry, or 0 when it finds none.
            FeedbackReplyInfo lastSuccessFeedbackInfo = FeedbackReplyRepository.findSucceededReply(userIdEncoded);
            Logger.debug("FeedbackController", "getLastSuccessFeedbackInfo:" + lastSuccessFeedbackInfo);
            int lastServerFeedbackId = null != lastSuccessFeedbackInfo ? lastSuccessFeedbackInfo.message_id : 0;
            // RefreshCallback saves and shows the result, then ends the refresh.
            feedbackService.getFeedbackReplies(userIdEncoded, lastServerFeedbackId, new RefreshCallback(this, userIdEncoded));
        }
    }
}
