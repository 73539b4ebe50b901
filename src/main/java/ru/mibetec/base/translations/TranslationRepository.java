package ru.mibetec.base.translations;

import java.util.List;

import ru.mibetec.base.translations.local.Translation;

/**
 * getAll returns a raw List of stored translations.
 */
public interface TranslationRepository {
    void refresh();

    List getAll();

    void clear();

    Translation findByCode(String code);
}
