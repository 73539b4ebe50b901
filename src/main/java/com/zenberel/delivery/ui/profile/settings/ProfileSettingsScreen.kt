/*
 * A navigation screen that opens the profile settings fragment and forwards an optional section
 * tag, which is null by default.
 */
package com.zenberel.delivery.ui.profile.settings

import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen

class ProfileSettingsScreen(
    private val sectionTag: String? = null
) : FragmentScreen {
    override fun createFragment(factory: FragmentFactory): ProfileSettingsFragment {
        return ProfileSettingsFragment.newInstance(sectionTag)
    }
}
