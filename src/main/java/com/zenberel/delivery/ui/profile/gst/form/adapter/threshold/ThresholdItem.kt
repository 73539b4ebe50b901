/*
 * Holds one threshold row: year, switch label, formatted amount text, field hint, and exceeded
 * state, which the delegate shows as unchecked when null.
 */
package com.zenberel.delivery.ui.profile.gst.form.adapter.threshold

import ru.mibetec.base.ui.adapter.ListItem as AdapterItem

data class ThresholdItem(
    val year: Int,
    val period: CharSequence,
    val amount: String?,
    val hint: CharSequence,
    val exceeded: Boolean?
) : AdapterItem()
