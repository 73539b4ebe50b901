/*
 * Picasso transformation that center-crops a bitmap to its middle square and draws it with rounded
 * corners. The corner radius comes from a dimension resource.
 */
package ru.mibetec.base.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

public class RoundedRectTransformation implements Transformation {

    private final int cornerRadius;

    public RoundedRectTransformation(Resources resources, int cornerRadiusResId) {
        // The radius is resolved once, through dpToPxRounded, when the transformation is built, so
        // each instance keeps one fixed pixel radius.
        this.cornerRadius = DimensionsKt.dpToPxRounded(resources, cornerRadiusResId);
    }

    @Override
    public Bitmap transform(Bitmap source) {
        int size = Math.min(source.getWidth(), source.getHeight());

        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;

        Bitmap squaredBitmap = Bitmap.createBitmap(source, x, y, size, size);
        // The crop may be the source itself, so the source is recycled only when a new bitmap was
        // created.
        if (squaredBitmap != source) {
            source.recycle();
        }

        Bitmap bitmap = Bitmap.createBitmap(size, size, squaredBitmap.getConfig());

        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(squaredBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        paint.setAntiAlias(true);

        canvas.drawRoundRect(0, 0, size, size, cornerRadius, cornerRadius, paint);

        squaredBitmap.recycle();
        return bitmap;
    }

    @Override
    public String key() {
        // The radius is part of the key so that Picasso's cache keeps results with different radii
        // apart; for a radius of 12 the key is rounded_rect(radius=12).
        return "rounded_rect(radius=" + cornerRadius + ")";
    }
}
