/*
 * Moxy view contract for picking a language: the confirm button's state, title, visibility and
 * progress, the language list, an error carrying a Language, and the screen title.
 */
package com.zenberel.delivery.ui.country.language;

import java.util.List;

import moxy.MvpView;

import ru.mibetec.base.model.country.Language;

import com.zenberel.delivery.ui.country.language.items.language.LanguageViewItem;

public interface SelectLanguageView extends MvpView {
    void setConfirmButtonEnabled(boolean enabled);

    void setConfirmButtonTitle(Language country);

    void setConfirmProgressVisible(boolean visible);

    void displayLanguages(List<LanguageViewItem> languages);

    void showError(Language language);

    void setScreenTitle(Language currentLanguage);

    void setConfirmButtonVisible(boolean visible);
}
