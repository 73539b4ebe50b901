package com.zenberel.delivery.ui.orders.available.booking

import android.widget.NumberPicker

/**
 * Shows the picker's value as the label at that index of the variants.
 */
class VariantsFormatter(private val variants: List<String>) : NumberPicker.Formatter {
    override fun format(value: Int): String = variants[value]
}
