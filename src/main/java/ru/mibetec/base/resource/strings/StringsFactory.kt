/*
 * Builds a Strings instance for a language by passing its system locale and the translation
 * repository to AndroidStrings.
 */
package ru.mibetec.base.resource.strings

import android.content.Context
import ru.mibetec.base.model.country.Language
import ru.mibetec.base.translations.TranslationRepository

object StringsFactory {
    fun create(context: Context, language: Language, translations: TranslationRepository): Strings =
        AndroidStrings(context, language.systemLocale, translations)
}
