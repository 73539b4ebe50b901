package ru.mibetec.model.abtesting.local

/**
 * Variants of the language selection experiment.
 */
enum class LanguageSelectionTest {

    CONTROL,

    ENGLISH_DEFAULT,

    HINGLISH_DEFAULT,

    DEVICE_DEFAULT_LANGUAGE,

    NO_DEFAULT_LANGUAGE,
}
