/*
 * Opens TaxiOrdersFragment on the given page, or on the active page when the page is null.
 */
package com.zenberel.delivery.ui.taxi.orders

import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.zenberel.delivery.ui.taking.home.OrderPage

class TaxiOrdersScreen(private val page: OrderPage?) : FragmentScreen {
    override fun createFragment(factory: FragmentFactory) = TaxiOrdersFragment.create(page)
}
