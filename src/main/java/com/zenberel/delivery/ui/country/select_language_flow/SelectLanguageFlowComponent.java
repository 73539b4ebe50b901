/*
 * Creates the navigation Screen for the language selection flow from a chosen Language.
 */
package com.zenberel.delivery.ui.country.select_language_flow;

import com.github.terrakok.cicerone.Screen;

import ru.mibetec.base.model.country.Language;

public interface SelectLanguageFlowComponent {
   Screen createPresenter(Language language);
}
