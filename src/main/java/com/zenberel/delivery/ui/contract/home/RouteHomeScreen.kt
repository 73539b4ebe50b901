/*
 * A Cicerone screen that opens RouteHomeFragment on a chosen page, or with a null page.
 */
package com.zenberel.delivery.ui.contract.home

import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen

class RouteHomeScreen(private val page: RouteHomePage?) : FragmentScreen {
    /**
     * The given FragmentFactory is ignored, and the fragment is built through createInstance.
     */
    override fun createFragment(factory: FragmentFactory): RouteHomeFragment = RouteHomeFragment.createInstance(page)
}
