package com.cydalin.ui.device.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.cydalin.spotmauasfsdrsijh.R;
import com.cydalin.ui.device.activity.ScanDeviceActivity;

/**
 * The "no device yet" block of the device, zone and scene lists: an icon and an add button that
 * opens the add-device (scan) page.
 */
public class AddDeviceView extends LinearLayout implements View.OnClickListener {
    private Button addButton;

    public AddDeviceView(Context context) {
        super(context);
        init();
    }

    public AddDeviceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.view_add_device, this);
        addButton = (Button) findViewById(R.id.btn_view_add_dev);
        addButton.setOnClickListener(this);
    }

    /** Shows or hides the add button only (View.VISIBLE, INVISIBLE or GONE). */
    public void setAddBtnVisibility(int visibility) {
        addButton.setVisibility(visibility);
    }

    @Override
    public void onClick(View v) {
        getContext().startActivity(new Intent(getContext(), ScanDeviceActivity.class));
    }
}
