/*
 * Supplies family device log entries to CommonLogAdapter. Each getter casts getChild(group, child)
 * to FamilyDevLog and returns a fallback when it is null: an empty string, -1, null, or the device
 * icon. getContent underlines the link part of photo or video messages.
 */
package com.cydalin.ui.device.adapter;

import com.cydalin.spotmauasfsdrsijh.R;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.UnderlineSpan;

import com.cydalin.business.family.bean.CommonLogList;
import com.cydalin.business.family.bean.FamilyDevLog;
import com.cydalin.common.util.StringUtils;

import java.util.List;

public class FamilyLogAdapter extends CommonLogAdapter<FamilyDevLog> {

    public FamilyLogAdapter(Context context, List<CommonLogList<FamilyDevLog>> data) {
        super(context, data);
    }

    @Override
    public String getTitle(int group, int child) {
        FamilyDevLog log = (FamilyDevLog) getChild(group, child);
        return (log == null) ? "" : log.name;
    }

    @Override
    public CharSequence getContent(int group, int child) {
        FamilyDevLog log = (FamilyDevLog) getChild(group, child);
        CharSequence msg;
        if (log != null && log.msg != null) {
            String message = log.getMessage();
            msg = message;
            // Checks the message for either view-photo or view-video marker. The underline starts
            // at the first occurrence of the marker's leading word "点击" and runs to the end. If
            // that word appears earlier in the message, the underline starts there.
            if (message.contains("点击查看照片") ||
                    message.contains("点击查看视频")) {
                SpannableStringBuilder builder = new SpannableStringBuilder(msg);
                int mark = message.indexOf("点击");
                // SPAN_EXCLUSIVE_INCLUSIVE extends the underline over any text later appended at
                // the end.
                builder.setSpan(new UnderlineSpan(), mark, message.length(),
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                msg = builder;
            }
        } else {
            msg = "";
        }
        return msg;
    }

    @Override
    public int getLevel(int group, int child) {
        FamilyDevLog log = (FamilyDevLog) getChild(group, child);
        return (log == null) ? -1 : log.level;
    }

    @Override
    public String getOperator(int group, int child) {
        FamilyDevLog log = (FamilyDevLog) getChild(group, child);
        return (log == null) ? "" : log.username;
    }

    @Override
    public String getTimestamp(int group, int child) {
        FamilyDevLog log = (FamilyDevLog) getChild(group, child);
        // Unlike the string getters, a missing log gives null here rather than an empty string.
        return (log == null) ? null : log.ctime;
    }

    @Override
    public int getIconRes(int group, int child) {
        FamilyDevLog log = (FamilyDevLog) getChild(group, child);
        int defRes;
        if (log == null) {
            defRes = R.drawable.image_device_unavailable;
        } else {
            // A log with no username gets the device icon, and one with a username gets the user
            // icon.
            defRes = StringUtils.isEmpty(log.username) ?
                    R.drawable.image_device_unavailable : R.drawable.image_user_unavailable;
        }
        return defRes;
    }

}
