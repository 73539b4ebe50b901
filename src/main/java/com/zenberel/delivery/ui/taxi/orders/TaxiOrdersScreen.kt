package com.zenberel.delivery.ui.taxi.orders

import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen as d_2
import com.zenberel.delivery.ui.taking.home.OrderPage

class TaxiOrdersScreen(private val page: OrderPage?) : d_2 {
    /**
     * A null page opens on the active orders tab.
     */
    override fun createFragment(factory: FragmentFactory) = TaxiOrdersFragment.create(page)
}
