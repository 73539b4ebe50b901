/*
 * Pairs an arbitrary, possibly null value with its displayed label.
 */
package ru.mibetec.ui.time_interval_picker.sticky_recycler_view

import ru.mibetec.base.ui.adapter.ListItem

data class AdapterItem(val value: Any?, val label: CharSequence) : ListItem()
