package com.zenberel.delivery.ui.profile.gst.form.adapter.threshold

import adapter.AdapterItem

/**
 * A null exceeded leaves the switch unchecked.
 */
data class ThresholdItem(
    val year: Int,
    val period: CharSequence,
    val amount: String?,
    val hint: CharSequence,
    val exceeded: Boolean?
) : AdapterItem()
