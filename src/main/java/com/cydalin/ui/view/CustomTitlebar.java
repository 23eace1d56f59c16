/*
 * A title bar with a left back area, a centered title, right-side text and two right icons,
 * inflated into this RelativeLayout. Each show* method sets a whole visibility combination for
 * these parts and then fills in the text or icons; a null string keeps the text already shown.
 * What -1 means as an icon resource depends on the method: some keep the current image, others
 * hide the icon. Clicks on the back area, back text, right text and both right icons go through
 * one internal listener. It maps the view id to a TitleButton value and forwards it to the
 * callback set with setButtonOnClickCallback. Click wiring is skipped in layout editor preview.
 */
package com.cydalin.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydalin.common.util.ResUtils;
import com.cydalin.spotmauasfsdrsijh.R;

/**
 * @ClassName: CustomTitlebar
 * @Description: 顶部的标题栏
 * 
 */
public class CustomTitlebar extends RelativeLayout implements View.OnClickListener {
	/**
	 * alRightIcon sits beside rightIcon; methods taking left and right put left on alRightIcon and
	 * right on rightIcon.
	 */
	private ImageView backIcon, rightIcon, alRightIcon, shadowLine;
	private TextView titleText, rightText, backText;
	private LinearLayout leftLayout;
	private RelativeLayout titlebarRoot;

	/**
	 * Null until setButtonOnClickCallback is called; clicks are dropped until then.
	 */
	OnTitleButtonClickListener buttonListener;

	public CustomTitlebar(Context context) {
		super(context);
		initViews(context);
	}

	public CustomTitlebar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	private void initViews(Context context) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.layout_titlebar, this);
		titlebarRoot = (RelativeLayout) findViewById(R.id.titlebar_root);
		backIcon = (ImageView) findViewById(R.id.tag_title_btn_left);
		titleText = (TextView) findViewById(R.id.tag_title_tv);
		backText = (TextView) findViewById(R.id.tag_title_backtxt);
		rightText = (TextView) findViewById(R.id.tag_title_right_tv);
		rightIcon = (ImageView) findViewById(R.id.tag_title_right_btn);
		alRightIcon = (ImageView) findViewById(R.id.tag_title_al_right_btn);
		shadowLine = (ImageView) findViewById(R.id.shadow_line_bg);
		leftLayout = (LinearLayout) findViewById(R.id.tag_title_btn_left_root);
		// clickListener is a field initializer, which runs after super() and before initViews, so
		// it is already set here.
		if (!isInEditMode()) {
			leftLayout.setOnClickListener(clickListener);
			backText.setOnClickListener(clickListener);
			rightText.setOnClickListener(clickListener);
			rightIcon.setOnClickListener(clickListener);
			alRightIcon.setOnClickListener(clickListener);
		}
	}

	public void hideRightIcon() {
		
		rightIcon.setVisibility(View.GONE);
	}

	/**
	 * Hides the back arrow and every right-side control, leaving only the title.
	 */
	public void showTitleOnly(String title) {

		backIcon.setVisibility(View.GONE);
		backText.setVisibility(View.GONE);
		titleText.setVisibility(View.VISIBLE);
		rightText.setVisibility(View.GONE);
		rightIcon.setVisibility(View.GONE);
		alRightIcon.setVisibility(View.GONE);
		// A null title keeps whatever text the title already shows.
		if (title != null) {
			setTitleTxt(title);
		}
	}

	public void showTitleWithRightIcon(String title, int rightResId) {

		backIcon.setVisibility(View.VISIBLE);
		backText.setVisibility(View.GONE);
		titleText.setVisibility(View.VISIBLE);
		rightText.setVisibility(View.GONE);
		rightIcon.setVisibility(View.VISIBLE);
		alRightIcon.setVisibility(View.GONE);
		if (title != null) {
			setTitleTxt(title);
		}

		// With -1 the icon is still made visible but keeps its current image.
		if (-1 != rightResId) {
			setRightIV2Background(rightResId);
		}
	}


	/*
	 * titlebar is with 2 icons 有返回按钮 1.有titleText. 2.有2个icon.　 3.不显示rightText
	 * 4.显示返回Icon
	 */
	public void showTitleWithRightIcons(String title, int left, int right) {
		// Both icons are made visible even when a resource is -1; in that case the icon keeps its
		// earlier image.
		backIcon.setVisibility(View.VISIBLE);
		backText.setVisibility(View.GONE);
		titleText.setVisibility(View.VISIBLE);
		rightText.setVisibility(View.GONE);
		rightIcon.setVisibility(View.VISIBLE);
		alRightIcon.setVisibility(View.VISIBLE);
		if (title != null) {
			setTitleTxt(title);
		}
		if (-1 != right) {
			setRightIV2Background(right);
		}
		if (-1 != left) {
			setAlRightIV2Background(left);
		}
	}

	public void showTitleWithRightText(String title, String rightTxt) {
		backIcon.setVisibility(View.VISIBLE);
		backText.setVisibility(View.GONE);
		titleText.setVisibility(View.VISIBLE);
		rightText.setVisibility(View.VISIBLE);
		rightIcon.setVisibility(View.GONE);
		alRightIcon.setVisibility(View.GONE);
		if (title != null) {
			setTitleTxt(title);
		}
		if (rightTxt != null) {
			setRightTxt(rightTxt);
		}
	}

	/*
	 * Title is with back text and right text 1.有title text. 2.有backText ,rightText
	 * 3.没有icon
	 */
	@Deprecated
	public void showTitleWithBackAndRightText(String backTxt, String titlteTxt, String rightTxt) {
		// backText is not hidden here: it becomes visible only when backTxt is non-null, and
		// otherwise keeps its previous visibility.
		backIcon.setVisibility(View.VISIBLE);
		titleText.setVisibility(View.VISIBLE);
		rightText.setVisibility(View.VISIBLE);
		rightIcon.setVisibility(View.GONE);
		alRightIcon.setVisibility(View.GONE);
		if (titlteTxt != null) {
			setTitleTxt(titlteTxt);
		}
		if (rightTxt != null) {
			setRightTxt(rightTxt);
		}
		if (backTxt != null) {
			backText.setVisibility(View.VISIBLE);
			setBackTxt(backTxt);
		}
	}

	/*
	 * 有title,只显示title text. 1.不显示rightTxt. 2.不显示icon 3.不显示backText
	 */
	public void showTitleWithBack(String titlteTxt) {
		// Back arrow and title only; all right-side controls are hidden.
		backIcon.setVisibility(View.VISIBLE);
		backText.setVisibility(View.GONE);
		titleText.setVisibility(View.VISIBLE);
		rightText.setVisibility(View.GONE);
		rightIcon.setVisibility(View.GONE);
		alRightIcon.setVisibility(View.GONE);
		if (titlteTxt != null) {
			setTitleTxt(titlteTxt);
		}
	}

	/*
	 * titlebar is with 2 icons 只是title是显示的，没有返回按钮 1.有titleText. 2.有2个icon.　
	 * 3.不显示rightText 4.不显示返回Icon
	 */
	@Deprecated
	public void showTitleWithIcons(String titlteTxt, int left, int right) {
		// Unlike showTitleWithRightIcons, -1 here hides the matching icon instead of keeping its
		// old image.
		backIcon.setVisibility(View.GONE);
		backText.setVisibility(View.GONE);
		titleText.setVisibility(View.VISIBLE);
		if (titlteTxt != null) {
			setTitleTxt(titlteTxt);
		}
		rightText.setVisibility(View.GONE);
		if (-1 == left) {
			alRightIcon.setVisibility(View.GONE);
		} else {
			alRightIcon.setVisibility(View.VISIBLE);
			alRightIcon.setImageResource(left);
		}

		if (-1 == right) {
			rightIcon.setVisibility(View.GONE);
		} else {
			rightIcon.setVisibility(View.VISIBLE);
			rightIcon.setImageResource(right);
		}
	}

	/*
	 * Title is visible and the titleText is txt 1.有title text. 2.有titleTxt 3.没有icon
	 * 4.不显示backText
	 */
	@Deprecated
	public void showTitleAndBackVisible(String backTxt, String titlteTxt) {
		backIcon.setVisibility(View.VISIBLE);
		// The title's visibility is set only when titlteTxt is non-null, so with null it keeps its
		// previous visibility and text.
		backText.setVisibility(View.GONE);
		rightText.setVisibility(View.GONE);
		rightIcon.setVisibility(View.GONE);
		alRightIcon.setVisibility(View.GONE);
		if (titlteTxt != null) {
			titleText.setVisibility(View.VISIBLE);
			setTitleTxt(titlteTxt);
		}
	}
	/*
	 * 有title,只显示title text. 1.不显示rightTxt. 2.不显示icon 3.不显示backText
	 */
	@Deprecated
	public void hideBackShowTitle(String titlteTxt) {
		// Same result as showTitleOnly with a non-null title.
		backIcon.setVisibility(View.GONE);
		backText.setVisibility(View.GONE);
		titleText.setVisibility(View.VISIBLE);
		rightText.setVisibility(View.GONE);
		rightIcon.setVisibility(View.GONE);
		alRightIcon.setVisibility(View.GONE);
		if (titlteTxt != null) {
			setTitleTxt(titlteTxt);
		}
	}

	/*
	 * titlebar is with 2 icons 有title text 有两个icon 1.有title text. 2.有2个icon. 3.有title左侧有返回箭头
	 * 4.不显示backText
	 */
	@Deprecated
	public void showTitleWithIconsAndBack(String titlteTxt, int left, int right) {
		// Same -1 handling as showTitleWithIcons, but the back arrow is shown.
		backIcon.setVisibility(View.VISIBLE);
		backText.setVisibility(View.GONE);
		titleText.setVisibility(View.VISIBLE);
		if (titlteTxt != null) {
			setTitleTxt(titlteTxt);
		}
		rightText.setVisibility(View.GONE);
		if (-1 == left) {
			alRightIcon.setVisibility(View.GONE);
		} else {
			alRightIcon.setVisibility(View.VISIBLE);
			alRightIcon.setImageResource(left);
		}

		if (-1 == right) {
			rightIcon.setVisibility(View.GONE);
		} else {
			rightIcon.setVisibility(View.VISIBLE);
			rightIcon.setImageResource(right);
		}
	}

	/*
	 * titlebar is with right text 有title text 显示Right text 1.有title text. 2.有right text
	 * 3.不显示icon
	 */

	@Deprecated
	public void showRightTextTitle(String titlteTxt, String rightTxt) {
		// Goes through showTitleAndRightText to showTitleWithBackAndRightText with a null back
		// text, so backText keeps its previous visibility.
		showTitleAndRightText(titlteTxt, rightTxt);
	}

	@Deprecated
	public void showTitleVisibleOnly(String titlteTxt) {
		// Same steps as showTitleAndBackVisible.
		backIcon.setVisibility(View.VISIBLE);
		backText.setVisibility(View.GONE);
		rightText.setVisibility(View.GONE);
		rightIcon.setVisibility(View.GONE);
		alRightIcon.setVisibility(View.GONE);
		if (titlteTxt != null) {
			titleText.setVisibility(View.VISIBLE);
			setTitleTxt(titlteTxt);
		}
	}

	@Deprecated
	public void showTitleAndRightText(String titleTxt, String rightTxt) {

		showTitleWithBackAndRightText(null, titleTxt, rightTxt);
	}

	public String getRightTxt() {
		return rightText.getText().toString();
	}

	public String getTitleTxt() {
		// Guards against a null CharSequence before calling toString.
		if (titleText.getText() == null) {
			return null;
		}
		return titleText.getText().toString();
	}

	/**
	 * Serves five views: the back area and the back text both report LeftimgBtn, and each other
	 * view has its own TitleButton value. An unknown id does nothing.
	 */
	private OnClickListener clickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.tag_title_btn_left_root:
			case R.id.tag_title_backtxt:
				if (buttonListener != null) {
					buttonListener.onTitleButtonClick(TitleButton.LeftimgBtn, v);
				}
				break;
			case R.id.tag_title_right_tv:
				if (buttonListener != null) {
					buttonListener.onTitleButtonClick(TitleButton.RighttvBtn, v);
				}
				break;
			case R.id.tag_title_right_btn:
				if (buttonListener != null) {
					buttonListener.onTitleButtonClick(TitleButton.RightimgBtn, v);
				}
				break;
			case R.id.tag_title_al_right_btn:
				if (buttonListener != null) {
					buttonListener.onTitleButtonClick(TitleButton.AlRightimgBtn, v);
				}
				break;
			}
		}
	};

	@Override
	public void onClick(View v) {
	}

	/**
	 * Setting the image also makes the icon visible.
	 */
	public void setAlRightIV2Background(int resourceId) {
		alRightIcon.setImageResource(resourceId);
		alRightIcon.setVisibility(View.VISIBLE);
	}

	public void setAlRightIV2Enable(boolean enable) {
		alRightIcon.setEnabled(enable);
	}

	public void setAlRightIV2Visible(boolean value) {
		alRightIcon.setVisibility(value ? View.VISIBLE : View.GONE);
	}

	/**
	 * Also makes the back arrow visible, even after a show* method has hidden it.
	 */
	public void setBackImg(int imgId) {
		backIcon.setVisibility(View.VISIBLE);
		backIcon.setImageResource(imgId);
	}

	@Deprecated
	public void setBackTxt(String backTxt) {
		setTitleTxt(backTxt);
	}

	/**
	 * Targets the inner root from the layout, not this view. It overloads
	 * View.setBackground(Drawable) with a resource id.
	 */
	public void setBackground(int imgResId) {
		titlebarRoot.setBackgroundResource(imgResId);
	}

	/**
	 * Redirected to the inner root, so the outer view's own background stays unchanged.
	 */
	@Override
	public void setBackgroundColor(int color) {
		titlebarRoot.setBackgroundColor(color);
	}

	public void setButtonOnClickCallback(OnTitleButtonClickListener listener) {
		this.buttonListener = listener;
	}

	/**
	 * Covers the right text and rightIcon but not alRightIcon, which has its own setter.
	 */
	public void setRightEnable(boolean isEnable) {
		rightText.setEnabled(isEnable);
		rightIcon.setEnabled(isEnable);
	}

	/*
	 * 右侧图片显示背景
	 */
	public void setRightIV2Background(int resourceId) {
		// Setting the image also makes the icon visible.
		rightIcon.setImageResource(resourceId);
		rightIcon.setVisibility(View.VISIBLE);
	}

	public void setRightIV2Enable(boolean enable) {
		rightIcon.setEnabled(enable);
	}

	public void setRightIV2Visible(boolean value) {
		rightIcon.setVisibility(value ? View.VISIBLE : View.GONE);
	}

	public void setRightTxt(String txt) {
		// Also forces the text visible, even after a show* method has hidden it.
		rightText.setVisibility(View.VISIBLE);
		rightText.setText(txt);
	}

	public void setRightTxtColor(int colorId) {
		// Takes a color resource id resolved through ResUtils.getColor2, whereas setTitleTxtColors
		// takes a color value.
		rightText.setTextColor(ResUtils.getColor2(colorId));
	}

	public void setRightTxtColorList(int colorId) {
		// Uses a color state list, so the text color can follow the enabled state set by
		// setRightEnable.
		rightText.setTextColor(getResources().getColorStateList(colorId));
	}

	public void setRightTxtVisibility(boolean value) {
		rightText.setVisibility(value ? View.VISIBLE : View.GONE);
	}

	public void setShadowLineVisibility(boolean value) {
		shadowLine.setVisibility(value ? View.VISIBLE : View.GONE);
	}
	
	public void setTitleTxt(String txt) {
		titleText.setText(txt);
	}

	public void setTitleTxtColors(int color) {
		titleText.setTextColor(color);
	}

}
