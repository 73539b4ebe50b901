/*
 * Inflates a small header layout into itself and fills its headerText view from the android:text
 * XML attribute, which setHeaderText can later replace.
 */
package com.zenberel.delivery.ui.orders.detail.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import res.LayoutIds
import res.ViewIds

class SmallSectionHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        View.inflate(context, LayoutIds.layout_section_header_small, this)

        // The TextView is looked up on each use rather than cached, so the layout must be inflated
        // first, as the line above does.
        context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.text)).apply {
            findViewById<TextView>(ViewIds.headerText).text = getString(0)
            recycle()
        }
    }

    fun setHeaderText(text: String) {
        findViewById<TextView>(ViewIds.headerText).text = text
    }
}
