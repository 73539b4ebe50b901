/*
 * A horizontal row for one week or the weekday header, with vertical padding taken from a
 * dimension resource.
 */
package com.zenberel.delivery.ui.timeslots.repeat_booking.calendar

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import app.res.DimensionRes

class WeekRow @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    init {
        orientation = HORIZONTAL
        // This matches the six weight-1 spacers MonthView places between the seven fixed-width
        // cells.
        weightSum = 6.0f
        val verticalPadding = resources.getDimensionPixelSize(DimensionRes.weekRowVerticalPadding)
        setPadding(
            0, verticalPadding,
            0, verticalPadding
        )
    }
}
