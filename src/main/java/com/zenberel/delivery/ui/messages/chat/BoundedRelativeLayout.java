/*
 * Caps the measured width of a relative layout at 260dp by shrinking the incoming width spec
 * before the normal RelativeLayout measurement runs, while the height spec passes through as
 * given.
 */
package com.zenberel.delivery.ui.messages.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import ru.mibetec.base.utils.DensityUtils;

public class BoundedRelativeLayout extends RelativeLayout {
    private final int maxWidth = DensityUtils.dpToPx(260);

    public BoundedRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // The cap applies only when it is narrower than what the parent offers, and the mode is
        // kept. If the parent offers 1000px EXACTLY and 260dp comes to less than that, the spec
        // becomes 260dp EXACTLY; an UNSPECIFIED spec with size 0 is left alone.
        if (maxWidth > 0 && maxWidth < widthSize) {
            int widthMode = MeasureSpec.getMode(widthMeasureSpec);
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidth, widthMode);
        }

        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
