package com.zenberel.delivery.ui.profile.quarantine

import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen as d_2

class QuarantineScreenFactory : d_2 {
    /**
     * Each call builds a new QuarantineFragment; the given FragmentFactory is not consulted.
     */
    override fun createFragment(factory: FragmentFactory): QuarantineFragment {
        return QuarantineFragment.newInstance()
    }
}
