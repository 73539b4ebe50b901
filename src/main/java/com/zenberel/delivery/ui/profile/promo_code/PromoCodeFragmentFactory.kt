/*
 * Cicerone screen that builds a fresh PromoCodeFragment each time navigation creates it, ignoring
 * the given FragmentFactory.
 */
package com.zenberel.delivery.ui.profile.promo_code

import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen

class PromoCodeFragmentFactory : FragmentScreen {
    override fun createFragment(factory: FragmentFactory): PromoCodeFragment = PromoCodeFragment.create()
}
