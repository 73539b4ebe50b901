/*
 * Navigation screen that opens the language selection fragment and passes along the preselected
 * language, which may be null.
 */
package com.zenberel.delivery.ui.country.language

import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen
import ru.mibetec.base.model.country.Language

class SelectLanguageScreen(private val language: Language?) : FragmentScreen {

    override fun createFragment(factory: FragmentFactory): SelectLanguageFragment {
        return SelectLanguageFragment.newInstance(language)
    }
}
