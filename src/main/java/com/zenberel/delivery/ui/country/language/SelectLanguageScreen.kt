package com.zenberel.delivery.ui.country.language

import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen as ScreenContract
import ru.mibetec.base.model.country.Language

/**
 * A null language opens the screen with nothing preselected and Confirm disabled.
 */
class SelectLanguageScreen(private val language: Language?) : ScreenContract {

    override fun createFragment(factory: FragmentFactory): SelectLanguageFragment {
        return SelectLanguageFragment.newInstance(language)
    }
}
