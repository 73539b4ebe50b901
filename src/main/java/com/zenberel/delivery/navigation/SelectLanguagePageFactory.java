/*
 * Satisfies SelectLanguageFlowComponent by returning a new SelectLanguageScreen for the given
 * language, typed as a Cicerone Screen, on every call.
 */
package com.zenberel.delivery.navigation;

import com.zenberel.delivery.ui.country.language.SelectLanguageScreen;
import com.zenberel.delivery.ui.country.select_language_flow.SelectLanguageFlowComponent;

import com.github.terrakok.cicerone.Screen;

import ru.mibetec.base.model.country.Language;

public final class SelectLanguagePageFactory implements SelectLanguageFlowComponent {

    @Override
    public Screen createPresenter(Language language) {
        return new SelectLanguageScreen(language);
    }
}
