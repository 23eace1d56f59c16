/*
 * An ImageView that clips a bitmap to the shape of a nine-patch mask named in the layout
 * attributes. The constructor stores the resource ids. setImage and setPercent store their value
 * and call applyMask. applyMask stretches the mask over the image's full size, draws the image
 * over it with SRC_IN so only pixels under the mask remain, and shows the result. If there is no
 * mask resource, or the mask has no nine-patch chunk, the image is shown unchanged.
 */
package com.cydalin.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.cydalin.spotmauasfsdrsijh.core.R;

public class MaskImage extends ImageView {
    private int imageResId = 0, maskResId = 0;
    private int percent = 60;
    private Bitmap image;

    public MaskImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        // maskResId stays 0 when the attribute is absent, and applyMask treats 0 as no mask.
        TypedArray arr = getContext().obtainStyledAttributes(attrs,
                R.styleable.MaskImage, 0, 0);
        imageResId = arr.getResourceId(R.styleable.MaskImage_image,
                0);
        maskResId = arr.getResourceId(R.styleable.MaskImage_mask,
                0);
        arr.recycle();
    }

    private void applyMask() {
        if (image != null) {
            Bitmap bitmap;
            Bitmap mask = maskResId != 0
                    ? BitmapFactory.decodeResource(getResources(), maskResId) : null;
            // Only a bitmap decoded from a nine-patch resource carries a chunk. A plain image
            // returns null here, and the image is then shown as it is.
            byte[] chunk = mask != null ? mask.getNinePatchChunk() : null;
            if (chunk == null) {
                setImageBitmap(image);
                return;
            }
            bitmap = Bitmap.createBitmap(image.getWidth(), image.getHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // SRC_IN keeps image pixels only where the mask, drawn first, has alpha, and it takes
            // the mask's alpha, so the mask's shape cuts out the image.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

            NinePatch patch = new NinePatch(mask, chunk, null);
            patch.draw(canvas, new Rect(0, 0, image.getWidth(), image.getHeight()), null);
            canvas.drawBitmap(image, 0, 0, paint); // paint定义的为蒙版模式
            setImageBitmap(bitmap);
            paint.setXfermode(null);
        }
    }

    public void setImg(Bitmap bitmap) {

    }
    public void setImage(Bitmap image) {
        this.image = image;
        applyMask();
    }

    public void setPercent(int percent) {
        this.percent = percent;
        applyMask();
    }
}
