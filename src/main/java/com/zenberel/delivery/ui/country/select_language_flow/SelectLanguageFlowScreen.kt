/*
 * Cicerone screen that creates a new SelectLanguageFlowFragment and ignores the supplied
 * FragmentFactory.
 */
package com.zenberel.delivery.ui.country.select_language_flow

import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen

class SelectLanguageFlowScreen : FragmentScreen {
    override fun createFragment(factory: FragmentFactory): SelectLanguageFlowFragment =
        SelectLanguageFlowFragment.newInstance()
}
