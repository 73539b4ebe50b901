/*
 * Describes one tab of the order details screen: its fragment, enabled flag, identifying Key and
 * optional selection hook.
 */
package com.zenberel.delivery.ui.orders

import androidx.fragment.app.Fragment

interface OrderDetailsTab {
    val isEnabled: Boolean
    val key: Key
    val tabFragment: Fragment

    fun onSelected() {}

    enum class Key {
        INFORMATION,
        INSTRUCTIONS,
        RATE_CLIENT,
        TRANSACTIONS
    }
}
