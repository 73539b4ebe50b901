package com.zenberel.utils;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Declares only the XML inflation constructor taking context and attributes.
 */
public class PhoneNumberEditView extends EditTextBase {

    public PhoneNumberEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
