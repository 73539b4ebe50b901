/*
 * Turns a Language into a Cicerone Screen; implementations decide which screen is produced.
 */
package com.zenberel.delivery.ui.country.change_language_flow;

import com.github.terrakok.cicerone.Screen;

import ru.mibetec.base.model.country.Language;

public interface ChangeLanguageFlowSubcomponentFactory {
    Screen createSubcomponent(Language language);
}
