/*
 * Turns the server's locale list into the ordered languages offered for the current country, and
 * sends language changes to the server. Each read path gets the list from the locale network
 * resource in one of three ways: it blocks for the first non-null data, observes every non-null
 * emission, or runs a forced or conditional update. The list then goes through
 * mapToAvailableLanguages, which matches it against the country's languages and, for India,
 * reorders or replaces it according to the language-selection test group.
 */
package ru.mibetec.model.server_locale

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.model.country.CountryStore
import ru.mibetec.base.model.country.Language
import ru.mibetec.base.model.network_resource.NetworkResource
import ru.mibetec.model.abtesting.local.LanguageSelectionTest
import app.abtesting.AbTestingProvider2
import locale.ChangeLocaleRequest
import locale.ServerLocaleApi
import ru.mibetec.model.server_locale.local.ServerLocale

@Suppress("UNCHECKED_CAST")
class ServerLocaleProvider(
    private val countryProvider: CountryStore,
    private val abTestingProvider: AbTestingProvider2,
    private val api: ServerLocaleApi,
    private val serverLocalesListNetworkResource: NetworkResource,
) {

    private fun mapToAvailableLanguages(serverLocales: List<ServerLocale>): List<Language> {
        val currentCountry = countryProvider.currentCountry

        val availableLanguagesForCountry = currentCountry.availableLanguages

        // Keeps the country's Language objects whose apiCode matches a server locale, in server
        // order. If nothing matches, or the matches lack the country default, the result is just
        // the default. Example: matches [A, B] with default C give [C].
        val availableLanguages = serverLocales
            .mapNotNull { serverLocale -> availableLanguagesForCountry.firstOrNull { it.apiCode == serverLocale.apiCode } }
            .takeIf { !it.isEmpty() }
            ?.takeIf { it.contains(currentCountry.defaultLanguage) }
            ?: listOf(currentCountry.defaultLanguage)

        return when (countryProvider.currentCountry) {
            // For India the test group decides the result. CONTROL drops everything but Indian
            // English, NO_DEFAULT_LANGUAGE keeps server order, and the other groups move one
            // language to the front.
            Country.IN -> when (abTestingProvider.languageSelectionTest) {
                LanguageSelectionTest.CONTROL -> listOf(Language.INDIAN_ENGLISH)
                LanguageSelectionTest.ENGLISH_DEFAULT -> availableLanguages.moveLanguageToFront(Language.INDIAN_ENGLISH)
                LanguageSelectionTest.HINGLISH_DEFAULT -> availableLanguages.moveLanguageToFront(Language.HINGLISH)
                LanguageSelectionTest.DEVICE_DEFAULT_LANGUAGE -> availableLanguages.moveLanguageToFront(countryProvider.currentLanguage)
                LanguageSelectionTest.NO_DEFAULT_LANGUAGE -> availableLanguages
            }
            else -> availableLanguages
        }
    }

    /**
     * Returns the receiver itself when the language is absent, otherwise a new list. Example: [A,
     * B, C] with C gives [C, A, B].
     */
    private fun List<Language>.moveLanguageToFront(language: Language): List<Language> {
        val index = indexOf(language)
        return if (index == -1) {
            this
        } else {
            toMutableList().apply {
                removeAt(index)
                add(0, language)
            }
        }
    }

    /**
     * Returns the API's Completable unchanged; nothing here refreshes the available-language list
     * after the change.
     */
    fun changeLanguage(newLanguage: Language): Completable {
        val request = ChangeLocaleRequest(newLanguage.apiCode)
        return api.changeLocale(request)
    }

    fun getCurrentAvailableLanguages(): List<Language> {
        // blockingFirst blocks the calling thread until the resource emits a state with data.
        val serverLocales = serverLocalesListNetworkResource.observe()
            .filter { it.data != null }
            .blockingFirst()
            .data as List<ServerLocale>

        return mapToAvailableLanguages(serverLocales)
    }

    fun getCurrentLanguage(): Language? {
        // The test group is checked before the country, so NO_DEFAULT_LANGUAGE yields null in
        // every country. Otherwise the first entry is returned, which the India reorders make the
        // default.
        return when (abTestingProvider.languageSelectionTest) {
            LanguageSelectionTest.NO_DEFAULT_LANGUAGE -> null
            else -> getCurrentAvailableLanguages().firstOrNull()
        }
    }

    fun observeAvailableLanguages(): Observable<List<Language>> {
        return serverLocalesListNetworkResource.observe()
            .filter { it.data != null }
            .map { state -> mapToAvailableLanguages(state.data as List<ServerLocale>) }
    }

    fun updateAvailableLanguages(): Single<List<Language>> {
        return serverLocalesListNetworkResource.update()
            .map { mapToAvailableLanguages(it.data as List<ServerLocale>) }
    }

    fun updateAvailableLanguagesIfNeeded(): Single<List<Language>> {
        return serverLocalesListNetworkResource.updateIfNeeded()
            .map { mapToAvailableLanguages(it.data as List<ServerLocale>) }
    }
}
