/*
 * Shows a value text next to an index label, inflated from view_index_text. At inflation, the XML
 * text attribute fills the value and hint fills the index; setIndexAndText replaces both at
 * runtime.
 */
package com.zenberel.delivery.ui.orders.detail

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import res.R

class IndexTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val valueView: TextView
    private val indexView: TextView

    init {
        inflate(context, R.layout.view_index_text, this)
        valueView = findViewById(R.id.textView)
        indexView = findViewById(R.id.indexTextView)
        // Index 0 is text and 1 is hint, following the array's order.
        val attributes = context.obtainStyledAttributes(
            attrs, intArrayOf(
                android.R.attr.text,
                android.R.attr.hint
            )
        )
        // getString returns null for a missing attribute, which leaves that text view empty.
        valueView.text = attributes.getString(0)
        indexView.text = attributes.getString(1)
        attributes.recycle()
    }

    fun setIndexAndText(index: String, text: String) {
        indexView.text = index
        valueView.text = text
    }
}
