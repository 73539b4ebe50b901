/*
 * Cicerone screen that creates a TakingHomeFragment through its own Factory, passing an optional
 * starting page and whether to focus the map.
 */
package com.zenberel.delivery.ui.taking.home

import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen

class TakingHomeScreen(
    private val page: OrderPage?,
    private val focusMap: Boolean,
): FragmentScreen {

    override fun createFragment(factory: FragmentFactory): TakingHomeFragment {
        return TakingHomeFragment.Factory.newInstance(page, focusMap)
    }
}
