package com.zenberel.delivery.ui.profile.settings

import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen as ScreenContract

class ProfileSettingsScreen(
    private val sectionTag: String? = null
) : ScreenContract {
    /**
     * sectionTag is passed unchanged to the fragment and may be null.
     */
    override fun createFragment(factory: FragmentFactory): ProfileSettingsFragment {
        return ProfileSettingsFragment.newInstance(sectionTag)
    }
}
