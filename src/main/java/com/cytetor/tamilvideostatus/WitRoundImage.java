/*
 * Paints a bitmap clipped to a circle. onBoundsChange computes a scale-and-centre matrix for the
 * shader, and draw paints a circle with the shader paint, so the bitmap shows only inside the
 * circle. Alpha and the color filter go to the same paint.
 */
package com.cytetor.tamilvideostatus;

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

/**
 * Draws a bitmap as a circle: the bitmap is scaled to cover the bounds (centre crop) and painted
 * through a BitmapShader into the largest circle that fits.
 */
public class WitRoundImage extends Drawable {

    private final Bitmap bitmap;
    private final Paint paint;
    private final BitmapShader shader;
    private final Matrix shaderMatrix = new Matrix();

    public WitRoundImage(Bitmap bitmap) {
        this.bitmap = bitmap;
        // CLAMP repeats the edge pixels should the scaled bitmap fall short of the bounds; the
        // cover scale in onBoundsChange keeps it from doing so.
        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setDither(true);
        paint.setShader(shader);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // The larger ratio makes the bitmap cover both axes: a 200x100 bitmap in 100x100 bounds
        // gives ratios 0.5 and 1.0, so scale 1.0. It is then shifted by (100 - 200) / 2 = -50
        // horizontally, showing its middle 100 pixels.
        float scale = Math.max(bounds.width() / (float) bitmap.getWidth(),
                bounds.height() / (float) bitmap.getHeight());
        shaderMatrix.setScale(scale, scale);
        shaderMatrix.postTranslate(
                bounds.left + (bounds.width() - bitmap.getWidth() * scale) / 2f,
                bounds.top + (bounds.height() - bitmap.getHeight() * scale) / 2f);
        // The matrix is set here on each bounds change; draw does no scaling of its own.
        shader.setLocalMatrix(shaderMatrix);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // Half the shorter side, so 120x80 bounds give a radius of 40 around the centre.
        float radius = Math.min(bounds.width(), bounds.height()) / 2f;
        canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), radius, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        // An unchanged alpha skips the redraw.
        if (paint.getAlpha() != alpha) {
            paint.setAlpha(alpha);
            invalidateSelf();
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    /** Translucent: the corners outside the circle are left clear. */
    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicWidth() {
        // The intrinsic size is the bitmap's pixel size.
        return bitmap.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return bitmap.getHeight();
    }
}
