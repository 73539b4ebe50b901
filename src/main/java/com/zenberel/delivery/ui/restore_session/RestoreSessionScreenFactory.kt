/*
 * Cicerone screen that builds the fragment through RestoreSessionFragment.newInstance and ignores
 * the given FragmentFactory.
 */
package com.zenberel.delivery.ui.restore_session

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen

class RestoreSessionScreenFactory : FragmentScreen {
    override fun createFragment(factory: FragmentFactory): Fragment {
        return RestoreSessionFragment.newInstance();
    }
}
