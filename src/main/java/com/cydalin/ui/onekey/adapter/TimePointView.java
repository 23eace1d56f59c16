/*
 * Shows one time setting, either a single point or the start or end of a period, with its label,
 * formatted time and a delete button, and hosts an inline time picker when expanded. The view
 * edits the TimePoint it was given directly. resetTime writes a new hour and minute into it, and
 * refreshTime stores its formatted string. The second TimePoint, passed as end, is kept as the
 * earlier time to compare against for a next-day note. Taps on the time or delete button go to
 * TimePointListener with the point's id and index, so setOnDelListener must be called before the
 * user can tap.
 */
package com.cydalin.ui.onekey.adapter;

import com.cydalin.spotmauasfsdrsijh.R;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydalin.business.scene.bean.TimePoint;
import com.cydalin.common.util.ResUtils;

public class TimePointView extends LinearLayout implements View.OnClickListener{

    Context context;
    TimePointListener listener;

    RelativeLayout hintLayout;

    LinearLayout timeRow;
    LinearLayout timeContainer;
    TextView titleText;

    TextView label;
    TextView timeText;

    TextView deleteButton;
    ImageView arrowIcon;

    private View selectorView;
    private View divider;
    private android.graphics.drawable.Drawable collapsedArrow;

    public TimePoint point;
    /**
     * Copied from start.isPoint at construction; later refreshes use it instead of re-reading the
     * point.
     */
    public boolean pointFlag;
    /**
     * Used only for the next-day check on end points; may be null.
     */
    private TimePoint previousPoint;

    public TimePointView(Context context, TimePoint start, TimePoint end) {
        super(context);
        this.context = context;
        this.point = start;
        this.previousPoint = end;

        pointFlag = start.isPoint;

        initViews();
        refresh();
    }

    private void setHintVisible(boolean isShow){
        hintLayout.setVisibility(isShow? VISIBLE : GONE);
    }

    public static String formatTime(int hour, int minute) {
        String text = "";
        if (hour < 10) {
            text += "0" + hour;
        } else {
            text += hour;
        }
        text += ":";

        if (minute < 10){
            text += "0" + minute;
        } else {
            text += minute;
        }

        return text;
    }

    private void initViews() {
        View container = LayoutInflater.from(context).inflate(R.layout.scene_delay_time_point_item, null);

        hintLayout = (RelativeLayout) container.findViewById(R.id.point_hint_container);
        timeRow = (LinearLayout) container.findViewById(R.id.start_point_container);
        timeRow.setOnClickListener(this);
        timeContainer = (LinearLayout) container.findViewById(R.id.start_time_selector_container);
        timeText = (TextView) container.findViewById(R.id.et_ivalue);
        timeText.setOnClickListener(this);
        label = (TextView) container.findViewById(R.id.point_label);
        label.setClickable(false);
        titleText = (TextView) container.findViewById(R.id.et_tvalue);

        deleteButton = (TextView) container.findViewById(R.id.point_delete);
        deleteButton.setOnClickListener(this);
        arrowIcon = (ImageView)container.findViewById(R.id.iv_value);
        // Saved so hideTimeSelector can restore the original arrow after showTimeSelector replaces
        // it.
        collapsedArrow = arrowIcon.getDrawable();
        divider = container.findViewById(R.id.point_divider);
        selectorView = container.findViewById(R.id.time_selector_container);

        timeText.setOnClickListener(this);

        addView(container);
    }

    private void refreshTime() {
        // The check compares strings, so it orders times correctly only when both are zero-padded;
        // e.g. 06:00 against a previous 22:00 adds the next-day note.
        point.timeStr = formatTime(point.hour, point.minute);

        String note = "";
        // An end time earlier than the previous time falls on the next day
        if (!pointFlag && previousPoint!=null && !point.isStartPoint){
            if (point.timeStr.compareTo(previousPoint.timeStr) < 0){
                note = "(第二天)";
            }
        }

        timeText.setText(point.timeStr + note);
    }

    private void onDeleteClicked() {
        listener.onDelete(point.id, point.index);
    }

    private void onEditClicked(){
        listener.onEdit(point.id, point.index);
    }

    public void refresh(){
        refreshTime();
        String note = "";

        if (point.isPoint) {
            // Labels are one-based: index 0 shows 1.
            note = "时间" + (point.index + 1);
        } else {
            String label = point.isStartPoint ? ResUtils.getString2(R.string.condition_activity_time_start)
                    : ResUtils.getString2(R.string.condition_activity_time_end);
            note = label + (point.index + 1);
        }
        label.setText(note);
        titleText.setText("时间" + (point.index + 1));

        // The hint row shows for single points and period starts and hides for end points.
        setHintVisible(point.isPoint || point.isStartPoint);
    }

    /**
     * Writes into the shared TimePoint, so the caller's data changes too, then redraws the time
     * text.
     */
    public void resetTime(int hour, int min) {
        point.hour = hour;
        point.minute = min;
        point.timeStr = formatTime(hour, min);
        Log.d("Onekey", "resetTime:  index: " + point.index + "  :" + point.hour + " : " + point.minute + " : " + point.timeStr );
        refreshTime();
    }

    public void showTimeSelector(TimePickerView pickerView) {
        Log.d("Onekey", "showTimeSelector:  index: " + point.index + "  :" + point.hour + " : " + point.minute + " : " + point.timeStr );
        // Seeds the picker with the current time before it becomes visible.
        pickerView.setTime(point.hour, point.minute);

        selectorView.setVisibility(View.VISIBLE);

        // A view can have only one parent, so the same picker must first be removed, e.g. by
        // hideTimeSelector on the view holding it, before it is shown here.
        timeContainer.addView(pickerView);
        pickerView.invalidate();
        timeContainer.invalidate();

        arrowIcon.setImageResource(R.drawable.ic_door_arrows_up);
    }

    public void restoreTime() {
        // Only end points of a period are reformatted; every other point is left unchanged.
        if (pointFlag || point.isStartPoint){
            return;
        }
        point.timeStr = formatTime(point.hour, point.minute);
        Log.d("Onekey", "resetTime:  index: " + point.index + "  :" + point.hour + " : " + point.minute + " : " + point.timeStr );
        refreshTime();
    }

    public void hideTimeSelector() {
        // Removing the picker detaches it so it can be added to another point's container.
        timeContainer.removeAllViews();
        timeContainer.invalidate();
        selectorView.setVisibility(View.GONE);
        arrowIcon.setImageDrawable(collapsedArrow);
    }

    @Override
    public void onClick(View v) {
        // Only the time text and the delete button are handled; other ids fall through with no
        // action.
        switch (v.getId()){
            case R.id.et_ivalue:
                onEditClicked();
                break;
            case R.id.point_delete:
                onDeleteClicked();
                break;
        }
    }

    public void setOnDelListener(TimePointListener listener) {
        this.listener = listener;
    }
}
