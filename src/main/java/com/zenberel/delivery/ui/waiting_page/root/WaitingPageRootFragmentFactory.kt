/*
 * Cicerone screen whose createFragment ignores the FragmentFactory it is given and always returns
 * a new WaitingPageRootFragment from newInstance.
 */
package com.zenberel.delivery.ui.waiting_page.root

import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen

class WaitingPageRootFragmentFactory : FragmentScreen {
    override fun createFragment(factory: FragmentFactory): WaitingPageRootFragment =
        WaitingPageRootFragment.newInstance()
}
