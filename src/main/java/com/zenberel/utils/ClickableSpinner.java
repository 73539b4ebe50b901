/*
 * Spinner that runs its normal click handling and then calls an extra listener set with
 * setOnSpinnerClickListener.
 */
package com.zenberel.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

@SuppressLint("AppCompatCustomView")
public class ClickableSpinner extends Spinner {

    private OnClickListener clickListener;

    public ClickableSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OnClickListener getOnSpinnerClickListener() {
        return this.clickListener;
    }

    @Override
    public boolean performClick() {
        // The base click runs first, so the dropdown opens before the extra listener is called.
        super.performClick();
        if (this.clickListener != null) {
            this.clickListener.onClick(this);
        }
        // Returns false whatever super.performClick returned.
        return false;
    }

    public void setOnSpinnerClickListener(final OnClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
