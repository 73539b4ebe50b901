/*
 * Custom header view that shows a title in secondText and a state-dependent label in firstText.
 * Both start from the XML text and hint attributes, and setHeaderText and setCheckState later
 * replace them.
 */
package com.zenberel.delivery.ui.orders.detail.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.LargeSectionHeaderBinding
import com.zenberel.delivery.model.Content
import app.res.DrawableIds

@SuppressLint("ResourceType")
class LargeSectionHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = LargeSectionHeaderBinding.inflate(LayoutInflater.from(context), this)

    init {
        // Index 0 is android:text and index 1 is android:hint, in the order given to intArrayOf.
        // Text fills secondText and hint fills firstText, and a missing attribute yields null
        // text.
        context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.text, android.R.attr.hint)).apply {
            binding.secondText.text = getString(0)
            binding.firstText.text = getString(1)
            recycle()
        }
    }

    /**
     * Message2 shows its text unselected. Text shows it selected. Empty stays selected but
     * switches to the empty background and clears the label.
     */
    fun setCheckState(state: Content) = when (state) {
        is Content.Message2 -> {
            binding.firstText.isSelected = false
            binding.firstText.setBackgroundResource(DrawableIds.sectionHeaderBackground)
            binding.firstText.text = state.text
        }
        is Content.Text -> {
            binding.firstText.isSelected = true
            binding.firstText.setBackgroundResource(DrawableIds.sectionHeaderBackground)
            binding.firstText.text = state.text
        }
        is Content.Empty -> {
            binding.firstText.isSelected = true
            binding.firstText.setBackgroundResource(DrawableIds.sectionHeaderEmptyBackground)
            binding.firstText.text = null
        }
    }

    fun setHeaderText(text: String) {
        binding.secondText.text = text
    }
}
