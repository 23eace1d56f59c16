/*
 * Shows a date picker in a dialog with cancel and confirm buttons around a DateSelectView. Cancel
 * reports -1 to the listener and confirm reports the view's selected time; both dismiss first.
 * Each show() also resizes the window to 90% of the screen width.
 */
package com.cydalin.ui.view;

import com.cydalin.spotmauasfsdrsijh.R;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.cydalin.common.util.ScreenUtils;

//日期选择器
public class DateSelectDialog extends Dialog {

    private TextView cancelButton;
    private TextView confirmButton;
    /**
     * Looked up last in initViews; the click handlers read it only when clicked, so it is already
     * set by then.
     */
    DateSelectView dateSelectView;
    OnDateSelectListener selectListener;

    public DateSelectDialog(Context context) {
        super(context, R.style.ReluxNoTitleDialog);
        setContentView(R.layout.dialog_rytk_time_buy);
        initViews();
    }

    private void initViews() {
        cancelButton = (TextView) findViewById(R.id.dialog_btn_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (selectListener != null) {
                    // -1 marks a cancelled pick, so listeners must tell it apart from a real time.
                    selectListener.onDateSelected(-1);
                }
            }
        });
        confirmButton = (TextView) findViewById(R.id.dialog_btn_confirm);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (selectListener != null) {
                    // The picker is read only when a listener exists; with no listener, confirm
                    // just closes the dialog.
                    long selectedTime = dateSelectView.getSelectedTimeMillion();
                    selectListener.onDateSelected(selectedTime);
                }
            }
        });
        dateSelectView = (DateSelectView) findViewById(R.id.day_select);
    }

    /**
     * Centers the window at full opacity with a width of 90% of ScreenUtils.screenWidth, e.g. 1080
     * px gives (int) 972.0 = 972 px.
     */
    public void adjustWindow() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 1.0f;
        params.gravity = Gravity.CENTER;
        params.width = (int) (0.9f * ScreenUtils.screenWidth);
        getWindow().setAttributes(params);
    }

    public void setSelectedTime(long time) {
        // Forwards straight to the picker view, which the constructor has already found.
        dateSelectView.setSelectedTime(time);
    }

    public void setOnDateSelectListener(OnDateSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    @Override
    public void show() {
        super.show();
        // Runs after super.show() so the size is reapplied each time the dialog appears.
        adjustWindow();
    }
}
