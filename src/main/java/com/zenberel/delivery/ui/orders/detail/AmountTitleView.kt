/*
 * Shows an amount and a title as two texts in a LinearLayout, inflated through a view binding. A
 * caller can read the amount's drawn width with measureAmountWidth and then pass a chosen width to
 * setAmountWidth, for example to line up amounts across several rows.
 */
package com.zenberel.delivery.ui.orders.detail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.ui.binding.AmountTitleViewBinding
import kotlin.math.roundToInt
import ru.mibetec.base.utils.dpToPxRounded

class AmountTitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: AmountTitleViewBinding

    /**
     * Reading returns an empty string when the text view holds null text.
     */
    var amount: CharSequence
        get() = binding.firstText.text ?: ""
        set(value) {
            binding.firstText.text = value
        }

    var title: CharSequence
        get() = binding.secondText.text ?: ""
        set(value) {
            binding.secondText.text = value
        }

    init {
        // Inflating with this as the root attaches the layout's views directly to this
        // LinearLayout.
        binding = AmountTitleViewBinding.inflate(LayoutInflater.from(context), this)

        // 4dp vertical padding
        val padding = dpToPxRounded(4)
        // Only top and bottom get padding; start and end stay zero in either layout direction.
        setPaddingRelative(0, padding, 0, padding)
    }

    /** Measures the desired amount width. */
    fun measureAmountWidth(): Int = amount.length.let { length ->
        binding.firstText.paint.measureText(amount, 0, length).roundToInt()
    }

    /** Changes the amount width. */
    fun setAmountWidth(width: Int) {
        // The new params replace the old ones, so any margins or weight set on the amount view are
        // dropped, and the height becomes wrap content.
        val params = LayoutParams(width, LayoutParams.WRAP_CONTENT)
        binding.firstText.layoutParams = params
    }
}
