/*
 * Shows a row pairing an icon with a text, inflated from view_icon_text, with top and bottom
 * padding from a dimension resource. The icon can come from the XML src attribute at inflation and
 * later from setIconAndText, while set changes only the text. Before normal FrameLayout measuring,
 * onMeasure raises the height the parent offers to at least icon_text_min_height.
 */
package com.zenberel.delivery.ui.orders.detail

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import res.R

class IconTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * This is the pixel floor for the height offered in onMeasure; it is resolved before init runs
     * because it is declared first.
     */
    private val minHeight = resources.getDimensionPixelSize(R.dimen.icon_text_min_height)
    private val textView: TextView
    private val iconView: ImageView

    init {
        inflate(context, R.layout.view_icon_text, this)
        textView = findViewById(R.id.iconText)
        iconView = findViewById(R.id.imageViewIcon)
        applyAttributes(context, attrs)
        val padding = resources.getDimensionPixelSize(R.dimen.icon_text_padding)
        setPaddingRelative(0, padding, 0, padding)
    }

    private fun applyAttributes(context: Context, attrs: AttributeSet?) {
        // Without XML attributes, the icon keeps whatever the layout defines.
        if (attrs == null) return

        val attributes = context.obtainStyledAttributes(
            attrs, intArrayOf(
                android.R.attr.src
            )
        )
        // A missing src gives 0, which clears the icon.
        val icon = attributes.getResourceId(0, 0)
        iconView.setImageResource(icon)
        attributes.recycle()
    }

    fun setIconAndText(@DrawableRes icon: Int, text: CharSequence) {
        iconView.setImageResource(icon)
        textView.text = text
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val mode = MeasureSpec.getMode(heightMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        // Only the size is raised and the mode is kept. For example, an AT_MOST 30px spec with a
        // 48px minimum becomes AT_MOST 48px, while a 60px spec passes through unchanged.
        val newHeight = if (height < minHeight) {
            minHeight
        } else {
            height
        }
        val newHeightSpec = MeasureSpec.makeMeasureSpec(newHeight, mode)
        super.onMeasure(widthMeasureSpec, newHeightSpec)
    }

    /**
     * This replaces the text only; the icon stays as it was.
     */
    fun set(text: CharSequence) {
        textView.text = text
    }
}
