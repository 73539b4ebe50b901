package com.zenberel.delivery.ui.waiting_page.banned.wrappers

import androidx.fragment.app.FragmentFactory
import b5.d_2

internal class CompletedOrdersFragmentFactory : d_2 {
    /**
     * The passed factory is unused; every call builds a new fragment.
     */
    override fun a(factory: FragmentFactory): CompletedOrdersFragment {
        return CompletedOrdersFragment()
    }
}
