/*
 * Draws the scanning overlay on top of a camera preview. Each onDraw takes the framing rectangle
 * from CameraManager and darkens the area outside it. Inside, it either paints the held result
 * bitmap or draws green corner marks, a moving scan-line image, a centred hint and candidate
 * points. In scanning mode each frame schedules a redraw of just the frame area, so the scan line
 * keeps moving. Showing a bitmap stops that loop. Points come in through addPossibleResultPoint
 * between frames and fade out over the next two frames.
 */
package com.cydalin.google.zxing.qrcode;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.ResultPoint;
import com.cydalin.spotmauasfsdrsijh.core.R;

import java.util.Collection;
import java.util.HashSet;

public final class ViewfinderView extends View {
    /**
     * 0xFF is full alpha (255).
     */
    private static final int CURRENT_POINT_OPACITY = 0xFF;
    /**
     * Radius in pixels for new points. Points from the previous frame use 6 / 2 = 3.
     */
    private static final int POINT_SIZE = 6;
    private static final long ANIMATION_DELAY = 10L;

    String scanHint = "";

    /**
     * 20 dp in pixels; for example, density 2.0 gives 40 px.
     */
    private int cornerLength;


    /**
     * This field is static, so every instance shares the density from the most recently
     * constructed view.
     */
    private static float density;


    /**
     * The scan line's current top edge in canvas pixels. It moves 5 px per scanning frame.
     */
    private int scanLineTop;

    private Bitmap resultBitmap;
    private final int maskColor;
    private final int resultColor;
    private final int pointColor;
    /**
     * Points added since the last frame. onDraw swaps this out for a fresh set on each frame that
     * has points.
     */
    private Collection<ResultPoint> possibleResultPoints;
    /**
     * The points drawn at full size on the previous frame, or null. They are redrawn once, smaller
     * and fainter.
     */
    private Collection<ResultPoint> lastPossiblePoints;
    private Paint paint;
    /**
     * Set on the first frame with a framing rect. Later changes to the rect do not reset the scan
     * line.
     */
    boolean initialized;
    private int frameBottom;
    /**
     * Loaded on the first scanning frame and reused afterwards.
     */
    private BitmapDrawable scanLineDrawable;

    // This constructor is used when the class is built from an XML resource.
    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // This overwrites the shared static density for all instances.
        density = context.getResources().getDisplayMetrics().density;
        //将dp转换成像素
        cornerLength = (int) (20 * density);

        paint = new Paint();
        Resources resources = getResources();
        maskColor = resources.getColor(R.color.viewfinder_mask);
        resultColor = resources.getColor(R.color.result_view);
        pointColor = resources.getColor(R.color.possible_result_points);
        possibleResultPoints = new HashSet<ResultPoint>(5);
        // The TypedArray must be recycled after use, which happens once the hint is read.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Zxing);
        // If the layout omits scan_hint, getString returns null and the "" default is kept.
        String hint = typedArray.getString(R.styleable.Zxing_scan_hint);
        if (hint != null) {
            scanHint = hint;
        }
        typedArray.recycle();
    }

    /**
     * invalidate is required here: with a bitmap shown, onDraw stops scheduling redraws, so
     * without it the scanning animation would not resume.
     */
    public void clearResultBitmap() {
        resultBitmap = null;
        invalidate();
    }

    /**
     * The point is only stored here. It appears on the next onDraw, offset by the frame's top-left
     * corner.
     */
    public void addPossibleResultPoint(ResultPoint point) {
        possibleResultPoints.add(point);
    }

    @Override
    public void onDraw(Canvas canvas) {
        Rect frame = CameraManager.get().getFramingRect();
        // With no framing rect, nothing is drawn and no redraw is scheduled from here.
        if (frame == null) {
            return;
        }
        int width = canvas.getWidth();
        int height = canvas.getHeight();

        if (!initialized) {
            initialized = true;
            scanLineTop = frame.top;
            frameBottom = frame.bottom;
        }

        // Draw the exterior (i.e. outside the framing rect) darkened
        paint.setColor(resultBitmap != null ? resultColor : maskColor);
        // The four bands cover above, left, right and below the frame. The +1 offsets leave
        // frame.left to frame.right and frame.top to frame.bottom, both inclusive, unmasked. For
        // example, the frame (100,200,500,600) leaves x 100–500 and y 200–600 clear.
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
        canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1,
                paint);
        canvas.drawRect(0, frame.bottom + 1, width, height, paint);


        if (resultBitmap != null) {
            // Draw the opaque result bitmap over the scanning rectangle
            paint.setAlpha(CURRENT_POINT_OPACITY);
            // The bitmap is drawn unscaled, with its top-left corner at the frame's top-left
            // corner.
            canvas.drawBitmap(resultBitmap, frame.left, frame.top, paint);
        } else {

            // Draw the green corners of the framing rect
            paint.setColor(Color.GREEN);
            // Each corner is two bars forming an L, one cornerLength by 10 px and one 10 px by
            // cornerLength. With cornerLength 40, these are 40×10 and 10×40.
            canvas.drawRect(frame.left, frame.top, frame.left + cornerLength,
                    frame.top + 10, paint);
            canvas.drawRect(frame.left, frame.top, frame.left + 10,
                    frame.top + cornerLength, paint);

            canvas.drawRect(frame.right - cornerLength, frame.top, frame.right,
                    frame.top + 10, paint);
            canvas.drawRect(frame.right - 10, frame.top, frame.right, frame.top + cornerLength, paint);


            canvas.drawRect(frame.left, frame.bottom - 10, frame.left + cornerLength, frame.bottom, paint);
            canvas.drawRect(frame.left, frame.bottom - cornerLength, frame.left + 10, frame.bottom, paint);

            canvas.drawRect(frame.right - cornerLength, frame.bottom - 10, frame
                    .right, frame.bottom, paint);
            canvas.drawRect(frame.right - 10, frame.bottom - cornerLength, frame
                    .right, frame.bottom, paint);

            // Move the scan line down, wrapping back to the top of the frame
            scanLineTop += 5;

            // Example: with frame top 200 and bottom 600, a line at 595 becomes 600, and the check
            // sends it back to 200.
            if (scanLineTop >= frame.bottom) {
                scanLineTop = frame.top;
            }
            // The 18 px height is not scaled by density. Since scanLineTop can reach frame.bottom
            // - 1, the image can extend up to 17 px below the frame.
            int scanLineHeight = 18;
            Rect scanLine = new Rect();

            scanLine.left = frame.left;
            scanLine.right = frame.right;
            scanLine.top = scanLineTop;
            scanLine.bottom = scanLineTop + scanLineHeight;

            if (scanLineDrawable == null) {
                scanLineDrawable = (BitmapDrawable) getResources().getDrawable(R.drawable.qrcode_scan_line);
            }
            // A null source rect scales the whole bitmap into scanLine, stretching it to the
            // frame's width.
            canvas.drawBitmap(scanLineDrawable.getBitmap(), null, scanLine, paint);

            TextPaint textPaint = new TextPaint();
            textPaint.setColor(Color.WHITE);
            // 16 dp text at alpha 0x70, about 44% opaque.
            textPaint.setTextSize(16 * density);
            textPaint.setAlpha(0x70);
            // Translating to centerX works with the paint's CENTER alignment to centre the hint on
            // the view. It sits 25 dp below the frame.
            float centerX = width / 2;
            float centerY = frame.bottom + 25 * density;
            textPaint.setTextAlign(Paint.Align.CENTER);
            StaticLayout layout = new StaticLayout(scanHint, textPaint, width, Layout.Alignment.ALIGN_NORMAL, 1, 0.0f, true);
            // save and restore keep the translation from shifting the point circles drawn next.
            canvas.save();
            canvas.translate(centerX, centerY);
            layout.draw(canvas);
            canvas.restore();

            // Trace: on frame N, new points are drawn full size and become lastPossiblePoints. On
            // frame N+1, if no new points came, lastPossiblePoints is set to null and N's points
            // are drawn at half size. By frame N+2 they are gone.
            Collection<ResultPoint> currentPossible = possibleResultPoints;
            Collection<ResultPoint> currentLast = lastPossiblePoints;
            if (currentPossible.isEmpty()) {
                lastPossiblePoints = null;
            } else {
                // Replacing the set instead of clearing it keeps the drawn points intact as
                // lastPossiblePoints.
                possibleResultPoints = new HashSet<ResultPoint>(5);
                lastPossiblePoints = currentPossible;
                paint.setAlpha(CURRENT_POINT_OPACITY);
                paint.setColor(pointColor);
                for (ResultPoint point : currentPossible) {
                    canvas.drawCircle(frame.left + point.getX(), frame.top
                            + point.getY(), POINT_SIZE, paint);
                }
            }
            if (currentLast != null) {
                paint.setColor(pointColor);
                // Previous-frame points use alpha 255 / 2 = 127 and radius 3.
                paint.setAlpha(CURRENT_POINT_OPACITY / 2);
                for (ResultPoint point : currentLast) {
                    canvas.drawCircle(frame.left + point.getX(), frame.top
                            + point.getY(), POINT_SIZE / 2, paint);
                }
            }

            // Request another update at the animation interval, but only repaint the framing rect,
            // not the entire viewfinder mask.
            postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top,
                    frame.right, frame.bottom);
        }

    }

    /**
     * No invalidate is issued; the new hint appears on the next frame, which comes within
     * ANIMATION_DELAY only while scanning.
     */
    public void setScanHint(String hint) {
        this.scanHint = hint;
    }

}
