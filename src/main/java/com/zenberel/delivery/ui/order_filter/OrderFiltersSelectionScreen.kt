/*
 * Describes the order-filter dialog as a screen whose only job is to create the fragment with the
 * courier-only flag it was given.
 */
package com.zenberel.delivery.ui.order_filter

import androidx.fragment.app.FragmentFactory
import ru.mibetec.base.ui.base.DialogScreen

class OrderFiltersSelectionScreen(private val isCourierOrdersOnly: Boolean) : DialogScreen {
    override fun createFragment(factory: FragmentFactory): OrderFiltersSelectionFragment {
        return OrderFiltersSelectionFragment.newInstance(isCourierOrdersOnly)
    }
}
