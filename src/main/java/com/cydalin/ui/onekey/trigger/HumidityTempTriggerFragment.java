/*
 * Builds a two-wheel picker for a temperature or humidity trigger: the left wheel chooses one of
 * two comparison codes and the right wheel chooses a threshold value. initState decides the sensor
 * kind from the first stored condition's key or, for a new trigger, from sensorType. buildOptions
 * then fills the value table and adapters, readCompare restores wheel positions from an existing
 * condition, and saveCondition writes the choice. initWheels must run after initState because it
 * uses the adapters and indices set there. From then on, every wheel scroll rewrites the single
 * condition at index 0 of the bean's list.
 */
package com.cydalin.ui.onekey.trigger;

import com.cydalin.spotmauasfsdrsijh.R;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cydalin.base.BaseFragment;
import com.cydalin.base.BasePresenter;
import com.cydalin.business.scene.bean.CndBean;
import com.cydalin.business.scene.bean.IntelligentBean;
import com.cydalin.common.view.wheelselection.OnWheelScrollListener;
import com.cydalin.common.view.wheelselection.WheelAdapter;
import com.cydalin.common.view.wheelselection.WheelStyle;
import com.cydalin.common.view.wheelselection.WheelView;

import java.util.ArrayList;

public class HumidityTempTriggerFragment extends BaseFragment implements OnWheelScrollListener {
    private final String tag = "OneKeyTriggerActivity";
    private final String humidityKey = "humi";
    private final String temperatureKey = "temp";
    View rootView;
    WheelView leftWheel, rightWheel;
    WheelAdapter leftAdapter, rightAdapter;
    /**
     * Aliases the bean's condition list when that list is non-empty; otherwise stays null until
     * saveCondition creates one.
     */
    ArrayList<CndBean> cndList;
    IntelligentBean intelligentBean;
    private String[] valueLabels;
    private String sensorType;
    private boolean isTemperature = true;
    /**
     * Parallel to valueLabels: the number stored for each right-wheel position.
     */
    private int[] valueOptions;
    private int rightIndex = 0;// 默认索引设第一个
    private String unitSuffix;
    /**
     * Comparison code per left-wheel position: index 0 stores 5 and index 1 stores 4.
     */
    private int[] compareOptions = {
            5,
            4
    };
    private int leftIndex = 0;

    public HumidityTempTriggerFragment() {
        super();
    }

    public HumidityTempTriggerFragment(IntelligentBean intelligentBean, String sensorType) {
        super();
        this.intelligentBean = intelligentBean;
        this.sensorType = sensorType;
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.item_wheel_selection, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
        if (intelligentBean == null) {
            // Re-created by the system: the trigger page puts a new fragment with its trigger in
            // place of this one.
            return;
        }
        initState();
        initWheels(view);

    }

    /**
     * Linear search for an exact match; returns -1 when the value is not an option.
     */
    private int indexOfValue(int value) {
        for (int i = 0; i < valueOptions.length; i++) {
            if (valueOptions[i] == value) {
                return i;
            }
        }
        return -1;
    }

    private void initWheels(View view) {
        // Both wheels use the adapters built in buildOptions, so initState must have run first.
        leftWheel = (WheelView) rootView.findViewById(R.id.wheel_left);
        rightWheel = (WheelView) rootView.findViewById(R.id.wheel_right);

        leftWheel.setAdapter(leftAdapter);
        WheelStyle wheelStyle = new WheelStyle();
        wheelStyle.lineWidth = 2;
        wheelStyle.textSize = 16;
        wheelStyle.selectedTextSize = 20;
        wheelStyle.itemOffset = 3;
        wheelStyle.showDivider = true;
        leftWheel.setStyle(wheelStyle);
        leftWheel.setCyclic(false);
        leftWheel.setLabel("");
        leftWheel.setCurrentItem(leftIndex);
        leftWheel.addScrollListener(this);

        WheelStyle wheelStyle2 = new WheelStyle();
        wheelStyle2.lineWidth = 2;
        wheelStyle.textSize = 16;
        wheelStyle.selectedTextSize = 20;
        wheelStyle.itemOffset = 3;
        wheelStyle.showDivider = true;
        rightWheel.setStyle(wheelStyle);
        rightWheel.setAdapter(rightAdapter);
        // The right wheel wraps from the last value to the first; the left wheel does not.
        rightWheel.setCyclic(true);
        rightWheel.setLabel("");
        rightWheel.setCurrentItem(rightIndex);
        rightWheel.addScrollListener(this);
    }

    private void initState() {
        boolean needBuild = false;
        // An existing condition decides the kind: key humi means humidity, and any other key means
        // temperature.
        if (intelligentBean.getCndList() != null && intelligentBean.getCndList().size() != 0) {
            cndList = intelligentBean.getCndList();
            String key = intelligentBean.getCndList().get(0).key;
            if (key.equals(humidityKey)) {
                isTemperature = false;
            } else {
                isTemperature = true;
            }
        } else {
            // New trigger: a null sensorType or the temperature label selects temperature;
            // anything else selects humidity.
            if(sensorType == null || sensorType.equals("温度")) {
                isTemperature = true;
                leftIndex = 0;
                // Index 40 in the temperature table is -10 + 40 = 30.
                rightIndex = 40;//默认30摄氏度
            }else {
                isTemperature = false;
                leftIndex = 0;
                // Index 10 in the humidity table is 20 + 10*5 = 70.
                rightIndex = 10;// 默认湿度
            }
            needBuild = true;
        }

        // Must run before readCompare and saveCondition, which both index valueOptions.
        buildOptions();

        if (!needBuild) {
            readCompare();// 根据场景中对比方式 设定指针
        }
        // Saves even without user input, so a new trigger already holds the defaults.
        saveCondition();// 页面初始化 首次保存条件
    }

    private void readCompare() {
        CndBean cndBean = intelligentBean.getCndList().get(0);
        int cmp = cndBean.cmp;
        // Codes 2 and 4 select the second option and any other code selects the first, so a stored
        // 2 becomes 4 on the next save.
        if (cmp == 2 || cmp == 4) {
            leftIndex = 1;
        } else {
            leftIndex = 0;
        }
        // val goes through its string form to a double and is truncated toward zero, so 25.7
        // becomes 25.
        int value = (int) Double.valueOf(String.valueOf(cndList.get(0).val)).floatValue();
        rightIndex = indexOfValue(value);
        if (rightIndex < 0) {
            // 不在选项中的值取最接近的选项
            rightIndex = 0;
            // Strict < keeps the earlier option on a tie; for example, humidity 23 picks 25
            // (distance 2 against 3), and temperature 50 picks 45.
            for (int i = 1; i < valueOptions.length; i++) {
                if (Math.abs(valueOptions[i] - value) < Math.abs(valueOptions[rightIndex] - value)) {
                    rightIndex = i;
                }
            }
        }
    }

    private void buildOptions() {
        int index = 0;
        String[] optionText = new String[2];
        if (isTemperature) {
            unitSuffix = getResources().getString(R.string.degree_temp);
            optionText[0] = "温度小于等于";
            optionText[1] = "温度大于等于";
            // 56 slots for -10 to 45 inclusive.
            valueLabels = new String[56];
            valueOptions = new int[56];
            for (int i = -10; i <= 45; i++) {
                valueLabels[index] = i + unitSuffix;
                valueOptions[index] = i;
                index++;
            }
        } else {
            unitSuffix = getResources().getString(R.string.degree_humidity);
            optionText[0] = "湿度小于等于";
            optionText[1] = "湿度大于等于";
            // 15 slots for 20 to 90 in steps of 5.
            valueLabels = new String[15];
            valueOptions = new int[15];
            for (int i = 20; i <= 90; i += 5) {
                valueLabels[index] = i + unitSuffix;
                valueOptions[index] = i;
                index++;
            }
        }
        leftAdapter = new WheelAdapter(optionText);
        rightAdapter = new WheelAdapter(valueLabels);
    }

    private void saveCondition() {
        if(cndList == null) {
            cndList = new ArrayList<>();
            // Placeholder entry so set(0) below has a slot; it is replaced at once.
            cndList.add(new CndBean("1", 1, "1"));
            intelligentBean.setCndList(cndList);
        }
        // Replaces index 0 with a fresh bean on every call, so no other fields of the old entry
        // are carried over.
        cndList.set(0, new CndBean(isTemperature ? temperatureKey : humidityKey, compareOptions[leftIndex], valueOptions[rightIndex]));
    }

    @Override
    public void onWheelChanged(WheelView wheel, int oldValue, int newValue) {
        // Wheels are told apart by view ID, and any wheel other than the left one counts as the
        // right; newValue is an item index.
        if (wheel.getId() == R.id.wheel_left) {
            Log.v(tag, "left: " + newValue);
            leftIndex = newValue;
        } else {
            Log.v(tag, "right: " + newValue);
            rightIndex = newValue;
        }
        saveCondition();
    }
}
