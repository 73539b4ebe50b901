/*
 * A FrameLayout that measures itself and its children as a square by replacing the height spec
 * with an EXACTLY spec equal to the width spec's size.
 */
package com.zenberel.delivery.ui.timeslots.filter

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class SquareLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val measuredWidthSpec = MeasureSpec.getSize(widthMeasureSpec)
        super.onMeasure(
            widthMeasureSpec,
            MeasureSpec.makeMeasureSpec(
                measuredWidthSpec,
                MeasureSpec.EXACTLY
            )
        )
    }
}
