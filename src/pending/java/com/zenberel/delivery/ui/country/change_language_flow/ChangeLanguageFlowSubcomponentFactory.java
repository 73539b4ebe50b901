package com.zenberel.delivery.ui.country.change_language_flow;

import interactor.AddressSelectionInteractor;

import ru.mibetec.base.model.country.Language;

public interface ChangeLanguageFlowSubcomponentFactory {
    /**
     * Returns an AddressSelectionInteractor built for the given language, once per call.
     */
    AddressSelectionInteractor createSubcomponent(Language language);
}
