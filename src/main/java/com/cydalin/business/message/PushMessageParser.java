/*
 * Turns one push payload in JSON into a message object. If the field "t" is "ntc", it is parsed as
 * a notice. Otherwise, if "act" is "box", it is parsed as a message-box entry. Any other payload
 * leaves the result unset.
 */
package com.cydalin.business.message;

import android.util.Log;

import com.cydalin.business.message.bean.MsgBoxMessage;
import com.cydalin.business.message.bean.NoticeMessage;
import com.cydalin.business.message.bean.PushMessage;
import com.cydalin.common.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class PushMessageParser {

    /**
     * Kept across calls, so a second parse on the same instance whose payload matches no branch
     * returns the earlier result.
     */
    private PushMessage message;

    private String json;

    public PushMessageParser(String json) {
        this.json = json;
    }

    private NoticeMessage parseNotice(String json) {
        return NoticeMessage.fromJson(json);
    }

    private MsgBoxMessage parseMsgBox(String json) {
        return MsgBoxMessage.fromJson(json);
    }

    public PushMessage parse() {
        String msgType = "";
        try {
            // A missing "t" or malformed JSON leaves msgType empty, which sends the payload down
            // the "act" branch.
            msgType = new JSONObject(json).getString("t");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            if ("ntc".equals(msgType)) {
                Logger.info("PushMessageParser", "onCloudMsgReceived: notice msg");
                message = parseNotice(json);
            } else {
                String act = null;
                try {
                    act = new JSONObject(json).getString("act");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Logger.info("PushMessageParser", "onCloudMsgReceived: custom msg,act=" + act);
                // A null or unknown act assigns nothing, so the first parse of such a payload
                // returns null.
                if ("box".equals(act)) {
                    Logger.info("PushMessageParser", "onCloudMsgReceived: msg box");
                    message = parseMsgBox(json);
                }
            }
        } catch (Exception e) {
            // Exceptions thrown while building the notice or box message end up here; the method
            // still returns whatever message holds.
            Logger.error("PushMessageParser", Log.getStackTraceString(e));
        }
        return message;
    }
}
