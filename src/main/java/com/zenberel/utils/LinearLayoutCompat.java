/*
 * Subclasses the AndroidX LinearLayoutCompat under the same simple name, with only the constructor
 * that layout inflation uses.
 */
package com.zenberel.utils;

import android.content.Context;
import android.util.AttributeSet;

public class LinearLayoutCompat extends androidx.appcompat.widget.LinearLayoutCompat {

    public LinearLayoutCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
