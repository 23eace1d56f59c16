/*
 * Shows the message list screen with a type filter and a date filter. Each filter opens from a row
 * that flips its arrow up while a lazily created dialog is open, and back down when the dialog is
 * dismissed. Choices arrive through the listener callbacks, which update the row labels and the
 * fields that preselect each dialog the next time it opens. They are passed to
 * MessageListPresenter once initData has created it. The title bar's right icon switches to
 * MessageReportActivity, which switches back the same way, and the two tabs either scroll the list
 * to the top or mark all messages read.
 */
package com.cydalin.ui.usr.activity;

import com.cydalin.spotmauasfsdrsijh.R;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydalin.base.BasePresenter;
import com.cydalin.business.collection.CollectionAgent;
import com.cydalin.common.util.Logger;
import com.cydalin.common.util.ResUtils;
import com.cydalin.ui.BaseSpotmauActivity;
import com.cydalin.ui.usr.controller.MessageListPresenter;
import com.cydalin.ui.view.CustomTitlebar;
import com.cydalin.ui.view.DateSelectDialog;
import com.cydalin.ui.view.OnDateSelectListener;
import com.cydalin.ui.view.OnTitleButtonClickListener;
import com.cydalin.ui.view.OnTypeSelectedListener;
import com.cydalin.ui.view.ProductTypeDialog;
import com.cydalin.ui.view.TitleButton;

import java.text.SimpleDateFormat;

/**
 * 我的消息列表
 */
public class MessageListActivity extends BaseSpotmauActivity
        implements OnTypeSelectedListener, OnDateSelectListener {

    static Handler handler = new Handler();
    MessageListPresenter presenter;
    /**
     * Starts at 2, which mapTypeIndex turns into -1. It also preselects the type dialog each time
     * that dialog opens.
     */
    int typeId = 2;
    /**
     * Null until a device is picked in onTypeSelectedDetailed; it is handed back to the type
     * dialog as the preselected device.
     */
    String deviceId = null;
    /**
     * -1 stands for the long-ago choice; any other value is a time in milliseconds that preselects
     * the date dialog and is formatted into dateText.
     */
    long selectedDate = -1;
    private CustomTitlebar titlebar;
    private TextView prevButton;
    private TextView nextButton;
    private TextView typeText;
    private TextView dateText;
    private LinearLayout typeRow;
    private LinearLayout dateRow;
    ImageView typeArrow;
    ImageView dateArrow;
    private ProductTypeDialog typeDialog;
    private DateSelectDialog dateDialog;

    public static Intent createIntent(Context context) {
        return new Intent(context, MessageListActivity.class);
    }

    /**
     * The dialog is built only on the first call, so its dismiss and selection listeners are
     * registered once and every later call reuses the same dialog.
     */
    final void showTypeDialog(int selectedType, String devId) {
        if (null == typeDialog) {
            typeDialog = createTypeDialog(selectedType, devId);
            typeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Undoes the up arrow set by the row click, however the dialog was closed.
                    typeArrow.setImageResource(R.drawable.arrow_gray_down);
                }
            });
            typeDialog.setListener(MessageListActivity.this);
        }
        // 每次都得重新弄一下选中态
        typeDialog.setSelection(selectedType, devId);
        typeDialog.show();
    }

    public void onTypeReset(int typeId) {
    }

    @Override
    public void onTypeSelected(int typeId, String typeName) {
        // 按类型过滤
        Logger.debug("MessageListActivity", "onFixedTypeSelectChanged:type=" + typeId);
        // Stored so the next opening of the dialog starts on this type.
        this.typeId = typeId;
        typeText.setText(typeName);
        // Presenter is null until initData runs, so callbacks before that only update the
        // label.
        if (presenter != null) {
            presenter.filterByType(mapTypeIndex(typeId));
        }
    }

    // Maps the selected type to the presenter's filter index, -1 if none
    private int mapTypeIndex(int typeId) {
        // Types 0, 1 and 3 map to filter indexes 3, 1 and 2. Any other type, such as the initial
        // 2, falls through the switch and yields -1.
        int idx = -1;
        switch (typeId) {
            case 0:
                idx = 3;
                break;
            case 1:
                idx = 1;
                break;
            case 3:
                idx = 2;
                break;
        }
        return idx;
    }

    @Override
    public void onTypeSelectedDetailed(int typeId, String typeName, String deviceId, String deviceName) {
        // 按类型及设备过滤
        Logger.debug("MessageListActivity", "onTypeSelectChanged:pId=" + typeId + " devId=" + deviceId);
        // Keeps both type and device so the dialog reopens on them. The label shows the device
        // name rather than the type name, and filtering uses the device id alone.
        this.typeId = typeId;
        this.deviceId = deviceId;
        typeText.setText(deviceName);
        if (presenter != null) {
            presenter.filterMessages(deviceId);
        }
    }

    private ProductTypeDialog createTypeDialog(int selectedType, String devId) {
        return new ProductTypeDialog(this, R.style.SpotmauDialogTheme_Tran, selectedType, devId);
    }

    private void showDateDialog(long selectedTime) {
        // Built once, like the type dialog, so its listeners are attached only on the first call.
        if (null == dateDialog) {
            dateDialog = createDateDialog();
            dateDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Turns the arrow back down, matching the up arrow set when the date row was
                    // tapped.
                    dateArrow.setImageResource(R.drawable.arrow_gray_down);
                }
            });
            dateDialog.setOnDateSelectListener(MessageListActivity.this);
        }
        // 每次都得重新弄一下选中态
        dateDialog.setSelectedTime(selectedTime);
        dateDialog.show();
    }

    @Override
    public void onDateSelected(long time) {
        this.selectedDate = time;
        // -1 is the long-ago choice and shows a text label instead of a formatted date.
        if (time == -1) {
            dateText.setText(R.string.label_long_ago);
        } else {
            // Formats year, month and day without zero padding in the device's default time zone,
            // so month 3 and day 5 appear as single digits.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy年M月d日");
            String dateString = formatter.format(Long.valueOf(time));
            dateText.setText(dateString);
        }

        if (presenter != null) {
            // The raw value, including -1, is passed on, so the presenter receives the same
            // long-ago marker.
            presenter.filterByTime(time);
        }
    }

    private DateSelectDialog createDateDialog() {
        return new DateSelectDialog(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_list;
    }

    @Override
    public void initView() {
        titlebar = (CustomTitlebar) findViewById(R.id.titlebar);
        titlebar.showTitleWithRightIcon(ResUtils.getString2(R.string.message_warn_list), R.drawable.btn_icon_warning_circle);
        titlebar.setButtonOnClickCallback(new OnTitleButtonClickListener() {
            @Override
            public void onTitleButtonClick(
                    TitleButton btnType, View view) {
                switch (btnType) {
                    case LeftimgBtn:
                        finish();
                        break;
                    case RightimgBtn:
                        Intent intent = new Intent(MessageListActivity.this, MessageReportActivity.class);
                        // With CLEAR_TOP and SINGLE_TOP, a report screen already in the task is
                        // brought back instead of a new one being stacked. MessageReportActivity
                        // opens this screen with the same flags, so switching views back and forth
                        // does not grow the back stack.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                        // Queues an analytics event for the switch to the report view.
                        CollectionAgent.queueKeyValue("app_click", "mc_switch_view", "lst");
                        break;
                    default:
                        break;
                }
            }
        });
        titlebar.setShadowLineVisibility(false);

        prevButton = (TextView) findViewById(R.id.text_looked);
        nextButton = (TextView) findViewById(R.id.text_unlooked);
        prevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (presenter != null) {
                    presenter.scrollToTop();
                }
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.markAllRead();
            }
        });


        typeText = (TextView) findViewById(R.id.sales_product_text);
        dateText = (TextView) findViewById(R.id.sales_date_text);

        typeRow = (LinearLayout) findViewById(R.id.sales_product_row);
        typeRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the dialog on the current type and device, then points the arrow up; the
                // dialog's dismiss listener turns it back down.
                showTypeDialog(typeId, deviceId);
                typeArrow.setImageResource(R.drawable.arrow_gray_up);
            }
        });

        dateRow = (LinearLayout) findViewById(R.id.sales_date_row);
        dateRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDateDialog(selectedDate);
                dateArrow.setImageResource(R.drawable.arrow_gray_up);
            }
        });

        // The arrows are looked up after the row listeners are created. That works because they
        // are only touched inside click and dismiss callbacks, which run after initView finishes.
        typeArrow = (ImageView) findViewById(R.id.sales_product_arrow);
        dateArrow = (ImageView) findViewById(R.id.sales_date_arrow);
    }


    /**
     * Marks the tab the presenter shows: 0 the read messages, 1 the unread ones.
     */
    public void selectTab(int index) {
        // An index of 0 or 1 selects exactly one tab; any other value clears both.
        prevButton.setSelected(index == 0);
        nextButton.setSelected(index == 1);
    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void initData() {
        // getPresenter returns null until this assignment runs.
        presenter = new MessageListPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Queues a page-load event once the base class setup has finished.
        CollectionAgent.queueKeyValue("page_load", "pg_msg_center", "1");
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
