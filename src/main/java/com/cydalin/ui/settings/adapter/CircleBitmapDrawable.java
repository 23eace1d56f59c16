/*
 * Draws a bitmap clipped to a circle by filling the circle through a BitmapShader rather than
 * drawing the bitmap itself. Each bounds change rescales the shader so the bitmap covers the
 * bounds, then recomputes the radius. Both steps run only in onBoundsChange, so bounds must be set
 * before draw gives the intended result.
 */
package com.cydalin.ui.settings.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

public class CircleBitmapDrawable extends Drawable {

	protected final ImageDisplayer owner;
	protected final int borderWidth;

	protected float radius;

	protected final Paint paint;
	protected final BitmapShader shader;
	protected Bitmap bitmap;

	public CircleBitmapDrawable(ImageDisplayer owner, Bitmap bitmap,
			int borderWidth) {
		super();
		this.owner = owner;
		this.borderWidth = borderWidth;
		this.bitmap = bitmap;

		// CLAMP repeats the bitmap's edge pixels beyond its size, so any area the scaled bitmap
		// does not reach takes its border colours.
		shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setShader(shader);
	}

	public void updateShaderMatrix() {
		Rect bounds = getBounds();
		if (bounds != null) {
			Matrix matrix = new Matrix();
			// scale so the bitmap covers the whole bounds
			float scale = (float) bounds.width() / bitmap.getWidth();
			float heightScale = (float) bounds.height() / bitmap.getHeight();
			// Keeps the larger of the two scales so the bitmap covers both dimensions; e.g. bounds
			// 100x50 and a 50x50 bitmap give 2 and 1, so the scale is 2.
			if (!(scale > heightScale)) {
				scale = heightScale;
			}
			matrix.postScale(scale, scale);

			shader.setLocalMatrix(matrix);
		}
	}

	public void updateRadius() {
		Rect bounds = getBounds();
		// The radius is half the shorter side minus the border width; bounds 100x60 with border 0
		// give 30.
		radius = bounds.width() < bounds.height() ? bounds.width() / 2f - borderWidth
				: bounds.height() / 2f - borderWidth;
	}

	@Override
	public void draw(Canvas canvas) {
		Rect bounds = getBounds();
		canvas.drawCircle(bounds.width() / 2f, bounds.height() / 2f, radius,
				paint);
	}

	@Override
	public int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}

	@Override
	protected void onBoundsChange(Rect bounds) {
		super.onBoundsChange(bounds);
		updateShaderMatrix();
		updateRadius();
	}

	@Override
	public void setAlpha(int alpha) {
		paint.setAlpha(alpha);
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
		paint.setColorFilter(cf);
	}

}
