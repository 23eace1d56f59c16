/*
 * Turns every child of a RelativeLayout around the view's center by a drag-controlled angle and
 * reports that angle to an OnTemperChangeListener. onInterceptTouchEvent records the starting
 * point and angle on ACTION_DOWN and claims the gesture on ACTION_MOVE. onTouchEvent then adds the
 * angular change of each move to currentAngle, calls onTemperatureChanged and redraws, and on
 * ACTION_UP reports a progress value through onPositionChanged. dispatchDraw refreshes centerPoint
 * and draws each child through one shared rotation matrix. getDegree folds currentAngle into a
 * degree according to mode and pointerShape, and setProgress does the inverse so a stored progress
 * can place the pointer.
 */
package com.cydalin.ui.device.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;
import android.widget.Scroller;

public class ColorRotateView extends RelativeLayout {
    private PointerShape pointerShape;
    private Scroller scroller;

    private OnTemperChangeListener progressListener;

    private Paint paint;
    boolean rotateEnabled;
    private int minProgress = 0;
    private int maxProgress = 360;
    /**
     * Degrees of rotation that span the whole progress range; setMode makes it 360 for COLOR and
     * 180 for any other mode.
     */
    private float sweepAngle = 360;
    private TemperMode mode = TemperMode.COLOR;
    private final float ratio = 1.0f;
    /**
     * Accumulated rotation in degrees applied to every child. It is never wrapped, so it can pass
     * 360 or go negative; getDegree folds it when a degree is needed.
     */
    private float currentAngle;
    /**
     * Angle at the last touch-down, compared with currentAngle on release to report the drag
     * direction.
     */
    private float downAngle;

    private static final int TOUCH_STATE_IDLE = 0;
    private static final int TOUCH_STATE_TOUCHING = 1;
    private int touchState = TOUCH_STATE_IDLE;

    private CoordPoint currentPoint = new CoordPoint();
    private CoordPoint lastPoint = new CoordPoint();
    private CoordPoint touchPoint = new CoordPoint();
    private CoordPoint centerPoint = new CoordPoint();

    private int touchSlop;
    private boolean hasRotated = false;

    private Matrix rotateMatrix;

    public ColorRotateView(Context context) {
        this(context, null);
    }

    public ColorRotateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorRotateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        rotateEnabled = true;
        pointerShape = PointerShape.Circlr;
        this.scroller = new Scroller(context);
        this.rotateMatrix = new Matrix();
        this.touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        this.paint = new Paint();
    }

    /**
     * Math.atan yields only -90..90, so a direction and its opposite get the same value: from
     * (0,0) to (1,1) and from (0,0) to (-1,-1) both give 45. A vertical line (dx 0) is reported as
     * 90 or -90 by the sign of dy.
     */
    private float angleBetween(CoordPoint from, CoordPoint to) {
        float dy = to.y - from.y;
        float dx = to.x - from.x;
        return dx == 0 ? (dy > 0 ? 90 : -90) : (float) Math.toDegrees(Math.atan(dy / dx));
    }

    /**
     * Because angleBetween repeats every 180 degrees, the raw difference is folded into -90..90.
     * Example: a start at 80 and an end at -85, as the finger crosses the vertical, give -165,
     * which becomes +15.
     */
    private float angleDelta(CoordPoint point, CoordPoint start, CoordPoint end) {
        float delta = angleBetween(point, end) - angleBetween(point, start);
        if (delta > 90) {
            delta -= 180;
        } else if (delta < -90) {
            delta += 180;
        }
        return delta;
    }

    private void notifyProgressChanged() {
        if (this.progressListener != null) {
            float degree = getDegree();
            // Maps the folded degree linearly onto the progress range and truncates toward zero.
            // Example: in COLOR mode with range 0..360, degree 90 gives 90; in WHITE mode (sweep
            // 180) with range 0..100, degree 45 gives 25. The first argument is 0 when the drag
            // ended below the angle at touch-down, and 1 otherwise.
            int progress = (int) ((degree * (this.maxProgress - this.minProgress)) / this.sweepAngle + this.minProgress);
            this.progressListener.onPositionChanged(this.currentAngle - this.downAngle < 0.0f ? 0 : 1, progress);
        }
    }

    private void notifyDegreeChanged() {
        if (this.progressListener != null) {
            this.progressListener.onTemperatureChanged(getDegree());
        }
    }

    private float getDegree() {
        boolean mirror = false;
        // WHITE mode shifts the angle by 90 before folding. Java's % keeps the sign, so a negative
        // remainder is moved into 0..360: currentAngle -30 in COLOR mode gives 330.
        float degree = this.currentAngle + (this.mode == TemperMode.WHITE ? 90.0f : 0.0f);
        float angle = degree % 360.0f;
        if (angle < 0.0f) {
            angle += 360.0f;
        }
        // With the Circlr shape the direction is inverted, so the 330 above becomes 30, and an
        // angle of exactly 0 becomes 360.
        if (this.pointerShape == PointerShape.Circlr) {
            angle = 360.0f - angle;
        }

        // In WHITE mode, angles past 180 are mirrored, so the result stays within 0..180 and both
        // halves of the circle give the same degree. For example, currentAngle 0 with Circlr gives
        // 90, then 270, and is mirrored to 90.
        if (this.mode == TemperMode.WHITE && angle > 180.0f) {
            mirror = true;
        }

        return mirror ? 360.0f - angle : angle;
    }

    /**
     * The range used by both notifyProgressChanged and setProgress; setting it does not move the
     * pointer.
     */
    public void setProgressRange(int minProgress, int maxProgress) {
        this.minProgress = minProgress;
        this.maxProgress = maxProgress;
    }

    /**
     * Rotates the canvas about centerPoint by currentAngle, draws the child, then restores the
     * canvas so the rotation does not build up from one child to the next. The child is made
     * visible each time it is drawn.
     */
    public void drawRotatedChild(Canvas canvas, int index, long drawingTime) {
        float angle = this.currentAngle;
        View child = getChildAt(index);
        child.setVisibility(VISIBLE);

        Matrix matrix = this.rotateMatrix;
        canvas.save();
        matrix.reset();
        matrix.postRotate(angle, this.centerPoint.x, this.centerPoint.y);

        canvas.concat(matrix);

        drawChild(canvas, child, drawingTime);
        canvas.restore();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // centerPoint is recomputed on every draw and is also the pivot that onTouchEvent measures
        // angles around, so touch handling uses the size from the latest draw.
        this.centerPoint.x = getWidth() / 2;
        this.centerPoint.y = getHeight() / 2;
        long drawingTime = getDrawingTime();
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            drawRotatedChild(canvas, i, drawingTime);
        }

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With rotation disabled this stays true, so every event is intercepted and children never
        // receive touches.
        boolean isIntercept = true;
        if (rotateEnabled) {
            int action = ev.getAction();
            // A move that arrives while already touching skips the switch and is intercepted
            // directly.
            if (action != MotionEvent.ACTION_MOVE || touchState == TOUCH_STATE_IDLE) {
                float x = ev.getX();
                float y = ev.getY();

                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        // onTouchEvent has no ACTION_DOWN branch, so the starting angle, the first
                        // reference point and the hasRotated reset are set here, where every down
                        // passes.
                        downAngle = currentAngle;
                        this.lastPoint.x = x;
                        this.lastPoint.y = y;
                        hasRotated = false;
                        // The gesture is claimed at down only while the scroller is still running.
                        // Otherwise the down passes on to the children, and the first move,
                        // intercepted below, routes the drag to onTouchEvent.
                        touchState = !scroller.isFinished() ? TOUCH_STATE_TOUCHING : TOUCH_STATE_IDLE;
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        touchState = TOUCH_STATE_IDLE;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        return isIntercept;
                    default:
                        break;
                }
                if (touchState == TOUCH_STATE_IDLE) {
                    isIntercept = false;
                }
            }
        }
        return isIntercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (this.rotateEnabled) {
            int action = event.getAction();
            float x = event.getX();
            float y = event.getY();
            switch (action) {
                case MotionEvent.ACTION_UP:
                    // Progress is reported before the state resets, using the downAngle from the
                    // matching down.
                    notifyProgressChanged();
                    touchState = TOUCH_STATE_IDLE;
                    break;
                case MotionEvent.ACTION_CANCEL:
                    touchState = TOUCH_STATE_IDLE;
                    break;
                case MotionEvent.ACTION_MOVE:
                    float xMove = x - this.lastPoint.x;
                    float yMove = y - this.lastPoint.y;
                    // Moves of 2 px or less on both axes are skipped without updating lastPoint,
                    // so small steps add up until one passes the threshold. For example, a 1.5 px
                    // move is ignored, and a later event 3 px from lastPoint is handled.
                    if (Math.abs(xMove) > 2.0f || Math.abs(yMove) > 2.0f) {
                        this.currentPoint.x = x;
                        this.currentPoint.y = y;
                        float delta = angleDelta(this.centerPoint, this.lastPoint, this.currentPoint);
                        // Rotation starts only once a single step turns more than 1 degree. After
                        // that, hasRotated lets every step through, so the pointer follows slow
                        // drags until the next down.
                        if (hasRotated || Math.abs(delta) > 1.0f) {
                            hasRotated = true;
                            this.currentAngle += delta;
                            touchState = TOUCH_STATE_TOUCHING;
                            notifyDegreeChanged();
                            invalidate();
                            // lastPoint advances only when a step is applied, so the next delta is
                            // measured from the last applied position.
                            this.lastPoint.x = x;
                            this.lastPoint.y = y;
                        }
                    }
                    break;
            }
        }
        // Always returns true, so this view consumes the gesture whenever it reaches here, even
        // with rotation disabled.
        return true;
    }

    public void setMode(TemperMode mode) {
        // Switching to a different mode resets the pointer to angle 0; the sweep is assigned even
        // when the mode is unchanged.
        if (this.mode != mode) {
            this.mode = mode;
            this.currentAngle = 0.0f;
        }
        if (mode == TemperMode.COLOR) {
            this.sweepAngle = 360.0f;
        } else {
            this.sweepAngle = 180.0f;
        }
    }

    public void setProgress(int progress) {
        // Inverse of the mappings in notifyProgressChanged and getDegree: progress becomes a
        // degree within the sweep, WHITE mode adds 90, and Circlr inverts. Example: COLOR, Circlr,
        // range 0..360, progress 90 gives 90 and then 270, and getDegree turns 270 back into 90.
        float sweepAngle = (progress - this.minProgress) * this.sweepAngle / (this.maxProgress - this.minProgress);
        float f = TemperMode.WHITE == this.mode ? sweepAngle + 90.0f : sweepAngle;
        sweepAngle = f;
        if (this.pointerShape == PointerShape.Circlr) {
            sweepAngle = 360.0f - f;
        }
        if (TemperMode.WHITE == this.mode) {
            boolean inRightHalf = false;
            // In WHITE mode two angles give the same degree, x and 540 - x, and the current angle,
            // folded to 0..360, picks one; the right half is within 90 of 0. Example: range 0..100
            // and progress 50 give 180 after the Circlr step. With the pointer in the right half
            // this becomes 360, which getDegree maps back to degree 90, that is, progress 50.
            f = this.currentAngle % 360.0f;
            if (f < 0.0f) {
                f += 360.0f;
            }
            if (f <= 90.0f || f >= 270.0f) {
                inRightHalf = true;
            }
            if (inRightHalf && this.pointerShape == PointerShape.Circlr || !inRightHalf && this.pointerShape != PointerShape.Circlr) {
                sweepAngle = 540.0f - sweepAngle;
            }
        }
        f = sweepAngle;
        this.currentAngle = f;
        notifyDegreeChanged();
        // postInvalidate, rather than invalidate, queues the redraw to the view's UI thread.
        postInvalidate();
    }

    public void setProgressChangeListener(OnTemperChangeListener progressChangeListener) {
        this.progressListener = progressChangeListener;
    }

    public void setRotateEnable(boolean enable) {
        this.rotateEnabled = enable;
    }
}
