package ru.mibetec.base.translations.local;

import java.util.List;

/**
 * Server translations by code (table Translation).
 */
public interface TranslationDao {

    /**
     * Stores the given rows; a row with a code already stored replaces it.
     */
    void insertAll(List<Translation> translations);

    List<Translation> getAll();
}
