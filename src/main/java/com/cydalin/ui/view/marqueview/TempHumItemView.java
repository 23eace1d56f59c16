/*
 * A row of name, temperature and humidity labels inflated from an item layout. bind fills them
 * from a TempHumDev and shows "-" for both readings unless the status converts to
 * DeviceConnectState.Connected. setNameVisible hides the name while keeping its space.
 */
package com.cydalin.ui.view.marqueview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydalin.business.device.sensor.bean.TempHumDev;
import com.cydalin.core.device.DeviceConnectState;
import com.cydalin.spotmauasfsdrsijh.R;

public class TempHumItemView extends LinearLayout {
    Context context;

    private TextView nameView;
    private TextView temperatureView;
    private TextView humidityView;

    public TempHumItemView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    /**
     * The layout is inflated with a null root, so its root's layout_ attributes are not applied.
     * addView then gives it default LinearLayout params.
     */
    private void initViews() {
        // item layout with name, temperature and humidity labels
        View view = LayoutInflater.from(context).inflate(R.layout.view_custom_marque_condition_item, null);
        nameView = (TextView) view.findViewById(R.id.tvConditionName);
        temperatureView = (TextView) view.findViewById(R.id.tvTemper);
        humidityView = (TextView) view.findViewById(R.id.tvHumid);
        addView(view);
    }

    public void bind(TempHumDev dev){

        // The name is shown in both branches, and only the readings depend on the state. For
        // example, a temper of 23.5 becomes "23.5℃" and a humI of 40 becomes "40%".
        if(DeviceConnectState.valueOf(dev.status) == DeviceConnectState.Connected) {
            nameView.setText(dev.devName);
            temperatureView.setText(dev.temper + "℃");
            humidityView.setText(dev.humI + "%");
        }else{
            nameView.setText(dev.devName);
            temperatureView.setText("-");
            humidityView.setText("-");
        }
    }

    public void setNameVisible(boolean visible){
        // INVISIBLE rather than GONE keeps the label's space, so the readings do not shift when
        // the name is hidden.
        nameView.setVisibility(visible ? VISIBLE : INVISIBLE);
    }
}
