/*
 * Holds one message row and builds it from two sources: fromPushMessage maps a cloud push, taking
 * most fields from its ex map, and fromUserMessageList maps messages fetched over HTTP, filling
 * the fields those messages lack with -1. Once built, the message is read through two fields. go_v
 * is matched case-insensitively against fixed event names by the predicates. data is parsed again
 * from JSON into a string map on every extras() call, so getters such as getHomeName see what
 * setImgCapInfo last wrote. The full constructor does not set remind, so a message built with it
 * reports false.
 */
package com.cydalin.core.db.bean;

import com.cydalin.business.message.bean.CustomMessage;
import com.cydalin.business.message.bean.IEZMessage;
import com.cydalin.business.message.bean.NoticeMessage;
import com.cydalin.business.message.bean.PushMessage;
import com.cydalin.business.message.bean.UserMessage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A message kept in the "msg" table (EZMessageDao): a push from the cloud or one of the user's
 * messages fetched over HTTP. go says what opening the message does (a GoType in lower case) and
 * go_v the target: an URL, an activity, or for "custom" the event name that the predicates below
 * test. data keeps the push's extra values as a JSON object (home_name, capinfo, img_url, type).
 */
public class EZMessage implements IEZMessage {

    /** What opening a message does. */
    public enum GoType {
        /**
         * getGoType matches the go column to these names ignoring case; fromUserMessageList stores
         * the names in lower case, such as "url".
         */
        NONE, APP, URL, ACTIVITY, CUSTOM
    }

    /**
     * Values of msgType: fromPushMessage stores TYPE_PUSH and fromUserMessageList stores
     * TYPE_USER.
     */
    public static final int TYPE_PUSH = 1;
    public static final int TYPE_USER = 3;
    /**
     * isWarning tests level 3 exactly and isDanger level 4 exactly, while isImportant accepts any
     * level from 3 up; so a level of 5 is important but neither a warning nor a danger.
     */
    public static final int LEVEL_WARNING = 3;
    public static final int LEVEL_DANGER = 4;
    /**
     * Values of the "type" extra that captureType reads.
     */
    public static final int CAPTURE_IMG = 1;
    public static final int CAPTURE_VIDEO = 2;
    private static final Gson GSON = new Gson();

    /** Whether this message raises a notification; kept for the message's life in memory only. */
    private transient boolean remind;
    /**
     * Row id, null until the message is stored; get_ID turns null into -1.
     */
    private Long id;
    private Integer msgType;
    private Integer subType;
    private Long msgId;
    private Integer userId;
    private String bd_id;
    private String title;
    private String text;
    /**
     * JSON object text of string extras; extras() parses it only when it starts with "{",
     * otherwise the message has no extras.
     */
    private String data;
    private String go;
    /**
     * The target of go: for a push it comes from PushMessage.getGoV, and for a user message it is
     * the url.
     */
    private String go_v;
    private String action;
    private Boolean inbox;
    /**
     * ct comes from the push or from the user message's cttime, et only from a push; rt is set
     * from the local clock in milliseconds when the message is built.
     */
    private Long ct;
    private Long et;
    private Long rt;
    /**
     * Both start at 0 for a push, while a user message copies its read status; hasReaded treats
     * only 1 as read, so null or any other value counts as unread.
     */
    private Integer seen;
    private Integer read;
    private String thread;
    private String deviceId;
    private Integer homeId;
    private Integer level;
    private Integer zoneId;

    public EZMessage() {
    }

    /**
     * Sets every stored field and leaves remind false.
     */
    public EZMessage(Long id, Integer msgType, Integer subType, Long msgId, Integer userId, String bd_id, String title, String text, String data, String go, String go_v, String action, Boolean inbox, Long ct, Long et, Long rt, Integer seen, Integer read, String thread, String deviceId, Integer homeId, Integer level, Integer zoneId) {
        this.id = id;
        this.msgType = msgType;
        this.subType = subType;
        this.msgId = msgId;
        this.userId = userId;
        this.bd_id = bd_id;
        this.title = title;
        this.text = text;
        this.data = data;
        this.go = go;
        this.go_v = go_v;
        this.action = action;
        this.inbox = inbox;
        this.ct = ct;
        this.et = et;
        this.rt = rt;
        this.seen = seen;
        this.read = read;
        this.thread = thread;
        this.deviceId = deviceId;
        this.homeId = homeId;
        this.level = level;
        this.zoneId = zoneId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getMsgType() {
        return msgType;
    }

    public void setMsgType(Integer msgType) {
        this.msgType = msgType;
    }

    public Integer getSubType() {
        return subType;
    }

    public void setSubType(Integer subType) {
        this.subType = subType;
    }

    /** The server's message id, -1 when there is none. */
    public long getMsgId() {
        return msgId == null ? -1 : msgId;
    }

    public void setMsgId(Long msgId) {
        this.msgId = msgId;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getBd_id() {
        return bd_id;
    }

    public void setBd_id(String bd_id) {
        this.bd_id = bd_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getGo() {
        return go;
    }

    public void setGo(String go) {
        this.go = go;
    }

    public String getGo_v() {
        return go_v;
    }

    public void setGo_v(String go_v) {
        this.go_v = go_v;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public Boolean getInbox() {
        return inbox;
    }

    public void setInbox(Boolean inbox) {
        this.inbox = inbox;
    }

    public Long getCt() {
        return ct;
    }

    public void setCt(Long ct) {
        this.ct = ct;
    }

    public Long getEt() {
        return et;
    }

    public void setEt(Long et) {
        this.et = et;
    }

    public Long getRt() {
        return rt;
    }

    public void setRt(Long rt) {
        this.rt = rt;
    }

    public Integer getSeen() {
        return seen;
    }

    public void setSeen(Integer seen) {
        this.seen = seen;
    }

    public Integer getRead() {
        return read;
    }

    public void setRead(Integer read) {
        this.read = read;
    }

    public String getThread() {
        return thread;
    }

    public void setThread(String thread) {
        this.thread = thread;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public Integer getHomeId() {
        return homeId;
    }

    public void setHomeId(Integer homeId) {
        this.homeId = homeId;
    }

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public Integer getZoneId() {
        return zoneId;
    }

    public void setZoneId(Integer zoneId) {
        this.zoneId = zoneId;
    }

    /**
     * Returns the GoType whose name equals go ignoring case, so "URL", "url" and "Url" all give
     * URL; null or an unknown word gives NONE instead of failing.
     */
    public static GoType getGoType(String go) {
        if (go != null) {
            for (GoType type : GoType.values()) {
                if (type.name().equalsIgnoreCase(go)) {
                    return type;
                }
            }
        }
        return GoType.NONE;
    }

    /**
     * A pushed message as stored: a notice (ntc) goes to the inbox when its body says so, a
     * message-box push (box) always does.
     */
    public static EZMessage fromPushMessage(PushMessage push) {
        EZMessage msg = new EZMessage();
        // A push without extras gets an empty map, so each ex.get below just yields null.
        Map<String, String> ex = push.getEx() == null ? new HashMap<String, String>() : push.getEx();
        msg.msgType = TYPE_PUSH;
        msg.subType = push.getBt();
        msg.msgId = push.getId();
        msg.bd_id = ex.get("id");
        msg.title = ex.get("title");
        msg.text = ex.get("text");
        // All the extras, including those copied into their own fields, are kept as JSON in data
        // for the extras() readers.
        msg.data = GSON.toJson(ex);
        msg.go = ex.get("go");
        // go_v is asked for only when the extras name a go; without one, both fields stay null.
        msg.go_v = msg.go == null ? null : push.getGoV(msg.go);
        msg.action = push instanceof CustomMessage ? ((CustomMessage) push).getAct() : null;
        // inbox starts true only for the message-box push type; a notice body can switch it on but
        // never off, because its value is ORed in.
        boolean inbox = PushMessage.TYPE_CUSTOM_MSG_BOX.equals(push.getT());
        // remind defaults to true; only a notice that has a body replaces it with the body's
        // remind flag, so that body can turn it off.
        msg.remind = true;
        if (push instanceof NoticeMessage && ((NoticeMessage) push).getBd() != null) {
            inbox = inbox || ((NoticeMessage) push).getBd().isBox();
            msg.remind = ((NoticeMessage) push).getBd().isRemind();
        }
        msg.inbox = inbox;
        msg.ct = push.getCt();
        msg.et = push.getEt();
        msg.rt = System.currentTimeMillis();
        msg.seen = 0;
        msg.read = 0;
        msg.thread = ex.get("thread");
        msg.deviceId = ex.get("device_id");
        msg.homeId = push.getHomeId();
        msg.level = push.getLevel();
        msg.zoneId = push.getZoneId();
        return msg;
    }

    /**
     * The user's messages fetched over HTTP, all for the inbox; one with an url opens it.
     */
    public static List<EZMessage> fromUserMessageList(List<UserMessage> messages) {
        List<EZMessage> list = new ArrayList<EZMessage>();
        for (UserMessage m : messages) {
            EZMessage msg = new EZMessage();
            msg.msgType = TYPE_USER;
            // User messages have no subtype, home, level or zone, so these are set to -1; with
            // level -1, isImportant, isWarning and isDanger are all false.
            msg.subType = -1;
            // The int id is widened to long for msgId.
            msg.msgId = (long) m.getId();
            msg.userId = m.getUserId();
            msg.title = m.getTitle();
            msg.text = m.getContent();
            msg.data = m.getData();
            boolean hasUrl = m.getUrl() != null && m.getUrl().length() > 0;
            // An empty url counts as none, giving go "none" and go_v null; otherwise go is "url"
            // and go_v is the url.
            msg.go = (hasUrl ? GoType.URL : GoType.NONE).name().toLowerCase();
            msg.go_v = hasUrl ? m.getUrl() : null;
            msg.inbox = true;
            msg.ct = m.getCttime();
            msg.rt = System.currentTimeMillis();
            msg.seen = 0;
            msg.read = m.getReadStatus();
            msg.homeId = -1;
            msg.level = -1;
            msg.zoneId = -1;
            list.add(msg);
        }
        return list;
    }

    /** The row id, -1 before the message is stored. */
    public long get_ID() {
        return id == null ? -1 : id;
    }

    public boolean hasReaded() {
        return read != null && read == 1;
    }

    public boolean isRemind() {
        return remind;
    }

    public boolean isDanger() {
        return level != null && level == LEVEL_DANGER;
    }

    public boolean isWarning() {
        return level != null && level == LEVEL_WARNING;
    }

    public boolean isImportant() {
        return level != null && level >= LEVEL_WARNING;
    }

    /**
     * Compares each event name with go_v ignoring case; calling equalsIgnoreCase on the name means
     * a null go_v gives false instead of throwing.
     */
    private boolean isGo(String... events) {
        for (String e : events) {
            if (e.equalsIgnoreCase(go_v)) {
                return true;
            }
        }
        return false;
    }

    public boolean isUserBeGrantedHeaderPerm() {
        return isGo("GRANT_HOME_PERM");
    }

    public boolean isHomeNameUpdated() {
        return isGo("HOME_NAME_UPDATED");
    }

    public boolean isDevBeDeleted() {
        return isGo("UNBIND_DEVICE_FROM_HOME");
    }

    public boolean isHomeBeDeleted() {
        return isGo("HOME_HAS_BEEN_DELETED");
    }

    public boolean isUserBeDeleted() {
        // Either of these two events counts as the user leaving the home.
        return isGo("REMOVE_FROM_HOME", "USER_HAS_BEEN_DELETED");
    }

    public boolean isSceneUpdated() {
        return isGo("SCENE_UPDATED_BY_MANAGER");
    }

    public boolean isUnBindCbox() {
        return isGo("UNBIND_CBOX_FROM_HOME");
    }

    public boolean isNewDevAdd() {
        return isGo("NEW_DEVICE_ADDED");
    }

    public boolean isHomeZoneUpdateMsg() {
        return isGo("HOME_ZONE_UPDATED");
    }

    public boolean isZoneDeviceUpdateMsg() {
        return isGo("ZONE_DEVICE_UPDATED");
    }

    public boolean isZoneSceneUpdateMsg() {
        return isGo("ZONE_SCENE_UPDATED");
    }

    /** A change of the home itself, its members or its devices and scenes. */
    public boolean isHomeMsg() {
        // The zone updates (isHomeZoneUpdateMsg, isZoneDeviceUpdateMsg and isZoneSceneUpdateMsg)
        // are not part of this test.
        return isUserBeGrantedHeaderPerm() || isHomeNameUpdated() || isDevBeDeleted() || isHomeBeDeleted()
                || isUserBeDeleted() || isSceneUpdated() || isUnBindCbox() || isNewDevAdd();
    }

    public boolean isCaptureImgMsg() {
        return isGo("EVENT_CAPT_IMG");
    }

    public boolean isCaptureVideoMsg() {
        return isGo("EVENT_CAPT_VIDEO");
    }

    /**
     * Reads the "type" extra, not go_v, so this result does not depend on isCaptureImgMsg.
     */
    public boolean isImgCapType() {
        return CAPTURE_IMG == captureType();
    }

    public boolean isVideoCapType() {
        return CAPTURE_VIDEO == captureType();
    }

    private int captureType() {
        // A missing or non-numeric type makes parsing throw and gives 0, which matches neither
        // CAPTURE_IMG nor CAPTURE_VIDEO; example: data {"type":"2"} gives 2, a video capture.
        try {
            return Integer.parseInt(extra("type"));
        } catch (Exception e) {
            return 0;
        }
    }

    public String getHomeName() {
        return extra("home_name");
    }

    public String getImgCapInfo() {
        return extra("capinfo");
    }

    public void setImgCapInfo(String capInfo) {
        // Parses data, adds or replaces capinfo and writes the whole map back; data that did not
        // parse is replaced by a map holding only capinfo.
        Map<String, String> ex = extras();
        ex.put("capinfo", capInfo);
        data = GSON.toJson(ex);
    }

    /** The recorded file to play back. */
    public String getVideoCapInfo() {
        // Reads the same capinfo key as getImgCapInfo; only the kind of message tells the two
        // apart.
        return extra("capinfo");
    }

    public String getFirstVideoFrameUrl() {
        return extra("img_url");
    }

    private String extra(String key) {
        return extras().get(key);
    }

    private Map<String, String> extras() {
        Map<String, String> ex = null;
        // Only text starting with "{" is parsed; null data, non-object text or a parse failure all
        // give an empty map, so the readers never receive null.
        if (data != null && data.startsWith("{")) {
            try {
                // Parsed anew on every call into a new map, so changing the returned map alters
                // data only when setImgCapInfo writes it back.
                ex = GSON.fromJson(data, new TypeToken<HashMap<String, String>>() {
                }.getType());
            } catch (Exception e) {
                ex = null;
            }
        }
        return ex == null ? new HashMap<String, String>() : ex;
    }

    @Override
    public String toString() {
        return "EZMessage{id=" + id + ",msgId=" + msgId + ",go=" + go + ",go_v=" + go_v + ",level=" + level + ",homeId=" + homeId + "}";
    }
}
