/*
 * A row or column of images that fade in one after another and repeat while running. The
 * constructor reads the orientation attribute, defaulting to horizontal, sets the LinearLayout
 * orientation and builds a LayoutAnimationController. setListImg then replaces the children with
 * one ImageView per resource id. startAnimation attaches the controller and plays it, and the
 * listener restarts it each time it ends. After stopAnimation sets stopped, the current pass
 * finishes and no new one starts.
 */
package com.cydalin.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cydalin.common.util.Logger;
import com.cydalin.spotmauasfsdrsijh.core.R;

import java.util.ArrayList;
import java.util.List;

public class UnlockLoadingView extends LinearLayout {

	// 属性
	private String orientation = null;
	private List<Integer> imageResIds = new ArrayList<Integer>();

	private LayoutAnimationController animationController;
	/**
	 * Starts true, so nothing loops until startAnimation is called.
	 */
	boolean stopped = true;

	public UnlockLoadingView(Context context) {
		this(context, null);
	}

	public UnlockLoadingView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public UnlockLoadingView(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		TypedArray array = context.getTheme().obtainStyledAttributes(attrs,
				R.styleable.unlockload, defStyleAttr, 0);

		if (array != null) {
			this.orientation = array
					.getString(R.styleable.unlockload_orientation);
		}

		// An absent or empty attribute becomes horizontal. Any value other than "horizontal" gives
		// a vertical layout.
		if (TextUtils.isEmpty(orientation)) {
			this.orientation = "horizontal";
		}

		int layoutOrientation = "horizontal".equals(orientation) ? LinearLayout.HORIZONTAL
				: LinearLayout.VERTICAL;
		applyOrientation(layoutOrientation);

		if (array != null) {
			array.recycle();
		}

	}

	/**
	 * At construction imageResIds is still empty, so this only clears children.
	 */
	private void applyOrientation(int layoutOrientation) {
		// 设置为横向, 其它值 -> vertical
		setOrientation(layoutOrientation);

		// 动画效果.
		setupAnimation(layoutOrientation == LinearLayout.HORIZONTAL ? true : false);

		// 设置图像
		if (imageResIds == null || imageResIds.isEmpty()) {
			removeAllViews();
		} else {
			populateImages();
		}

	}

	/**
	 * 设置每个子视图显示动画.
	 * 
	 * @param horizontal
	 *            显示顺序.
	 */
	private void setupAnimation(boolean horizontal) {
		Animation animation = AnimationUtils.loadAnimation(getContext(),
				R.anim.anim_fade_in); // 动画控制器
		animationController = new LayoutAnimationController(animation);
		// Horizontal plays the children first to last, and vertical plays them last to first. With
		// a delay of 1.0, each child starts one full animation duration after the one before it.
		animationController.setOrder(horizontal ? LayoutAnimationController.ORDER_NORMAL
				: LayoutAnimationController.ORDER_REVERSE);
		animationController.setDelay(1.0f); // 显示时间间隔

		// 监听动画
		setLayoutAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {
				Logger.log("UnlockLoadingView", "onAnimationRepeat");
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// 循环
				if (!stopped) {
					// This restart on end is what makes the animation loop. stopAnimation only
					// prevents the next pass.
					startAnimation();
				}
			}
		});

	}

	private void populateImages() {
		boolean horizontal = "horizontal".equals(orientation) ? true : false;

		for (int i = 0; i < imageResIds.size(); i++) {
			// 添加子视图. WRAP_CONTENT
			ImageView childView = new ImageView(getContext());

			LayoutParams layoutParams = new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			if (horizontal) {
				// A 3 px gap goes before each child, the first one included.
				layoutParams.leftMargin = 3;
				layoutParams.gravity = Gravity.CENTER_VERTICAL;
			} else {
				layoutParams.topMargin = 3;
				layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
			}

			if (horizontal) {
				// Horizontal rows add the ids from last to first, and vertical columns add them in
				// list order. For example, ids a, b, c show as c, b, a from left to right.
				childView.setBackgroundResource(imageResIds.get(imageResIds
						.size() - 1 - i));
			} else {
				childView.setBackgroundResource(imageResIds.get(i));
			}

			// 添加子视图
			addView(childView, layoutParams);

		}
	}

	// 开始动画
	public void startAnimation() {
		stopped = false;
		setVisibility(VISIBLE);

		// The controller is attached only when no layout animation is set. Later calls reuse
		// whatever is already set.
		if (getLayoutAnimation() == null) {
			setLayoutAnimation(animationController);
		}

		startLayoutAnimation();
	}

	public void stopAnimation() {
		stopped = true;
	}

	public void setListImg(int[] img) {
		// A null or empty array leaves the current images in place.
		if (img != null && img.length > 0) {
			if (imageResIds == null)
				imageResIds = new ArrayList<Integer>();
			imageResIds.clear();
			for (int i : img) {
				imageResIds.add(i);
			}
			// 替换之前添加的图片
			removeAllViews();
			populateImages();
		}
	}

}
