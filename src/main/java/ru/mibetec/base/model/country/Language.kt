/*
 * Pairs each language's API code with a Java locale; display names come from the JDK except for
 * Hinglish, whose names are fixed strings.
 */
package ru.mibetec.base.model.country

import java.util.Locale

enum class Language(
    val apiCode: String,
    val systemLocale: Locale
) {
    INDIAN_ENGLISH("en", Locale("en", "in")),
    HINDI("hi", Locale("hi", "in")),
    BENGALI("bn", Locale("bn", "in")),
    GUJARATI("gu", Locale("gu", "in")),
    HINGLISH("hi-en", Locale("ine", "in")),
    KANNADA("kn", Locale("kn", "in")),
    MARATHI("mr", Locale("mr", "in")),
    PUNJABI("pa", Locale("pa", "in")),
    TAMIL("ta", Locale("ta", "in")),
    TELUGU("te", Locale("te", "in")),
    TURKISH("tr", Locale("tr", "tr")),
    BRAZILIAN_PORTUGUESE("pt", Locale("pt", "br")),
    MEXICAN_SPANISH("es", Locale("es", "mx")),
    INDONESIAN("id", Locale("in", "id")) /* Java uses "in" for Indonesian */;

    val nativeName: String = if (apiCode == "hi-en") "Hinglish" else systemLocale.getDisplayLanguage(systemLocale)
    val englishName: String = if (apiCode == "hi-en") "Hindi + English" else systemLocale.getDisplayLanguage(Locale.US)

    /**
     * Locale stores the country in upper case, so every Indian language formats numbers with
     * en-IN, while the other languages use their own locale.
     */
    val localeForNumbers = if (systemLocale.country == "IN") Locale("en", "in") else systemLocale
}
