/*
 * A slide-to-unlock bar laid out as a LinearLayout: a begin image at one end, an invisible
 * weighted spacer, and an end image at the other end. A SlideUnlockTouchListener built with this
 * view is set on the begin view. prepareSlide must run before handleTouch or animateBack, because
 * it creates originRect, currentRect and trackRect, which those methods read. In the horizontal
 * case, moveBeginView updates currentRect, slideFraction and completionRate from the finger's
 * offset. animateBack then puts the thumb back, animates it home and tells the SlideUnlockListener
 * whether completionRate ended above zero.
 */
package com.cydalin.common.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydalin.spotmauasfsdrsijh.core.R;

/**
 * 滑动解锁按钮
 */
@SuppressLint("RtlHardcoded")
public class SlideUnlockView extends LinearLayout
{

	// 横向滑动
	boolean horizontal = true;

	ImageView beginView;
	ImageView endView;
	private ImageView backgroundView;
	SlideUnlockListener slidingListener;

	float endPosition;
	float slideFraction = 0f;
	/**
	 * -1 means the slide did not reach endPosition. Otherwise it is the share of the width beyond
	 * endPosition that the thumb's right edge has covered.
	 */
	float completionRate = -1f;
	/**
	 * Lets animateBack settle and report a slide only once. prepareSlide clears it for the next
	 * slide.
	 */
	boolean released = false;
	private Rect trackRect;
	Rect currentRect;
	Rect originRect;
	/**
	 * Set after prepareSlide first measures the rectangles. Later slides reuse them, and nothing
	 * here recomputes them after a layout change.
	 */
	private boolean initialized = false;
	/**
	 * The share of the begin view's width, measured past the end view's left edge, that the thumb
	 * must reach. For example, 0.2 with a 100 px thumb puts endPosition 20 px past the end view's
	 * left edge.
	 */
	private float triggerRate = 0.2f;

	// 记录下down事件对应的坐标
	int downX = 0;
	int downY = 0;

	// begin 和 end 图片的资源id
	private int endImgRes = 0;
	private int beginImgRes = 0;

	/**
	 * 构造方法.
	 */
	public SlideUnlockView(Context context)
	{
		this(context, null);
	}

	public SlideUnlockView(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);

	}

	public SlideUnlockView(final Context context, AttributeSet attrs,
			int defStyle)
	{
		super(context, attrs, defStyle);

		TypedArray array = context.obtainStyledAttributes(attrs,
				R.styleable.SlideUnlockView);

		initLayout();
		// initLayout must run first, because applyAttributes sets images on beginView and endView,
		// which initLayout creates.
		applyAttributes(array);

		array.recycle();

		beginView.setOnTouchListener(new SlideUnlockTouchListener(this));
	}

	private void initLayout()
	{

		int orientation = horizontal ? LinearLayout.HORIZONTAL
				: LinearLayout.VERTICAL;
		setOrientation(orientation);

		addBeginView();
		addEndView();
	}

	private void applyAttributes(TypedArray array)
	{
		int backgroundRes = array.getResourceId(
				R.styleable.SlideUnlockView_slide_unlock_background, -1);

		beginImgRes = array.getResourceId(
				R.styleable.SlideUnlockView_slide_begin_img, -1);
		endImgRes = array.getResourceId(
				R.styleable.SlideUnlockView_slide_end_img, -1);

		// Missing attributes give -1, so only positive resource ids are applied.
		if (backgroundRes > 0)
		{
			setBackgroundResource(backgroundRes);
		}

		if (beginImgRes > 0)
		{
			beginView.setImageResource(beginImgRes);
		}

		if (endImgRes > 0)
		{
			endView.setBackgroundResource(endImgRes);
		}

		beginView.setVisibility(VISIBLE);
		endView.setVisibility(VISIBLE);
	}

	/**
	 * 处理 begin view 的触摸事件: 横向时拖动 begin view, 否则直接消费.
	 */
	boolean handleTouch(MotionEvent e)
	{
		if (horizontal)
		{
			return moveBeginView(e);
		} else
		{
			return acceptTouch(e);
		}
	}

	private void addBeginView()
	{
		beginView = new ImageView(getContext());

		// 靠左(横向) / 靠上(纵向)
		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp.gravity = horizontal ? Gravity.LEFT : Gravity.TOP;
		addView(beginView, lp);

		// The invisible spacer has weight 1 and takes the free space, pushing the end view to the
		// far side.
		TextView spacer = new TextView(getContext());
		spacer.setText("  ");
		spacer.setVisibility(View.INVISIBLE);

		lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		lp.weight = 1;
		addView(spacer, lp);
	}

	// ====== Touch
	/**
	 * 响应用户的touch消息. 仅当向右滑动且触点在控件范围内时移动 begin view, 否则返回false.
	 */
	private boolean moveBeginView(MotionEvent e)
	{
		boolean captured = false;
		// Raw screen coordinates keep the offset in the same space as trackRect, which
		// prepareSlide builds from the view's screen location.
		float offsetX = e.getRawX() - downX;
		// A finger left of the down point is rejected, and the rectangles keep their last values.
		if (offsetX < 0)
		{
			return captured;
		}

		if (isInTrack(e))
		{
			currentRect.left = (int) (originRect.left + offsetX);
			currentRect.right = (int) (originRect.right + offsetX);

			int right = (int) (originRect.right + offsetX);
			int maxW = getMeasuredWidth();
			// Clamps the thumb so its right edge never passes the bar's width. The left edge
			// follows so the thumb keeps its width.
			if (right >= maxW)
			{
				currentRect.right = maxW;
				currentRect.left = currentRect.right
						- beginView.getMeasuredWidth();
			}

			// For example, with originRect.right at 100 and endPosition at 300, an offset of 100
			// gives slideFraction 0.5. An offset of 200 or more is capped at 1.
			if (endPosition <= originRect.right)
			{
				slideFraction = 1;
			} else
			{
				slideFraction = offsetX / (endPosition - originRect.right);
			}

			if (slideFraction < 1)
			{
				completionRate = -1;
			} else
			{
				slideFraction = 1;
				// For example, a bar width of 500, endPosition of 300 and right edge of 400 give
				// 0.5. A right edge exactly at 300 gives 0, which animateBack does not count as
				// unlocked.
				completionRate = (currentRect.right - endPosition)
						/ (getMeasuredWidth() - endPosition);
			}

			captured = true;
		}

		return captured;
	}

	private void addEndView()
	{
		endView = new ImageView(getContext());

		// 靠右(横向) / 靠下(纵向)
		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp.gravity = horizontal ? Gravity.RIGHT : Gravity.BOTTOM;
		addView(endView, lp);
	}

	private boolean acceptTouch(MotionEvent e)
	{
		return true;
	}

	/**
	 * 准备滑动
	 */
	final void prepareSlide()
	{
		if (!initialized)
		{
			// originRect uses positions relative to this layout, while trackRect is in screen
			// coordinates to match the raw touch points checked by isInTrack.
			originRect = new Rect(beginView.getLeft(), beginView.getTop(),
					beginView.getRight(), beginView.getBottom());
			currentRect = new Rect(originRect);

			int[] location = new int[2];
			getLocationOnScreen(location);
			trackRect = new Rect(location[0], location[1], location[0]
					+ getMeasuredWidth(), location[1] + getMeasuredHeight());

			// Only the horizontal case sets endPosition, from the end view's left edge plus
			// triggerRate of the thumb width.
			if (horizontal)
			{
				endPosition = endView.getLeft() + beginView.getMeasuredWidth()
						* triggerRate;
			}

			initialized = true;
		}

		// The per-slide state is reset on every call, not only the first.
		slideFraction = 0f;
		completionRate = -1;
		released = false;
	}

	boolean isInTrack(MotionEvent e)
	{
		int x = (int) e.getRawX();
		int y = (int) e.getRawY();

		return trackRect.contains(x, y);
	}

	/**
	 * 回弹动画, 并通知监听者是否解锁
	 */
	final void animateBack(MotionEvent ev)
	{
		// A second call for the same slide returns at once, so the listener is told only once.
		if (released)
		{
			return;
		}
		released = true;

		// begin view 的状态
		beginView.setSelected(false);

		// 重置位置
		beginView.layout(originRect.left, originRect.top, originRect.right,
				originRect.bottom);

		// 恢复初始状态
		if (beginImgRes > 0)
		{
			beginView.setImageResource(beginImgRes);
		}
		if (endImgRes > 0)
		{
			endView.setBackgroundResource(endImgRes);
		}

		// animate
		ObjectAnimator beginAnim = ObjectAnimator.ofInt(beginView,
				"SlideUnlockView", currentRect.left, originRect.left)
				.setDuration(150);

		// On each frame the thumb is laid out at the animated left edge, moving from
		// currentRect.left back to originRect.left over 150 ms. The end view's background is
		// hidden while that edge is past endPosition.
		beginAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
		{

			@Override
			public void onAnimationUpdate(ValueAnimator va)
			{
				int left = (Integer) va.getAnimatedValue();
				if (horizontal)
				{
					beginView.layout(left, originRect.top,
							beginView.getMeasuredWidth() + left,
							originRect.bottom);
				}

				if (endView.getBackground() == null)
				{
					return;
				}
				if (left > endPosition)
				{
					endView.getBackground().setAlpha(0);
				} else
				{
					endView.getBackground().setAlpha(255);
				}

			}
		});
		beginAnim.start();

		if (slidingListener != null)
		{
			// Reported as soon as the return animation starts. The result is true only when
			// completionRate is above 0, so a slide that fell short (-1) or stopped exactly at
			// endPosition (0) counts as not unlocked.
			slidingListener.onUnlocked(this, completionRate > 0 ? true : false);
		}
	}

	// ////////// Getter & Setter
	public ImageView getBackgroundView()
	{
		return backgroundView;
	}

	public ImageView getBeginView()
	{
		return beginView;
	}

	public ImageView getEndView()
	{
		return endView;
	}

	public SlideUnlockListener getSlidingListener()
	{
		return slidingListener;
	}

	public float getTriggerRate()
	{
		return triggerRate;
	}

	public void setSlidingListener(SlideUnlockListener slidingListener)
	{
		this.slidingListener = slidingListener;
	}

	public void setTriggerRate(float triggerRate)
	{
		// Values outside 0 to 1 are ignored and the old rate is kept. A new rate only affects
		// endPosition if it is set before the first prepareSlide.
		if (triggerRate < 0f || triggerRate > 1.0f)
		{
			return;
		}
		this.triggerRate = triggerRate;
	}

}
