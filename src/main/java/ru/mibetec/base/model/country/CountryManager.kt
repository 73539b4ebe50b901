package ru.mibetec.base.model.country

/**
 * Static access to the app's [CountryStore] (the [PreferenceCountryProvider] built at start-up)
 * for code that can't have it injected.
 */
class CountryManager private constructor() {

    fun countryProvider(): CountryStore = PreferenceCountryProvider.requireInstance()

    val country: Country
        get() = countryProvider().getCurrentCountry()

    fun getCurrentCountry(): Country = country

    companion object {
        @JvmStatic
        val instance = CountryManager()
    }
}
