/*
 * Builds a PreferenceCountryProvider over the private "country" preferences file; each call
 * creates a new provider, and the getters simply delegate to the given store.
 */
package ru.mibetec.base.model.country

import android.content.Context

class CountryProviderFactory {

    fun createProvider(context: Context): CountryStore {
        val preferences = context.getSharedPreferences("country", Context.MODE_PRIVATE)
        return PreferenceCountryProvider(preferences)
    }

    fun getCountry(countryStore: CountryStore): Country = countryStore.getCurrentCountry()

    fun getLanguage(countryStore: CountryStore): Language = countryStore.getDefaultLanguage()
}
