/*
 * EditText that paints a suffix string just after the typed text, in the field's text color and
 * size, and shows error messages tinted with the app's error color through an HTML font tag.
 */
package com.zenberel.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Html;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.EditText;

import app.res.ColorIds;

public class SuffixEditText extends EditText {
    private final float suffixSpacing;
    private String suffix = "";
    TextPaint textPaint = new TextPaint();

    public SuffixEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        suffixSpacing = 10;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // An empty field shows no suffix.
        if (getText().length() == 0) {
            return;
        }
        int textWidth = (int) textPaint.measureText(getText().toString());
        // The suffix starts at left padding plus the measured text width plus 10 px.
        canvas.drawText(suffix, getPaddingLeft() + textWidth + suffixSpacing, getBaseline(), textPaint);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Color and size are copied once after inflation, so later text style changes do not reach
        // the suffix.
        textPaint.setColor(getCurrentTextColor());
        textPaint.setTextSize(getTextSize());
        textPaint.setTextAlign(Paint.Align.LEFT);
    }

    @Override
    public void setError(CharSequence error) {
        if (error == null) {
            super.setError(null);
            return;
        }
        String format = "<font color='#%s'>%s</font>";
        // Masking with 0x00ffffff drops alpha, so a color 0xFFD32F2F becomes d32f2f in the font
        // tag.
        String formatedErrorReason = String.format(format, Integer.toHexString(
                getContext().getResources().getColor(ColorIds.error) & 0x00ffffff), error);
        super.setError(Html.fromHtml(formatedErrorReason));
    }

    public void setSuffix(String suffix) {
        // No redraw is requested here; the suffix shows on the next draw.
        this.suffix = suffix;
    }
}
