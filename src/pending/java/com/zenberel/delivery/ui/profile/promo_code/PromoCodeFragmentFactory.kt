package com.zenberel.delivery.ui.profile.promo_code

import androidx.fragment.app.FragmentFactory
import navigation.ScreenContract

class PromoCodeFragmentFactory : ScreenContract {
    /**
     * The given FragmentFactory is ignored. Each call returns a new fragment.
     */
    override fun createFragment(factory: FragmentFactory): PromoCodeFragment = PromoCodeFragment.create()
}
