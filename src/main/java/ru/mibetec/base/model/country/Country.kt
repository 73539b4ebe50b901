/*
 * Describes each supported market: its languages with the first as default, a lowercase code, time
 * zone ids used to guess the country, a legacy package name, and whether the global app serves it.
 * Display names are computed from the default language's locale. API hosts are assembled from the
 * code and the build configuration.
 */
package ru.mibetec.base.model.country

import buildinfo.AppBuildInfo
import java.util.Locale

enum class Country(
    val availableLanguages: List<Language>, // Must be in the order of importance (the first one is default)
    val countryCode: String,
    val timeZoneIds: List<String>,
    val legacyAppPackageName: String,
    val isGlobalAppAvailable: Boolean = true
) {
    IN(
        availableLanguages = listOf(
            Language.INDIAN_ENGLISH,
            Language.HINDI,
            Language.BENGALI,
            Language.GUJARATI,
            Language.HINGLISH,
            Language.KANNADA,
            Language.MARATHI,
            Language.PUNJABI,
            Language.TAMIL,
            Language.TELUGU
        ),
        countryCode = "in",
        timeZoneIds = listOf("Asia/Kolkata"),
        legacyAppPackageName = "in.wefast"
    ),
    /**
     * TR is the only entry with isGlobalAppAvailable false, which makes the device-based guess in
     * PreferenceCountryProvider skip it.
     */
    TR(
        availableLanguages = listOf(Language.TURKISH),
        countryCode = "tr",
        timeZoneIds = listOf("Turkey", "Europe/Istanbul", "Asia/Istanbul"),
        legacyAppPackageName = "com.delivery.turkey",
        isGlobalAppAvailable = false
    ),
    BR(
        availableLanguages = listOf(Language.BRAZILIAN_PORTUGUESE),
        countryCode = "br",
        timeZoneIds = listOf(
            "Brazil/Acre", "Brazil/DeNoronha", "Brazil/East", "Brazil/West",
            "America/Sao_Paulo", "America/Noronha", "America/Bahia", "America/Manaus", "America/Cuiaba",
            "America/Rio_Branco"
        ),
        legacyAppPackageName = "br.delivery"
    ),
    MX(
        availableLanguages = listOf(Language.MEXICAN_SPANISH),
        countryCode = "mx",
        timeZoneIds = listOf(
            "Mexico/BajaNorte", "Mexico/BajaSur", "Mexico/General",
            "America/Tijuana", "America/Hermosillo", "America/Chihuahua", "America/Ojinaga",
            "America/Matamoros", "America/Mexico_City", "America/Cancun"
        ),
        legacyAppPackageName = "mx.mibetec"
    ),
    ID(
        availableLanguages = listOf(Language.INDONESIAN),
        countryCode = "id",
        timeZoneIds = listOf(
            "Asia/Jakarta", "Asia/Makassar", "Asia/Jayapura"
        ),
        legacyAppPackageName = "id.delivery"
    );

    /**
     * first() would throw on an empty list, so every entry must list at least one language.
     */
    val defaultLanguage = availableLanguages.first()

    /** The locale of the country's default language. */
    val systemLocale: Locale
        get() = defaultLanguage.systemLocale

    /**
     * Computed once when the enum is loaded; for BR the locale pt-BR gives the English name
     * Brazil.
     */
    val countryNameEnglish: String = defaultLanguage.systemLocale.getDisplayCountry(Locale.US)
    val countryNameLocal: String = defaultLanguage.systemLocale.getDisplayCountry(defaultLanguage.systemLocale)

    val baseApiUrl: String
        /**
         * Base API URL built with the default prefix
         */
        get() = getGlobalApiUrl()

    /**
     * @param prefix host prefix
     * @return API host url for the given prefix
     */
    fun getGlobalApiUrl(prefix: String = AppBuildInfo.apiPrefix()): String {
        return "https://" + prefix + "-" + countryCode + "." + AppBuildInfo.apiDomain()
    }

    /**
     * Unlike the API URL, this host does not use the country code, so it is the same for every
     * entry.
     */
    val baseServiceUrl: String
        /**
         * @return Base URL of the services
         */
        get() = "https://" + AppBuildInfo.serviceHostPrefix() + AppBuildInfo.serviceDomain()

    companion object {
        // Matching ignores case, so "IN" and "in" both find IN; an unknown code gives null.
        fun fromCountryCode(countryCode: String): Country? =
            values().firstOrNull {
                it.countryCode.equals(countryCode, true)
            }
    }
}
