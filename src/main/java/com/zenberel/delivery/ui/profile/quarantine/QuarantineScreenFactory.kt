/*
 * Cicerone screen that builds a new QuarantineFragment through its newInstance and ignores the
 * given FragmentFactory.
 */
package com.zenberel.delivery.ui.profile.quarantine

import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen

class QuarantineScreenFactory : FragmentScreen {
    override fun createFragment(factory: FragmentFactory): QuarantineFragment {
        return QuarantineFragment.newInstance()
    }
}
