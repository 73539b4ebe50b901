/*
 * Row of star images showing a rating: rateMax stars, the first rateCurrent filled and the rest
 * empty, 5 of 5 by default. Tapping a star sets the rating to that star's number and redraws the
 * row, unless selection is switched off.
 */
package com.zenberel.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.res.DrawableIds;

import ru.mibetec.base.utils.ContextUtilsKt;
import ru.mibetec.base.utils.DimensionsKt;

public class RateSelectView extends LinearLayout implements View.OnClickListener {
    private int rateMax = 5;
    private int rateCurrent = 5;
    private boolean selectionEnabled = true;

    public RateSelectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RateSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        rebuildStars();
    }

    /**
     * Replaces every child on each call, recreating the stars, each 35 dp square and centred, with
     * this view as their click listener.
     */
    private void rebuildStars() {
        removeAllViews();

        for (int i = 0; i < rateMax; i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setOnClickListener(this);

            if (i < rateCurrent) {
                imageView.setImageDrawable(ContextUtilsKt.getDrawableCompat(getContext(), DrawableIds.starFilled));
            } else {
                imageView.setImageDrawable(ContextUtilsKt.getDrawableCompat(getContext(), DrawableIds.starEmpty));
            }

            LayoutParams layoutParams = new LayoutParams(DimensionsKt.dpToPxRounded(this, 35), DimensionsKt.dpToPxRounded(this, 35));
            layoutParams.gravity = Gravity.CENTER;
            addView(imageView, layoutParams);
        }

    }

    /**
     * No range check: a current of 0 leaves all stars empty and one at or above max fills them
     * all.
     */
    public void setRate(int current, int max) {
        rateCurrent = current;
        rateMax = max;
        rebuildStars();
    }

    public int getRateCurrent() {
        return rateCurrent;
    }

    public int getRateMax() {
        return rateMax;
    }

    @Override
    public void onClick(View v) {
        if (!selectionEnabled) {
            return;
        }
        // The star's child index gives the rating, so tapping the third star sets 3; the loop
        // breaks at once because setRate has just replaced the children.
        for (int i = 0; i < getChildCount(); i++) {
            View imageView = getChildAt(i);
            if (imageView.equals(v)) {
                setRate(i + 1, rateMax);
                break;
            }
        }
    }

    public void setSelectionEnabled(boolean selectionEnabled) {
        this.selectionEnabled = selectionEnabled;
    }
}
