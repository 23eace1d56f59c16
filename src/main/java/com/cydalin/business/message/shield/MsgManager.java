/*
 * Process-wide singleton that receives push and offline messages, stores them through
 * MessageRepository and sends events to weakly held listeners on the main thread. Live pushes pass
 * through MessageQueueProcessor, which batches them and calls dispatchMessages. Offline pages are
 * collected in offlineCache until the expected total arrives, then dispatched in one go.
 * dispatchMessages inserts inbox messages, raises doorbell, danger and warning notifications
 * through the MessageOperator with one-minute rate limits, and posts dispatcher runnables for the
 * listeners. The query and mark-read methods are scoped to the user that currentUserId returns.
 */
package com.cydalin.business.message.shield;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.cydalin.business.device.ipc.IPCSettingData;
import com.cydalin.business.family.util.FamilyUtils;
import com.cydalin.business.message.MessageCenter;
import com.cydalin.business.message.PushMessageParser;
import com.cydalin.business.message.bean.PushMessage;
import com.cydalin.business.message.bean.UserMessage;
import com.cydalin.business.message.listener.CountListener;
import com.cydalin.business.message.listener.EZMessageDao2;
import com.cydalin.business.message.listener.MessageAddListener;
import com.cydalin.business.message.listener.MessageListListener;
import com.cydalin.business.message.listener.MessageOperator;
import com.cydalin.business.message.listener.MessagePageListener;
import com.cydalin.business.message.listener.MessageRemoveListener;
import com.cydalin.business.user.UserManager;
import com.cydalin.business.user.bean.User;
import com.cydalin.business.zone.holder.ZoneManager;
import com.cydalin.common.util.JsonUtils;
import com.cydalin.common.util.Logger;
import com.cydalin.core.db.bean.EZMessage;
import com.cydalin.core.db.repository.DeviceRepository;
import com.cydalin.core.db.repository.MessageRepository;
import com.cydalin.core.device.Device;
import com.cydalin.core.device.DeviceCategory;
import com.cydalin.core.gpb.ProtoSerializable;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MsgManager implements EZMessageDao2, ProtoSerializable {

    private static MsgManager instance;

    private Context context;
    private MessageOperator notifier = null;
    /**
     * Bound to the main looper, so every dispatcher and notifier posted through it runs on the UI
     * thread in the order it was posted; a dispatcher posts its notifiers again, so each listener
     * call comes two messages later.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Each listener list is created on first add and holds weak references, so it does not keep a
     * listener alive; a listener with no other strong reference is skipped at dispatch time.
     */
    List<WeakReference<MessageAddListener>> dangerListeners;
    List<WeakReference<MessageListListener>> batchListeners;
    List<WeakReference<MessagePageListener>> listListeners;
    List<WeakReference<MessageRemoveListener>> dbChangeListeners;
    List<WeakReference<CountListener>> unreadCountListeners;

    /**
     * Shared with MessageQueueProcessor, which uses this list as its lock and its wait/notify
     * monitor; touch it only inside synchronized(pendingMessages).
     */
    List<EZMessage> pendingMessages;
    private MessageRepository messageDao;
    private MessageQueueProcessor queueProcessor;

    /**
     * isDoorbellValid compares against this map to drop a repeat ring from the same device within
     * 60 seconds.
     */
    private Map<String, Long> lastDoorbellTimes;//按设备来区分呼叫时间
    /**
     * Keyed by user id, like lastWarningTimes below, so switching accounts does not carry over
     * another user's danger or warning rate limit.
     */
    private Map<Integer, Long> lastDangerTimes;//按账号来区分报警时间
    private Map<Integer, Long> lastWarningTimes;//按账号来区分警告时间

    /**
     * Holds the largest total reported so far across offline pages, and goes back to 0 after the
     * cache is dispatched.
     */
    private int offlineTotal;
    /**
     * Holds raw offline JSON strings for at most one user at a time: a page for a user with no
     * entry clears the map first.
     */
    private Map<Integer, List<String>> offlineCache;

    private MsgManager(Context context) {
        pendingMessages = new ArrayList<EZMessage>();
        lastDoorbellTimes = new HashMap<String, Long>();
        lastDangerTimes = new HashMap<Integer, Long>();
        lastWarningTimes = new HashMap<Integer, Long>();
        offlineCache = new HashMap<Integer, List<String>>();

        this.context = context;
        messageDao = MessageRepository.getInstance();
        queueProcessor = new MessageQueueProcessor(this);
        // The worker thread starts here and blocks on pendingMessages until the first enqueue.
        queueProcessor.start();
    }


    /**
     * Returns midnight, in the default time zone, of the day that holds the timestamp, or of today
     * when passed -1; callers add 86,400,000 ms to get the end of that day.
     */
    private long startOfDay(long current_timestamp) {

        GregorianCalendar time = new GregorianCalendar();
        if (current_timestamp != -1) {
            time.setTimeInMillis(current_timestamp);
        }

        GregorianCalendar ret = new GregorianCalendar();
        // clear() zeroes hour, minute, second and millisecond, so only the date fields set below
        // remain.
        ret.clear();
        ret.set(GregorianCalendar.YEAR, time.get(GregorianCalendar.YEAR));
        ret.set(GregorianCalendar.MONTH, time.get(GregorianCalendar.MONTH));
        ret.set(GregorianCalendar.DAY_OF_MONTH, time.get(GregorianCalendar.DAY_OF_MONTH));

        return ret.getTimeInMillis();
    }


    /**
     * Only the first call's Context is kept; later calls return the same instance whatever context
     * they pass.
     */
    public static synchronized MsgManager getInstance(Context context) {
        if (instance == null) {
            instance = new MsgManager(context);
        }
        return instance;
    }

    private void postUnreadCount(int unreadCount) {
        // The count is captured now, while CountChangedDispatcher reads the listener list only
        // when it runs on the main thread.
        handler.post(new CountChangedDispatcher(this, unreadCount));
    }

    private void logQuery(String fcName, int[] subTypes, long ct, long startTime, long endTime) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy年M月d日 HH:mm:ss");
        String beforeStr = "-1";
        String startStr = "-1";
        String endStr = "-1";
        if (ct != -1) {
            beforeStr = format.format(ct);
        }
        if (startTime != -1) {
            startStr = format.format(startTime);
        }
        if (endTime != -1) {
            endStr = format.format(endTime);
        }
        StringBuilder subTypeSBuilder = new StringBuilder();
        if (subTypes != null) {
            for (int subType : subTypes) {
                subTypeSBuilder.append(subType + " ");
            }
        }
        Logger.d("MsgManager", "subTypes=" + subTypeSBuilder.toString() + " ct=" + beforeStr + " start=" + startStr + " end=" + endStr);
    }

    /**
     * Sends read and pushed id arrays to the message store in chunks of at most 1000, pairing
     * chunk i of each array in one updateMessageStatus call and passing null once an array is used
     * up. Example: 2,500 read ids and 800 pushed ids give three rounds: read 0-999 with pushed
     * 0-799, then read 1000-1999 with null, then read 2000-2499 with null.
     */
    private void syncInBatches(int[] readIds, int[] pushedIds) {
        int readLen = readIds == null ? 0 : readIds.length;
        // Ceiling division: 1000 ids give 1 group, 1001 give 2, and 0 give 0, so an empty pair
        // makes no call.
        int readGroupCount = readLen % 1000 > 0 ? (1 + readLen / 1000) : (readLen / 1000);

        int pushLen = pushedIds == null ? 0 : pushedIds.length;
        int pushGroupCount = pushLen % 1000 > 0 ? (1 + pushLen / 1000) : (pushLen / 1000);

        int maxGroupCount = Math.max(readGroupCount, pushGroupCount);


        int[] readList = null;
        int[] pushList = null;
        for (int i = 0; i < maxGroupCount; i++) {
            int start = i * 1000;
            int end = i * 1000 + 1000;

            //read messages
            if (start < readLen && end < readLen) {
                // When end equals readLen this test fails, and the next branch takes the same full
                // slice up to readLen.
                readList = Arrays.copyOfRange(readIds, start, end);
            } else if (start < readLen && end >= readLen) {
                readList = Arrays.copyOfRange(readIds, start, readLen);
            } else {
                readList = null;
            }

            //pushed messages
            if (start < pushLen && end < pushLen) {
                pushList = Arrays.copyOfRange(pushedIds, start, end);
            } else if (start < pushLen && end >= pushLen) {
                pushList = Arrays.copyOfRange(pushedIds, start, pushLen);
            } else {
                pushList = null;
            }

            MessageCenter.getStore().updateMessageStatus(readList, pushList, null);
        }
    }

    /**
     * True when more than 60 seconds have passed since lastTime; a null time counts as 0, so the
     * first event for a key passes.
     */
    private boolean isExpired(Long lastTime) {
        if (lastTime == null) {
            lastTime = 0L;
        }
        long dTime = System.currentTimeMillis() - lastTime;
        if (dTime > 60 * 1000) {//超过60秒
            return true;
        }
        return false;
    }

    /**
     * Matches the two bell event names without regard to case; a null go_v gives false.
     */
    public static boolean isBellEvent(String go_v) {
        return "EVENT_RINGING_BELL".equalsIgnoreCase(go_v) || "EVENT_ANSWER_BELL".equalsIgnoreCase(go_v);
    }

    private PushMessage parsePush(String data) {
        return new PushMessageParser(data).parse();
    }

    private void postDangerMessage(EZMessage message) {
        handler.post(new DangerMessageDispatcher(this, message));
    }

    /**
     * 将一批消息分发给分页监听者
     */
    private void postOfflineBatch(List<EZMessage> messages, boolean isRefresh) {
        // isRefresh reaches the listeners as the fullSync flag of onPage.
        handler.post(new OfflineMessageDispatcher(this, messages, isRefresh));
    }

    private void postBatch(List<EZMessage> messages) {
        handler.post(new BatchDispatcher(this, messages));
    }

    private void postDbChanged(EZMessage message) {
        handler.post(new DbChangedDispatcher(this, message));
    }

    private void postHomeMessage(EZMessage message) {
        //只处理当前家庭的区域更新消息
        if (message.getHomeId() == FamilyUtils.getHomeId()) {
            // ZoneUpdateHandler decides on the main thread whether this is a home-zone,
            // zone-device or zone-scene update, or none of them.
            handler.post(new ZoneUpdateHandler(this, message));
        }
    }

    /**
     * Defaults to true, so a missing device id, an unknown device, a non-doorbell device or
     * unreadable extra data all let the ring through; only a doorbell whose settings turn
     * visitorRingNotify off returns false.
     */
    private boolean isVisitorRingEnabled(String devId) {
        boolean visitorRingNotify = true;
        if (!TextUtils.isEmpty(devId)) {
            Device device = DeviceRepository.getInstance().queryDevice(devId);
            if (device != null && DeviceCategory.Doorbell.equals(device.category)) {
                IPCSettingData settingData = JsonUtils.fromJson2(device.getExtraData(), IPCSettingData.class);
                if (settingData != null) {
                    visitorRingNotify = settingData.visitorRingNotify;
                }
            }
        }
        return visitorRingNotify;
    }

    private void notifyDanger(EZMessage message) {
        // The timestamp is stored before the notifier call, so another danger message within a
        // minute is suppressed even when no notifier is set.
        lastDangerTimes.put(currentUserId(), System.currentTimeMillis());
        if (notifier != null) {
            notifier.onDangerMessage(context, message);
        }
    }

    /**
     * Handles each live push for notifications: a bell event goes only to the doorbell path, and
     * otherwise danger comes before warning. Home, zone and listener updates are posted whichever
     * branch ran. An exception from one message is logged and the loop goes on with the next.
     */
    private void addPushMessages(List<EZMessage> ezMessages) {
        for (EZMessage message : ezMessages) {
            if (message == null) continue;
            try {
                if (isBellEvent(message.getGo_v())) {
                    notifyDoorbell(message);
                } else if (message.isDanger() && isDangerValid()) {
                    notifyDanger(message);
                } else if (message.isWarning() && isWarningValid()) {
                    notifyWarning(message);
                }
                if (message.isHomeMsg()) {
                    postDangerMessage(message);//实时更新家庭消息
                }
                postHomeMessage(message);//当前家庭的区域更新
                postDbChanged(message);
            } catch (Exception e) {
                Logger.e("MsgManager", "addPushMessage:fail to notify! msg=" + message);
            }
        }
    }

    /**
     * Keeps the input order and one EZMessage per string, each stamped with the current user id.
     */
    private List<EZMessage> toEZMessages(List<String> data) {
        List<EZMessage> messages = new ArrayList<EZMessage>();
        for (String json : data) {
            PushMessage item = parsePush(json);
            EZMessage message = EZMessage.fromPushMessage(item);
            message.setUserId(currentUserId());
            messages.add(message);
        }
        return messages;
    }

    private void notifyWarning(EZMessage ezMessage) {
        lastWarningTimes.put(currentUserId(), System.currentTimeMillis());
        if (notifier != null) {
            notifier.onWarningMessage(context, ezMessage);
        }
    }

    private void notifyDoorbell(EZMessage ezMessage) {
        //只处理当前家庭的事件消息
        if (ezMessage.getHomeId() == FamilyUtils.getHomeId()) {
            // An answer event passes isBellEvent in addPushMessages but stops here, so it raises
            // no doorbell, danger or warning notification.
            if ("EVENT_RINGING_BELL".equalsIgnoreCase(ezMessage.getGo_v())) {
                //只处理2分钟内的呼叫消息
                if ((System.currentTimeMillis() - ezMessage.getCt()) < 120 * 1000) {
                    if (isDoorbellValid(ezMessage)) {//同一设备1分钟内重复呼叫无效
                        //如果VisitorRing为false，没处理呼叫
                        if (isVisitorRingEnabled(ezMessage.getDeviceId())) {
                            // Recorded only after every check passes, so a suppressed or disabled
                            // ring does not restart the device's 60-second window.
                            lastDoorbellTimes.put(ezMessage.getDeviceId(), System.currentTimeMillis());
                            if (notifier != null) {
                                notifier.onDoorbellMessage(context, ezMessage);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns -1 when no user is logged in. Only markAllSeen checks for it before querying.
     */
    final int currentUserId() {
        User user = currentUser();
        return user == null ? -1 : user.getUserId();
    }

    private User currentUser() {
        return UserManager.getInstance().getCurrentUser();
    }

    private boolean isDoorbellValid(EZMessage ezMessage) {
        Long lastTime = lastDoorbellTimes.get(ezMessage.getDeviceId());

        boolean isValid = isExpired(lastTime);

        if (!isValid) {
            Logger.d("MsgManager", "isDoorbellMsgValid:isValid=" + isValid);
        }

        return isValid;
    }

    /**
     * The key comes from currentUserId, so every logged-out call shares the -1 key.
     */
    private boolean isDangerValid() {
        int userId = currentUserId();
        Long lastTime = lastDangerTimes.get(userId);

        boolean isValid = isExpired(lastTime);

        if (!isValid) {
            Logger.d("MsgManager", "isDangerMsgValid:isValid=" + isValid);
        }

        return isValid;
    }

    private boolean isWarningValid() {
        int userId = currentUserId();
        Long lastTime = lastWarningTimes.get(userId);

        boolean isValid = isExpired(lastTime);

        if (!isValid) {
            Logger.d("MsgManager", "isWarningMsgValid:isValid=" + isValid);
        }

        return isValid;
    }

    @Override
    public int markAllSeen() {
        int userId = currentUserId();
        if (userId != -1) {
            return messageDao.markReadByUserId(userId);
        } else {
            return -1;
        }
    }

    /**
     * Stores the batch and, only when rows were written, posts a count event and the loaded-list
     * event. The value given to postUnreadCount is the first message's getMsgType(), or -1 when
     * the list is empty.
     */
    public int insertMessages(List<EZMessage> messages) {

        Logger.d("MsgManager", "insertMessage with transaction:msgs count=" + messages.size());
        int rowCount = messageDao.insertMessages(messages);
        Logger.d("MsgManager", "insertMessage with transaction:msg row count=" + rowCount);

        if (rowCount > 0) {
            if (messages.size() > 0) {
                EZMessage message = messages.get(0);
                postUnreadCount(message.getMsgType());
                postBatch(messages);
            } else {
                postUnreadCount(-1);
            }
        }

        return rowCount;
    }

    @Override
    public int markReadByIds(long[] ids) {
        return messageDao.markReadByIds(ids);
    }

    /**
     * Sends the read and pending ids for these levels to the store in chunks, and only then marks
     * them read in the repository, returning the repository's count.
     */
    public int syncAndMarkReadByLevels(int[] levels) {
        int userId = currentUserId();

        //清除前先同步已读和推送状态
        int[] readIds = messageDao.findUnreadIds(userId, levels);
        int[] pushedIds = messageDao.findPendingIds(userId, levels);
        syncInBatches(readIds, pushedIds);

        return messageDao.markReadByLevels(currentUserId(), levels);
    }


    /**
     * 查询指定家庭、等级的未读消息数
     *
     * @param homeId 家庭id
     * @param levels 多个等级值
     */
    @Override
    public long countMessages(int homeId, int[] levels) {
        return countMessages(homeId, levels, false);
    }

    /**
     * 查询指定家庭、等级的未读消息数
     *
     * @param homeId 家庭id
     * @param levels 多个等级值
     */
    public long countMessages(int homeId, int[] levels, boolean showPublic) {
        int userId = currentUserId();

        return messageDao.countByConditions(userId, homeId, levels, showPublic);
    }

    public List<EZMessage> queryMessages(int zoneId, int homeId, int[] levels, long ct, boolean ascOrder, int pageSize) {
        // Both time bounds are passed as -1, so no time window is applied.
        return messageDao.queryMessagesFiltered(zoneId, currentUserId(), homeId, levels, ct, true, ascOrder, true, pageSize, -1, -1);
    }

    public List<EZMessage> queryMessages(int homeId, int[] levels, long ct, boolean ascOrder, int pageSize) {
        return queryMessages(-1, homeId, levels, ct, ascOrder, pageSize);
    }

    /**
     * A given startTime widens to that whole calendar day: a startTime at 15:30 gives start at
     * that midnight and end 24 h later; -1 leaves both bounds at -1.
     */
    public List<EZMessage> queryMessagesByTime(int zoneId, int[] subTypes, String deviceId, long ct, boolean ascOrder, int pageSize, long startTime) {
        long start = -1;
        long end = -1;

        if (startTime != -1) {
            start = startOfDay(startTime);
            end = start + 24 * 3600 * 1000;
        }

        logQuery("queryMessageList", subTypes, ct, start, end);
        return messageDao.queryMessagesByCriteria(-1, zoneId, currentUserId(), subTypes, deviceId, ct, ascOrder, true, pageSize, start, end, false);
    }

    @Override
    public List<EZMessage> queryMessages(long ct, boolean ascOrder, int pageSize, boolean desc, long startTime) {
        long start = -1;
        long end = -1;

        if (startTime != -1) {
            start = startOfDay(startTime);
            end = start + 24 * 3600 * 1000;
        }
        // The level filter here is fixed to the single value 3.
        return messageDao.queryMessagesByRange(currentUserId(), new int[]{3}, ct, ascOrder, pageSize, desc, start, end);
    }

    @Override
    public List<EZMessage> queryMessagesByType(int[] subTypes, String deviceId, long ct, boolean ascOrder, int pageSize, long startTime) {
        return queryMessagesByTime(-1, subTypes, deviceId, ct, ascOrder, pageSize, startTime);
    }


    @Override
    public void addOnHomeMessageListener(MessageAddListener listener) {
        // Created lazily, so a dispatcher that runs before any registration sees null and posts
        // nothing.
        if (dangerListeners == null) {
            dangerListeners = new ArrayList<WeakReference<MessageAddListener>>();
        }
        // Adding the same listener twice creates two entries, and it is then notified once for
        // each entry.
        dangerListeners.add(new WeakReference<MessageAddListener>(listener));
    }

    @Override
    public void addOnLoadedListener(MessageListListener listener) {
        if (batchListeners == null) {
            batchListeners = new ArrayList<WeakReference<MessageListListener>>();
        }
        batchListeners.add(new WeakReference<MessageListListener>(listener));
    }

    @Override
    public void addOnPageListener(MessagePageListener listener) {
        if (listListeners == null) {
            listListeners = new ArrayList<WeakReference<MessagePageListener>>();
        }
        listListeners.add(new WeakReference<MessagePageListener>(listener));
    }

    @Override
    public void addOnPushMessageListener(MessageRemoveListener listener) {
        if (dbChangeListeners == null) {
            dbChangeListeners = new ArrayList<WeakReference<MessageRemoveListener>>();
        }
        dbChangeListeners.add(new WeakReference<MessageRemoveListener>(listener));
    }

    public void setNotifier(MessageOperator notifier) {
        this.notifier = notifier;
    }

    public void enqueue(PushMessage message) {
        Logger.d("MsgManager", "enqueue:" + message.getId());
        queueProcessor.enqueue(message);
    }

    @Override
    public void onPushMessageReceived(String data, String sn, String zoneHash) {
        Logger.d("MsgManager", "onPushMessageReceived:data=" + data + " thread=" + zoneHash + " devId=" + sn);

        PushMessage msg = parsePush(data);
        // Goes through the static instance, which is this same object once getInstance has created
        // it.
        instance.enqueue(msg);
    }

    /**
     * Collects offline pages per user until enough have arrived: offlineTotal keeps the largest
     * total seen, and the cached strings are converted and dispatched as a refresh once isRefresh
     * is set or the cache holds at least offlineTotal entries. Example: with a total of 50 and
     * pages of 20, 20 and 10, the first two pages are only cached and the third brings the count
     * to 50 and dispatches all of them.
     */
    @Override
    public void onOfflineMessagesReceived(ArrayList<String> list, int total, boolean isRefresh) {
        Logger.d("MsgManager", "onOfflinePushMessageReceived:list count=" + (list == null ? 0 : list.size()) + " total=" + total + " userId=" + currentUserId());

        if (offlineTotal == 0) {
            offlineTotal = total;
        } else if (offlineTotal < total) {
            offlineTotal = total;
        }

        if (list != null && !list.isEmpty()) {
            if (!offlineCache.isEmpty()) {
                List<String> offlineMessages = offlineCache.get(currentUserId());
                if (offlineMessages == null) {
                    offlineCache.clear();
                    offlineCache.put(currentUserId(), list);
                } else {
                    // Later pages for the same user are appended to the list already stored for
                    // that user.
                    offlineMessages.addAll(list);
                }
            } else {
                offlineCache.put(currentUserId(), list);
            }
        }

        List<String> offlineMessages = offlineCache.get(currentUserId());

        //check offline messages
        if (offlineMessages == null || offlineMessages.isEmpty()) {
            return;
        }

        int receiveCount = offlineMessages.size();

        Logger.d("MsgManager", "onOfflinePushMessageReceived:receive count=" + receiveCount);

        //check offline message count
        if (isRefresh || receiveCount >= offlineTotal) {//offline done!
            Logger.d("MsgManager", "onOfflinePushMessageReceived:done!");
            List<EZMessage> ezMessages = toEZMessages(offlineMessages);
            dispatchMessages(ezMessages, true);

            // Clearing both after dispatch starts the next offline session with an empty cache and
            // a zero total.
            offlineCache.clear();
            offlineTotal = 0;
        }
    }

    /**
     * Shared end point for batched live pushes (isRefresh false) and finished offline sessions
     * (isRefresh true). Inbox messages are inserted first. A refresh batch then only reports
     * counts, while a live batch also goes through addPushMessages for doorbell, danger and
     * warning handling. At the end the whole input list, not just the filtered one, is posted to
     * page listeners.
     */
    public void dispatchMessages(List<EZMessage> messages, boolean isRefresh) {
        Logger.d("MsgManager", "doWithMessage:count=" + (messages == null ? 0 : messages.size()));
        // Empty input returns before any insert, so it fires no count or page events.
        if (messages == null || messages.isEmpty()) return;
        List<EZMessage> filtered = new ArrayList<>();
        List<EZMessage> forInbox = new ArrayList<>();
        for (EZMessage message : messages) {
            if (message == null) continue;
            try {
                if (message.getInbox()) {
                    forInbox.add(message);
                }
                // A message can land in both lists; filtered holds only remind messages and is
                // what the notifier methods receive.
                if (message.isRemind()) {//远程消息通知
                    filtered.add(message);
                }
            } catch (Exception e) {
                Logger.e("MsgManager", "addPushMessage:" + Log.getStackTraceString(e));
            }
        }

        insertMessages(forInbox);
        if (isRefresh) {
            if (notifier != null) {
                // offlineTotal still holds the session total here, because
                // onOfflineMessagesReceived resets it only after this call returns.
                notifier.notifyOfflineCount(context, offlineTotal);
                notifier.notifyImportantCount(context, filtered);
            }
        } else {
            addPushMessages(messages);
            if (notifier != null) {
                notifier.notifyNewMessages(context, filtered);
            }
        }
        postOfflineBatch(messages, isRefresh);
    }

    /**
     * With no user logged in it returns false and logs an error instead of querying.
     */
    public boolean hasUnread(int homeId, List<String> goValues) {
        boolean hasUnread = false;//是否有未读消息
        User user = currentUser();
        if (user != null) {
            int unreadCount = messageDao.countUnread(user.user_id, homeId, goValues);
            if (unreadCount != 0) {
                hasUnread = true;
            }
        } else {
            Logger.e("MsgManager", "cur user is null!!");
        }
        return hasUnread;
    }

    @Override
    public int syncAndMarkAllRead() {
        int userId = currentUserId();
        //清除前先同步已读和推送状态
        int[] readIds = messageDao.getUnreadIds(userId);
        int[] pushedIds = messageDao.getPendingIds(userId);
        syncInBatches(readIds, pushedIds);
        messageDao.markAsRead(userId);
        // Returns 1 however many rows markAsRead changed.
        return 1;
    }

    /**
     * Loads the matching messages, sets each read flag to 1 and writes them all back in one
     * updateMessages call; a null result is logged and nothing is written.
     */
    public void markAllRead(int homeId, List<String> customGoV) {
        User user = UserManager.getInstance().getCurrentUser();
        if (user != null) {

            List<EZMessage> messages = messageDao.listByHomeAndDevices(user.user_id, homeId, customGoV);
            if (messages == null) {
                Logger.e("MsgManager", "markAllMsgsAsRead:return null!" + " homeId=" + homeId + " customGoValue:" + customGoV);
                return;
            }
            for (EZMessage message : messages) {
                message.setRead(1);
            }
            messageDao.updateMessages(messages);
        } else {
            Logger.e("MsgManager", "cur user is null!!");
        }
    }

    @Override
    public void removeOnHomeMessageListener(MessageAddListener listener) {
        if (dangerListeners != null && !dangerListeners.isEmpty()) {
            Iterator<WeakReference<MessageAddListener>> iterator = dangerListeners.iterator();
            while (iterator.hasNext()) {
                WeakReference<MessageAddListener> reference = iterator.next();
                // Every entry whose referent is this listener is removed, duplicates included;
                // passing null removes the entries whose referent has been cleared.
                if (reference != null && reference.get() == listener) {
                    iterator.remove();
                }
            }
        }
    }

    @Override
    public void removeOnPageListener(MessagePageListener listener) {
        if (listListeners != null && !listListeners.isEmpty()) {
            Iterator<WeakReference<MessagePageListener>> iterator = listListeners.iterator();
            while (iterator.hasNext()) {
                WeakReference<MessagePageListener> reference = iterator.next();
                if (reference != null && reference.get() == listener) {
                    iterator.remove();
                }
            }
        }
    }

    @Override
    public void removeOnPushMessageListener(MessageRemoveListener listener) {
        if (dbChangeListeners != null && !dbChangeListeners.isEmpty()) {
            Iterator<WeakReference<MessageRemoveListener>> iterator = dbChangeListeners.iterator();
            while (iterator.hasNext()) {
                WeakReference<MessageRemoveListener> reference = iterator.next();
                if (reference != null && reference.get() == listener) {
                    iterator.remove();
                }
            }
        }
    }

    @Override
    public void saveUserMessages(List<UserMessage> messages) {
        if (messages != null && !messages.isEmpty()) {
            List<EZMessage> ezMessages = EZMessage.fromUserMessageList(messages);
            insertMessages(ezMessages);

            // insertMessages may already have posted a count event when rows were written; this
            // posts one more, with -1.
            postUnreadCount(-1);
        }
    }

    @Override
    public int getPendingCount() {
        return messageDao.countVisible(currentUserId());
    }

    /**
     * Called from ZoneUpdateHandler on the main thread.
     */
    public void refreshHomeZone() {
        ZoneManager.getInstance().refreshAllZones();
    }

    public void refreshZoneScenes() {
        ZoneManager.getInstance().onSceneZoneChild();
    }

    public void refreshZoneDevices() {
        ZoneManager.getInstance().onDeviceZoneChild();
    }
}
