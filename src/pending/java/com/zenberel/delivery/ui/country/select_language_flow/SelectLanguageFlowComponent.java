package com.zenberel.delivery.ui.country.select_language_flow;

import interactors.AddressSelectionInteractor;

import ru.mibetec.base.model.country.Language;

/**
 * Its single method takes only the chosen Language.
 */
public interface SelectLanguageFlowComponent {
   AddressSelectionInteractor createPresenter(Language language);
}
