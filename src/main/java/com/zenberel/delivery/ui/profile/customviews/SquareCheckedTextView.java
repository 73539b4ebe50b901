/*
 * A check text view that is always square: after the normal measure pass, it forces the measured
 * height to match the measured width.
 */
package com.zenberel.delivery.ui.profile.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckedTextView;

public class SquareCheckedTextView extends CheckedTextView {
    public SquareCheckedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int width, int height) {
        super.onMeasure(width, height);
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}
