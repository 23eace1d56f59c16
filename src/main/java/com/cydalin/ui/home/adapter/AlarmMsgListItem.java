/*
 * Displays one alarm message row: a date header shown only when the day differs from the previous
 * row, the clock time, title, text, a coloured level dot and, for capture messages, a thumbnail.
 * The adapter calls reset and then bind for each row. reset hides the optional parts so a recycled
 * row does not keep the previous message's header or thumbnail, and bind turns back on only what
 * the new message needs. Tapping the thumbnail opens either a full image page or video playback.
 * The bound message is kept for those handlers and for openMessageDetail.
 */
package com.cydalin.ui.home.adapter;

import com.cydalin.spotmauasfsdrsijh.R;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cydalin.common.util.Logger;
import com.cydalin.common.util.ResUtils;
import com.cydalin.core.db.bean.EZMessage;
import com.cydalin.ui.ActivityNavigator;
import com.cydalin.ui.device.activity.IPCDetectCaptureActivity;
import com.cydalin.ui.usr.utils.MessageTimeUtils;
import com.cydalin.ui.usr.utils.MsgNoticeUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * 报警消息列表项
 */
public class AlarmMsgListItem extends RelativeLayout {

    private TextView yearText;//用于显示消息“年”
    private RelativeLayout dateLayout;//用于显示消息日期
    private TextView dayText;//用于显示消息“日”
    private TextView monthText;//用于显示消息“月”
    private TextView timeText;//用于显示消息日期之后
    private TextView titleText;//消息标题
    private TextView contentText;//消息内容
    private ImageView capturedImage;//抓拍图展示
    private ImageView levelDot;//消息级别标识
    private RelativeLayout imageLayout;//抓拍图层
    private ImageView playIcon;//视频播放标识
    private EZMessage message;//原始消息

    public AlarmMsgListItem(Context context) {
        super(context);
    }

    public AlarmMsgListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 打开详情页查看抓拍图片
     * @param url
     */
    private void openCapturePage(final String url){
        // The single URL is wrapped in a list because it is passed as a string array list extra
        // under the key ipc_url.
        Intent intent = new Intent(getContext(), IPCDetectCaptureActivity.class);
        ArrayList<String> url_list = new ArrayList<String>();
        url_list.add(url);
        intent.putStringArrayListExtra("ipc_url",url_list);
        getContext().startActivity(intent);
    }

    /**
     * 显示抓拍图片
     * @param url 图片地址
     * @param isVideo 是否为视频
     */
    private void showCaptureImage(String url,final boolean isVideo) {
        // reset hides the thumbnail layer, so each call makes it visible again. The play icon
        // marks a video's first frame and must be hidden for still images, because a recycled row
        // may still show it.
        imageLayout.setVisibility(View.VISIBLE);
        if (isVideo){
            playIcon.setVisibility(View.VISIBLE);
        }else {
            playIcon.setVisibility(View.GONE);
        }
        // Images are cached in memory and on disk and honour EXIF orientation. They fall back to
        // the default_ipc drawable when the URI is empty or loading fails.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .showImageForEmptyUri(R.drawable.default_ipc)
                .showImageOnFail(R.drawable.default_ipc).build();
        final String path = url;
        Logger.info("AlarmMsgListItem", "showMsgImage:path=" + path);
        // Loading runs asynchronously. The click listener set next is replaced on every call, so a
        // recycled row acts on its newest URL and media type.
        ImageLoader.getInstance().displayImage(path, capturedImage, options);
        // Set capture image click listener
        capturedImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isVideo){
                    openCaptureVideo();
                }else {
                    openCapturePage(path);
                }

            }
        });
    }


    private void showDate(GregorianCalendar msgCal) {
        dateLayout.setVisibility(View.VISIBLE);
        // For today's messages, only the day slot is used, to show the today label. The month is
        // removed from the layout, while the year keeps its space but is invisible.
        if (MessageTimeUtils.isToday(msgCal)) {// 今天的消息，显示“今天”
            dayText.setText(ResUtils.getString2(R.string.msg_timeline_today));
            monthText.setVisibility(View.GONE);
            yearText.setVisibility(View.INVISIBLE);
        } else {// 之前的消息，显示“日”、“月”、“年”
            dayText.setText(String.valueOf(msgCal.get(Calendar.DAY_OF_MONTH)));
            // Calendar months are zero-based, so March gives 2 and the label is formatted with 3.
            monthText.setText(ResUtils.getFormattedString(R.string.msg_time_month, new Object[]{msgCal.get(Calendar.MONTH) + 1}));
            monthText.setVisibility(View.VISIBLE);
            yearText.setText(String.valueOf(msgCal.get(Calendar.YEAR)));
            yearText.setVisibility(View.VISIBLE);
        }
    }

    final void openCaptureVideo() {
        // Playback starts only when the message belongs to the current home; otherwise the
        // switch-home dialog helper is shown for the message. This relies on bind having stored
        // the message.
        if (MsgNoticeUtils.isCurrentHome(message.getHomeId())) {
            ActivityNavigator.startIpcPlaybackSingle(getContext(), message.getDeviceId(), message.getVideoCapInfo());
        } else {
            MsgNoticeUtils.showSwitchHomeDialog(getContext(), message, 1);
        }
    }
    /**
     * 根据等级设置提示圆点颜色
     * @param level
     */
    private void setDotImg(int level) {
        // Danger maps to red, warning to yellow, and any other level, including unknown values, to
        // green.
        if (level == EZMessage.LEVEL_DANGER) {
            levelDot.setImageResource(R.drawable.message_red);
        } else if (level == EZMessage.LEVEL_WARNING) {
            levelDot.setImageResource(R.drawable.message_yellow);
        } else {
            levelDot.setImageResource(R.drawable.message_green);
        }
    }

    /**
     * Title, text, date header, clock and thumbnail are cleared here. The level dot and play icon
     * are left alone because bind always sets the dot and showCaptureImage always sets the icon
     * before the thumbnail becomes visible.
     */
    public void reset() {
        titleText.setText("");
        contentText.setText("");
        // Date related
        yearText.setVisibility(View.INVISIBLE);
        dateLayout.setVisibility(View.GONE);
        timeText.setText("");
        timeText.setVisibility(View.GONE);
        imageLayout.setVisibility(View.GONE);
    }

    public void bind(EZMessage msg, EZMessage prev) {
        // A null message leaves the row exactly as reset left it.
        if (msg != null) {
            message = msg;
            GregorianCalendar msgCal = MessageTimeUtils.toCalendar(msg.getCt());
            GregorianCalendar prevCal = null;
            if (prev != null) {
                prevCal = MessageTimeUtils.toCalendar(prev.getCt());
            }
            // A header is drawn for the first row, where prev is null, or when the previous
            // message fell on a different day. For example, two messages from the same day show
            // the header only above the upper one.
            if (prev == null || !MessageTimeUtils.isSameDay(msgCal, prevCal)) {
                Logger.info("AlarmMsgListItem", "showMsgDate...");
                showDate(msgCal);
            }
            // The clock is hidden when the timestamp could not be turned into a calendar.
            if (msgCal != null) {
                timeText.setText(MessageTimeUtils.formatClock(msgCal));
                timeText.setVisibility(View.VISIBLE);
            } else {
                timeText.setVisibility(View.GONE);
            }

            Logger.info("AlarmMsgListItem", "bind:msg=" + msg);
            // Set title, text
            titleText.setText(msg.getTitle());
            contentText.setText(msg.getText());

            // Both the message kind and the capture type must match. If a message qualified as
            // both image and video, the video branch runs last, so its play icon and click action
            // win.
            if (msg.isCaptureImgMsg() && msg.isImgCapType()) {// 抓拍图片消息
                String url = msg.getImgCapInfo();
                if (!TextUtils.isEmpty(url)) {
                    showCaptureImage(url, false);
                }
            }

            if (msg.isCaptureVideoMsg() && msg.isVideoCapType()) {//抓拍视频消息
                String url = msg.getFirstVideoFrameUrl();
                if (!TextUtils.isEmpty(url)) {
                    showCaptureImage(url,true);
                }
            }

            setDotImg(msg.getLevel());
        }
    }

    /**
     * 打开消息详情
     */
    public void openMessageDetail() {
        // Uses the message stored by the last bind, so this must run after bind.
        MsgNoticeUtils.startClickIntent(getContext(), message, 2);
    }

    @Override
    protected void onFinishInflate() {
        // Child views are resolved once after inflation; reset and bind depend on these fields and
        // must not run earlier.
        super.onFinishInflate();
        yearText = (TextView)findViewById(R.id.date_year_text);
        dateLayout = (RelativeLayout)findViewById(R.id.tv_date_layout);
        dayText = (TextView)findViewById(R.id.tv_day_text);
        monthText = (TextView)findViewById(R.id.tv_month_text);
        timeText = (TextView)findViewById(R.id.view_tv_title);
        titleText = (TextView)findViewById(R.id.tv_title_text);
        contentText = (TextView)findViewById(R.id.tv_content_text);
        capturedImage = (ImageView)findViewById(R.id.iv_captured_image);
        levelDot = (ImageView)findViewById(R.id.msg_level_img);
        imageLayout = (RelativeLayout)findViewById(R.id.photo_layout);
        playIcon = (ImageView)findViewById(R.id.iv_play_icon);
    }
}
