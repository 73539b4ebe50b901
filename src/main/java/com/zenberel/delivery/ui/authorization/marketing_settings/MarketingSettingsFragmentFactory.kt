package com.zenberel.delivery.ui.authorization.marketing_settings

import androidx.fragment.app.FragmentFactory
import b5.d_2

class MarketingSettingsFragmentFactory : d_2 {
    /**
     * Each call returns a new fragment with no arguments.
     */
    override fun a(factory: FragmentFactory): MarketingSettingsFragment = MarketingSettingsFragment.create()
}
