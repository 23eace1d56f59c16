/*
 * Abstract two-wheel picker: a type wheel and, when cascading, a value wheel listing the chosen
 * type's sub-values, confirmed by a save button. showSelection loads the data first: populateData
 * adds one entry per fixed type, and then the subclass's onDataReady may extend typeNames,
 * typeValues, valueNames and valueCodes before the layout is inflated and the wheels are built.
 * Wheel positions map to type values through typeValues, while valueNames and valueCodes are keyed
 * by type value. Saving reports a fixed type through onTypeSelected and any other type through
 * onTypeSelectedDetailed.
 */
package com.cydalin.ui.view;

import com.cydalin.spotmauasfsdrsijh.R;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydalin.common.util.Logger;
import com.cydalin.common.view.wheelselection.OnWheelScrollListener;
import com.cydalin.common.view.wheelselection.WheelAdapter;
import com.cydalin.common.view.wheelselection.WheelStyle;
import com.cydalin.common.view.wheelselection.WheelView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 类型选择控件
 */
public abstract class TypeFilterView extends LinearLayout implements OnWheelScrollListener {

	/**
	 * Set by setOnTypeChangedListener; the save button does nothing while it is null.
	 */
	OnTypeSelectedListener listener;
	private TextView saveButton;
	WheelView typeWheel;
	WheelView valueWheel;

	protected List<String> typeNames = null;
	/**
	 * Its length splits type values: 0 to length-1 are fixed types, and any other value takes the
	 * detailed path.
	 */
	String[] fixedTypes = null;
	protected List<Integer> typeValues = null;
	/**
	 * Keyed by type value; each array lines up position by position with the matching valueCodes
	 * array.
	 */
	protected Map<Integer, String[]> valueNames = new HashMap<Integer, String[]>();
	protected Map<Integer, String[]> valueCodes = new HashMap<Integer, String[]>();

	private WheelAdapter typeAdapter;

	private WheelAdapter valueAdapter;
	/**
	 * When false the value wheel is hidden and detailed selections carry a null code and name.
	 */
	boolean cascading = true;

	public TypeFilterView(Context context, int fixedTypeRes,
			boolean cascading) {
		this(context, context.getResources().getStringArray(fixedTypeRes), cascading);
	}

	public TypeFilterView(Context context, String[] fixedTypeNames, boolean cascading) {
		super(context);
		fixedTypes = fixedTypeNames;
		this.cascading = cascading;
	}

	/**
	 * Linear search that returns 0 when the value is absent, so an unknown type falls back to the
	 * first wheel position.
	 */
	private int indexOfValue(int typeValue) {
		for (int i = 0; i < typeValues.size(); i++) {
			if (typeValues.get(i) == typeValue) {
				return i;
			}
		}
		return 0;
	}

	private void setupViews(int currentType, int currentValueIndex) {
		final TypeFilterView filter = this;
		// Inflates message_filter_layout into this view; the wheels and save button can only be
		// found after this call.
		LayoutInflater.from(getContext()).inflate(
				R.layout.message_filter_layout, this);
		saveButton = (TextView) this.findViewById(R.id.messagefilter_save_btn);
		saveButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (filter.listener != null) {
					// Reads the wheel positions at click time, so the saved choice is whatever the
					// wheels show.
					int type = typeWheel.getCurrentItem();
					int typeValue = typeValues.get(type);
					Logger.info("MsgTypeFilterView", "saveBtn:"
							+ ("typeValue=" + typeValue));

					// With three fixed types, value 2 is reported by name alone, while value 7
					// takes the detailed path.
					if (typeValue >= 0 && typeValue < fixedTypes.length) {
						// 属于固定选项
						filter.listener.onTypeSelected(typeValue,
								filter.typeNames.get(type));
					} else {
						// 属于有层级的选项
						if (cascading) {
							int valueIndex = valueWheel.getCurrentItem();
							String[] values = valueCodes.get(typeValue);
							// Both arrays are read at the same value-wheel position, which relies
							// on valueCodes and valueNames sharing one order for each type.
							String[] valueNames = filter.valueNames.get(typeValue);
							filter.listener.onTypeSelectedDetailed(typeValue,
									filter.typeNames.get(type),
									values[valueIndex], valueNames[valueIndex]);
						} else {
							filter.listener.onTypeSelectedDetailed(typeValue,
									filter.typeNames.get(type),
									null, null);
						}
					}
				}
			}
		});

		typeWheel = (WheelView) this.findViewById(R.id.messagefilter_type);
		valueWheel = (WheelView) this.findViewById(R.id.messagefilter_value);
		if (cascading) {
			// The value wheel gets its style and scroll listener only when cascading.
			configureValueWheel();
		} else {
			valueWheel.setVisibility(GONE);
		}
		setupWheels(currentType, currentValueIndex);
	}

	private void configureValueWheel() {
		valueWheel.setStyle(getWheelViewConfig());
		valueWheel.addScrollListener(this);
	}

	/**
	 * Maps a wheel position to its type value before the lookup; returns null when that type has
	 * no names.
	 */
	private String[] getValueNames(int typeIndex) {
		int typeVal = typeValues.get(typeIndex);
		return valueNames.get(typeVal);
	}

	private void setupWheels(int currentType, int currentValueIndex) {

		// The type wheel lists typeNames in order, so wheel position i stands for
		// typeValues.get(i).
		typeAdapter = new WheelAdapter(getTypeArray());

		typeWheel.setStyle(getWheelViewConfig());
		typeWheel.addScrollListener(this);
		typeWheel.setAdapter(typeAdapter);
		typeWheel.setCurrentItem(currentType);
		if (cascading) {
			setValueAdapter(currentType, currentValueIndex);
		}
	}

	/**
	 * An empty code picks position 0; otherwise the position of the matching code for the type, or
	 * 0 when none matches.
	 */
	private int findValueIndex(int typeValue, String valueCode) {

		if (TextUtils.isEmpty(valueCode)) {
			return 0;
		}
		String[] values = valueCodes.get(typeValue);
		for (int i = 0; i < values.length; i++) {
			String code = values[i];
			if (TextUtils.isEmpty(valueCode)) {
				continue;
			}
			if (valueCode.equals(code)) {
				return i;
			}
		}
		return 0;
	}

	/**
	 * Fixed types are added first, so onDataReady sees them and its data comes after them.
	 */
	private void loadData() {
		// 填充固定类型数据
		populateData();
		// 通知实现数据已获取完毕,可初始化显示
		onDataReady();
	}

	private void setValueAdapter(int typeIndex, int currentValueIndex) {

		String[] valueList = getValueNames(typeIndex);
		// A type with no names gets one blank entry, so the value wheel is never empty.
		if (valueList == null || valueList.length <= 0) {
			// 默认显示值
			valueList = new String[]{""};
		}
		valueAdapter = new WheelAdapter(valueList);
		valueWheel.setAdapter(valueAdapter);
		// Scroll changes pass 0 here, so switching types resets the value wheel to its first
		// entry.
		valueWheel.setCurrentItem(currentValueIndex);
	}

	private void populateData() {
		if (typeNames == null) {
			typeNames = new ArrayList<String>();
		}
		typeNames.addAll(Arrays.asList(fixedTypes));

		if (typeValues == null) {
			typeValues = new ArrayList<Integer>();
		}

		// Fixed type i gets value i, a one-element name array with its own name, and code "i";
		// fixed types {"A", "B"} give codes "0" and "1".
		for (int i = 0; i < fixedTypes.length; i++) {
			typeValues.add(i);
			valueNames.put(i, new String[]{typeNames.get(i)});
			valueCodes.put(i, new String[]{""+i});
		}
	}

	private String[] getTypeArray() {
		String[] array = new String[typeNames.size()];
		// toArray fills the pre-sized array, giving the names in wheel order.
		return typeNames.toArray(array);
	}

	private WheelStyle getWheelViewConfig() {
		// A new style object is made on each call, so the two wheels never share one instance.
		WheelStyle config = new WheelStyle();
        config.textSize = 14;
        config.selectedTextSize = 14;
        config.visibleItems = 3;
        config.itemOffset = 3;
        config.cyclic = true;
        config.showDivider = false;
		return config;
	}

	protected abstract void onDataReady();

	/**
	 * Loads data, then builds the views at the initial positions; the non-cascading path ignores
	 * valueCode.
	 */
	protected void showSelection(int typeValue, String valueCode) {
		loadData();
		if (cascading) {
			setupViews(indexOfValue(typeValue),
					findValueIndex(typeValue, valueCode));
		} else {
			setupViews(indexOfValue(typeValue), 0);
		}
	}

	@Override
	public void onWheelChanged(WheelView wheel, int oldValue, int newValue) {
		// Only type-wheel changes rebuild the value wheel, which relies on the two wheels having
		// different ids.
		if (wheel.getId() == typeWheel.getId() && cascading) {
				setValueAdapter(newValue, 0);
		}
	}

	/**
	 * Unlike showSelection, it neither loads data nor rebuilds adapters; an unknown type falls
	 * back to position 0, and a type with no codes leaves the value wheel where it is.
	 */
	public void setSelection(int typeValue, String valueCode ){

		int index = 0;
		for (int i = 0; i < typeValues.size(); i++) {
			if (typeValues.get(i) == typeValue) {
				index = i;
				break;
			}
		}
		typeWheel.setCurrentItem(index);
		if(cascading){
			String[] values = valueCodes.get(typeValue);
			if(values==null) return;
			index = 0;
			for (int i = 0; i < values.length; i++) {
				String code = values[i];
				if (TextUtils.isEmpty(valueCode)) {
					continue;
				}
				if (valueCode.equals(code)) {
					index = i;
					break;
				}
			}
			valueWheel.setCurrentItem(index );

		}

	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Finds the wheels when the view is inflated from XML; setupViews assigns them otherwise.
		typeWheel = (WheelView) findViewById(R.id.messagefilter_type);
		valueWheel = (WheelView) findViewById(R.id.messagefilter_value);
	}

	/**
	 * Read only by populateData, so it takes effect only if called before showSelection.
	 */
	public void setFixedType(String[] fixedTypes) {
		this.fixedTypes = fixedTypes;
	}

	public void setOnTypeChangedListener(OnTypeSelectedListener listener) {
		this.listener = listener;
	}
}
