/*
 * Draws a filled disc with a 20-pixel arc over it, and the arc's sweep shows a percentage. The
 * disc's centre and radius and the arc's bounds are worked out once, on the first onDraw, from the
 * measured size. setColor changes the fill paint and setProgress changes the sweep; both call
 * invalidate so the view redraws.
 */
package com.zenberel.delivery.ui.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import ru.mibetec.base.logging.Logger;

import in.wefast.R;

/**
 * Draws a filled circle with a progress arc on top of it.
 */
public class RoundProgressView extends View {

    private Paint fillPaint;
    private Paint strokePaint;

    private RectF progressRect;

    private int centerX;
    private int centerY;
    private int radius;

    /**
     * Angles follow Canvas.drawArc, which counts degrees clockwise from three o'clock, so -90
     * starts the arc at twelve o'clock.
     */
    private int startAngle = -90;
    private int sweepAngle = 90;

    public RoundProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    private void initPaints() {
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(ContextCompat.getColor(getContext(), R.color.grass));
        fillPaint.setStyle(Paint.Style.FILL);

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(20f);
        strokePaint.setColor(ContextCompat.getColor(getContext(), R.color.white_transparent));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (progressRect == null) {
            centerX = getMeasuredWidth() / 2;
            centerY = getMeasuredHeight() / 2;
            radius = Math.min(centerX, centerY);

            // This is half of the 20-pixel stroke width, so the outer edge of the stroke reaches
            // the square's border. For example, a 200x200 view gives centre (100,100), radius 100
            // and arc bounds 10..190.
            float padding = 10;

            progressRect = new RectF(padding, padding, radius * 2 - (padding), radius * 2 - (padding));
        }

        canvas.drawCircle(centerX, centerY, radius, fillPaint);
        canvas.drawArc(progressRect, startAngle, sweepAngle, false, strokePaint);
    }

    public void setColor(int color) {
        Logger.debug("COLOR_UPDATE","set color: " + color);
        fillPaint.setColor(color);
        invalidate();
    }

    public void setProgress(int progress) {
        // Integer math: 25 gives 90 degrees, 1 gives 3 (360/100 truncated), and 100 gives a full
        // circle.
        sweepAngle = progress * 360 / 100;
        invalidate();
    }
}
