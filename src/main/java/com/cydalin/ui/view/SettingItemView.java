/*
 * A reusable settings row built from view_setting and configured through SettingItemView XML
 * attributes. Every constructor leads into initAttributes, which caches the child views, styles
 * the title and subtitle and places the subtitle below or beside the title. It then picks one
 * right-side widget by itemMode: indicator, toggle, check mark, or content text with an optional
 * arrow. The public methods change loading, enabled state, check, arrow and divider after
 * inflation, and the getters hand child views to callers.
 */
package com.cydalin.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.cydalin.common.view.ViewAnimations;
import com.cydalin.spotmauasfsdrsijh.R;

public class SettingItemView extends RelativeLayout {

    public static final String TAG = SettingItemView.class
            .getSimpleName();

    private TextView titleView;
    private TextView subTitleView;
    private TextView contentView;

    private ToggleButton switchToggle;
    private ImageView arrowView;
    private View dividerView;
    private ViewGroup switchContainer;
    private ImageView progressIcon;
    private ImageView checkIcon;
    private View indicatorView;

    private ProgressBar progressBar;
    private TextView progressText;
    private Button progressButton;

    public SettingItemView(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public SettingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public SettingItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SettingItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttributes(context, attrs);
    }

    /**
     * Inflating with attachToRoot true makes view_setting's children direct children of this
     * RelativeLayout. The casts to RelativeLayout.LayoutParams below and the child loop in
     * setEnabledState depend on that.
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        setBackgroundResource(R.drawable.white_press);

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.view_setting, this, true);

        titleView = (TextView) findViewById(R.id.setting_item_title);
        subTitleView = (TextView) findViewById(R.id.setting_item_subtitle);
        contentView = (TextView) findViewById(R.id.setting_item_content);
        arrowView = (ImageView) findViewById(R.id.setting_item_arrow);
        switchToggle = (ToggleButton) findViewById(R.id.setting_item_check);
        dividerView = findViewById(R.id.setting_item_line);
        switchContainer = (ViewGroup) findViewById(R.id.setting_item_switch);
        progressIcon = (ImageView) findViewById(R.id.setting_item_arc);
        checkIcon = (ImageView) findViewById(R.id.setting_item_checkcontent);
        indicatorView = findViewById(R.id.setting_item_indicator);

        progressBar = (ProgressBar) findViewById(R.id.setting_item_progress);
        progressText = (TextView) findViewById(R.id.setting_item_progress_text);
        progressButton = (Button) findViewById(R.id.setting_item_progress_button);

        // The one-argument constructor passes null attrs. The typed array then holds only
        // defaults, and each fallback below applies.
        TypedArray ta = context.obtainStyledAttributes(attrs,
                R.styleable.SettingItemView);
        //title
        String tString = ta.getString(R.styleable.SettingItemView_itemTitleText);
        // Zero stands for "not set": an omitted color or size leaves the layout's value in place.
        // So does a value that resolves to exactly 0, such as fully transparent black.
        int tColor = ta.getColor(R.styleable.SettingItemView_itemTitleColor, 0);
        float tSize = ta.getDimensionPixelSize(R.styleable.SettingItemView_itemTitleSize, 0);

        titleView.setText(tString);
        if (tColor != 0) {
            titleView.setTextColor(tColor);
        }
        if (tSize != 0) {
            // The size came from getDimensionPixelSize, so it is applied in pixels to avoid
            // scaling it twice.
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, tSize);
        }

        //subtitle
        String stString = ta.getString(R.styleable.SettingItemView_itemSubTitleText);
        int stColor = ta.getColor(R.styleable.SettingItemView_itemSubTitleColor, 0);
        float stSize = ta.getDimensionPixelSize(R.styleable.SettingItemView_itemSubTitleSize, 0);

        subTitleView.setText(stString);
        if (stColor != 0) {
            subTitleView.setTextColor(stColor);
        }
        if (stSize != 0) {
            subTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, stSize);
        }

        // This only switches visibility on. With empty subtitle text the layout's own visibility
        // is kept.
        if (!TextUtils.isEmpty(stString)) {
            subTitleView.setVisibility(View.VISIBLE);
        }

        //subtitle position
        boolean isTitleCenter = false;
        // itemStyle 1 puts the subtitle right of the title on its baseline. Any other value puts
        // it below the title, left-aligned.
        int stPosition = ta.getInt(R.styleable.SettingItemView_itemStyle, 0);
        LayoutParams lpSubTitle = (LayoutParams) subTitleView.getLayoutParams();
        switch (stPosition) {
            default:
                // below title
                lpSubTitle.addRule(RelativeLayout.BELOW, R.id.setting_item_title);
                lpSubTitle.addRule(RelativeLayout.ALIGN_LEFT, R.id.setting_item_title);
                // In the below-title style the title is centred only when there is no subtitle
                // text, for example when the attribute is absent.
                isTitleCenter = TextUtils.isEmpty(stString);
                break;
            case 1:
                // right of title
                lpSubTitle.addRule(RelativeLayout.RIGHT_OF, R.id.setting_item_title);
                lpSubTitle.addRule(RelativeLayout.ALIGN_BASELINE, R.id.setting_item_title);
                // The side-by-side style is always a single line, so the title is always centred.
                isTitleCenter = true;
                break;
        }

        // rightview
        int rType = ta.getInt(R.styleable.SettingItemView_itemMode, 0);
        switch (rType) {
            case 3:
                //show indicator
                indicatorView.setVisibility(View.VISIBLE);
                break;
            case 1:
                //show toggle
                switchToggle.setVisibility(View.VISIBLE);
                break;
            case 2:
                //show check
                boolean isCheck = ta.getBoolean(R.styleable.SettingItemView_itemChecked, false);
                setCheck(isCheck);
                break;
            default:
                //show content
                String cString = ta.getString(R.styleable.SettingItemView_itemContentText);
                int cColor = ta.getColor(R.styleable.SettingItemView_itemContentColor, 0);
                float cSize = ta.getDimensionPixelSize(R.styleable.SettingItemView_itemContentSize, 0);

                contentView.setText(cString);
                if (cColor != 0) {
                    contentView.setTextColor(cColor);
                }
                if (cSize != 0) {
                    contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, cSize);
                }

                contentView.setVisibility(View.VISIBLE);
                // setItemArrow also sets the content padding, so the text keeps a right gap when
                // no arrow occupies that space.
                boolean showArrow = ta.getBoolean(R.styleable.SettingItemView_itemArrow, false);
                setItemArrow(showArrow);
                break;
        }

        // is divider show
        boolean showLine = ta.getBoolean(R.styleable.SettingItemView_itemLine, true);
        dividerView.setVisibility(showLine ? View.VISIBLE : View.GONE);

        // progress button text
        String progressString = ta.getString(R.styleable.SettingItemView_itemProgressButtonText);
        progressButton.setText(progressString);

        // CENTER_VERTICAL is added to both the title and the switch container, so both sit at the
        // row's vertical middle.
        if (isTitleCenter) {
            LayoutParams lpTitle = (LayoutParams) titleView.getLayoutParams();
            lpTitle.addRule(RelativeLayout.CENTER_VERTICAL);
            LayoutParams lpSwitch = (LayoutParams) switchContainer.getLayoutParams();
            lpSwitch.addRule(RelativeLayout.CENTER_VERTICAL);
        }

        // Recycled last, since no attribute may be read afterwards.
        ta.recycle();
    }

    /**
     * Paired with hideLoading. The toggle becomes INVISIBLE rather than GONE, so its space is kept
     * and the progress icon does not shift the row.
     */
    public void showLoading() {
        switchToggle.setVisibility(View.INVISIBLE);
        progressIcon.setVisibility(View.VISIBLE);
        ViewAnimations.startAnimation(progressIcon, R.anim.progressbar_blue);
    }

    /**
     * Disabling sets alpha 0.4 on every direct child except the divider, disables the row, the
     * progress button and the toggle, and swaps the toggle background. Passing true restores alpha
     * 1.
     */
    public void setEnabledState(boolean enabled) {
        float alpha = enabled ? 1f : 0.4f;
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            if (v != dividerView) v.setAlpha(alpha);
        }
        setEnabled(enabled);
        progressButton.setEnabled(enabled);
        switchToggle.setBackgroundResource(enabled ? R.drawable.switchbutton_bg : R.drawable.switchbutton_bg_disable);
        switchToggle.setEnabled(enabled);
    }

    /**
     * Undoes showLoading. The toggle is set VISIBLE unconditionally, whatever itemMode chose at
     * inflation.
     */
    public void hideLoading() {
        switchToggle.setVisibility(View.VISIBLE);
        progressIcon.setVisibility(View.GONE);
        progressIcon.clearAnimation();
    }

    public TextView getContentTextView() {
        return contentView;
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }

    public Button getProgressButton() {
        return progressButton;
    }

    public TextView getProgressTextView() {
        return progressText;
    }

    public TextView getSubTitleTextView() {
        return subTitleView;
    }

    public ToggleButton getSwitchToggleButton() {
        return switchToggle;
    }

    public TextView getTitleTextView() {
        return titleView;
    }

    public void setCheck(boolean isCheck) {
        checkIcon.setVisibility(isCheck ? View.VISIBLE : View.GONE);
    }

    /**
     * Without an arrow, item_padding_right pads the content's right edge; with one, that padding
     * is zero. Left, top and bottom padding are always reset to 0.
     */
    public void setItemArrow(boolean showArrow) {
        arrowView.setVisibility(showArrow ? View.VISIBLE : View.GONE);
        contentView.setPadding(0, 0, showArrow ? 0 : getResources().getDimensionPixelOffset(R.dimen.item_padding_right), 0);
    }

    public void setItemLine(boolean showLine) {
        dividerView.setVisibility(showLine ? View.VISIBLE : View.GONE);
    }
}
