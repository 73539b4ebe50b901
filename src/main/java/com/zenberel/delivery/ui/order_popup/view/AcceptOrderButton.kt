/*
 * A ConstraintLayout that inflates a title and a clipped background into itself and exposes the
 * title text and clip fraction as properties.
 */
package com.zenberel.delivery.ui.order_popup.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.ClippedOrderBinding

class AcceptOrderButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Passing this as the parent attaches the inflated layout directly to the button.
     */
    private val binding = ClippedOrderBinding.inflate(LayoutInflater.from(context), this)

    var title: CharSequence
        get() = binding.titleText.text ?: ""
        set(value) {
            binding.titleText.text = value
        }

    var clipPercent: Float
        get() = binding.clippedView.clipPercent
        set(value) {
            binding.clippedView.clipPercent = value
        }

    init {
        // Taps on the title are forwarded through callOnClick, so a listener set on the button
        // also fires when the title is tapped.
        binding.titleText.setOnClickListener {
            callOnClick()
        }
    }
}
