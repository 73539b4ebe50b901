/*
 * Language input callbacks; the flag on a change says whether to activate the next part.
 */
package app.presenter.views;

import ru.mibetec.base.model.country.Language;

public interface LanguageInputListener {
    void onLanguageChanged(Language language, boolean activateNextPart);

    void onLanguageReset();
}
