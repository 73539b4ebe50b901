/*
 * A Cicerone FragmentScreen that always builds a new MarketingSettingsFragment and ignores the
 * FragmentFactory it is given.
 */
package com.zenberel.delivery.ui.authorization.marketing_settings

import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen

class MarketingSettingsFragmentFactory : FragmentScreen {
    override fun createFragment(factory: FragmentFactory): MarketingSettingsFragment = MarketingSettingsFragment.create()
}
