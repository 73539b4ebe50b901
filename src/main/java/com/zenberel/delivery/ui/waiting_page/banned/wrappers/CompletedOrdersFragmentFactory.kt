/*
 * A Cicerone screen that builds CompletedOrdersFragment directly and ignores the supplied
 * FragmentFactory.
 */
package com.zenberel.delivery.ui.waiting_page.banned.wrappers

import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen

internal class CompletedOrdersFragmentFactory : FragmentScreen {
    override fun createFragment(factory: FragmentFactory): CompletedOrdersFragment {
        return CompletedOrdersFragment()
    }
}
