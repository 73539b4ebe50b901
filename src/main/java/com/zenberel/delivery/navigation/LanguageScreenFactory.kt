/*
 * Starts the change-language flow with a SelectLanguageScreen built from the given initial
 * language and typed only as a Cicerone Screen.
 */
package com.zenberel.delivery.navigation

import com.github.terrakok.cicerone.Screen
import ru.mibetec.base.model.country.Language
import com.zenberel.delivery.ui.country.change_language_flow.ChangeLanguageFlowSubcomponentFactory
import com.zenberel.delivery.ui.country.language.SelectLanguageScreen

class LanguageScreenFactory: ChangeLanguageFlowSubcomponentFactory {
    override fun createSubcomponent(initialLanguage: Language): Screen =
        SelectLanguageScreen(initialLanguage)
}
