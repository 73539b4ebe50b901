/*
 * Receives a selected language, or notice that the selection was cleared.
 */
package app.presenter.views;

import ru.mibetec.base.model.country.Language;

public interface LanguageListener {

    void onLanguageCleared();
    void onLanguageSelected(Language language);

}
