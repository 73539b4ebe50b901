/*
 * AppCompatButton subclass adding no behavior, with only the two-argument constructor used for XML
 * inflation.
 */
package com.zenberel.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class ButtonPlus extends AppCompatButton {

    public ButtonPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
