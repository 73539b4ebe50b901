package com.zenberel.delivery.navigation;

import com.zenberel.delivery.ui.country.language.SelectLanguageScreen;
import com.zenberel.delivery.ui.country.select_language_flow.SelectLanguageFlowComponent;

import routing.AddressSelectionInteractor;

import ru.mibetec.base.model.country.Language;

public final class SelectLanguagePageFactory implements SelectLanguageFlowComponent {

    @Override
    public AddressSelectionInteractor createPresenter(Language language) {
        return new SelectLanguageScreen(language);
    }
}
