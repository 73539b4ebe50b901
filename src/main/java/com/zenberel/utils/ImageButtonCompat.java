/*
 * Subclasses the AppCompat image button and exposes only the (Context, AttributeSet) constructor,
 * which layout inflation calls.
 */
package com.zenberel.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

public class ImageButtonCompat extends AppCompatImageButton {

    public ImageButtonCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
