/*
 * Contract for a translation store: refresh, read all, clear, and look up one translation by code.
 */
package ru.mibetec.base.translations;

import java.util.List;

import ru.mibetec.base.translations.local.Translation;

/**
 * getAll returns the stored translations.
 */
public interface TranslationRepository {
    void refresh();

    List<Translation> getAll();

    void clear();

    Translation findByCode(String code);
}
