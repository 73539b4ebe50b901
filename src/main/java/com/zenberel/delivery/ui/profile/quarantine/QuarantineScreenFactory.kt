package com.zenberel.delivery.ui.profile.quarantine

import androidx.fragment.app.FragmentFactory
import b5.d_2

class QuarantineScreenFactory : d_2 {
    /**
     * Each call builds a new QuarantineFragment; the given FragmentFactory is not consulted.
     */
    override fun a(factory: FragmentFactory): QuarantineFragment {
        return QuarantineFragment.newInstance()
    }
}
