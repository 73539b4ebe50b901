/*
 * Stores the chosen country and language in shared preferences, and guesses a country from the
 * device locale and time zone when none is chosen. The country is resolved once at construction
 * and cached, so getCurrentCountry and everything derived from it stay fixed for the instance's
 * lifetime. Each construction registers itself as the companion instance returned by getInstance
 * and requireInstance. It also pushes the initial language into a subject that observeCountry
 * exposes. Writes use commit, so values are stored before the setter returns.
 */
package ru.mibetec.base.model.country

import android.annotation.SuppressLint
import android.content.SharedPreferences
import android.content.res.Resources
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import java.util.TimeZone
import buildinfo.AppBuildInfo
import ru.mibetec.base.logging.Log

class PreferenceCountryProvider
internal constructor(private val preferences: SharedPreferences) : CountryStore {

    // Must be declared before deviceCountry: properties initialise in order, and
    // getDefaultCountry, run while deviceCountry initialises, sets this flag. A later initialiser
    // would reset it to false.
    private var suggestionLogged = false
    // Computed once; getSelectedCountry falls back to the build country code, so the guess is used
    // only when neither the stored code nor the build code matches a country.
    private val deviceCountry: Country = getSelectedCountry() ?: getDefaultCountry()
    private val countrySubject = BehaviorSubject.create<Language>()

    init {
        instance = this
        countrySubject.onNext(getDefaultLanguage())
    }

    // hide() keeps callers from casting back to the subject and emitting their own values.
    override fun observeCountry(): Observable<Language> = countrySubject.hide()

    override fun getSelectedCountry(): Country? {
        val selectedCountryCode = preferences.getString(
            KEY_CURRENT_COUNTRY, null
        )
        if (selectedCountryCode != null) {
            return findCountryByCode(
                selectedCountryCode
            ) ?: findCountryByCode(AppBuildInfo.buildCountryCode())
        }
        return findCountryByCode(AppBuildInfo.buildCountryCode())
    }

    // commit writes synchronously, so the value is in storage when this returns; null clears the
    // stored code.
    @SuppressLint("ApplySharedPref")
    override fun setSelectedCountry(country: Country?) {
        val editor = preferences.edit()
        if (country == null) {
            editor.remove(KEY_CURRENT_COUNTRY)
        } else {
            editor.putString(KEY_CURRENT_COUNTRY, country.countryCode)
        }
        editor.commit()
    }

    override fun getDefaultCountry(): Country {
        val countryOverrideString = preferences.getString(
            KEY_SUGGESTED_COUNTRY,
            null
        )
        val countryOverride =
            if (countryOverrideString != null) findCountryByCode(countryOverrideString) else null
        if (null != countryOverride) {
            return countryOverride
        }

        val deviceLocale = Resources.getSystem().configuration.locale
        val deviceCountryCode = deviceLocale.country
        val matchByCountryCode = findCountryByCode(deviceCountryCode)
        val matchByLanguage = ArrayList<Country>()
        // Collects every country offering a language whose locale language equals the device's;
        // countries without the global app are left out.
        for (country in Country.values()) {
            var ok = false
            for (countryLanguage in country.availableLanguages) {
                if (countryLanguage.systemLocale.language == deviceLocale.language) {
                    ok = true
                    break
                }
            }
            if (ok && country.isGlobalAppAvailable) {
                matchByLanguage.add(country)
            }
        }
        val deviceTimezone = TimeZone.getDefault().id
        var matchByTimezone: Country? = null
        for (country in Country.values()) {
            if (country.timeZoneIds.contains(deviceTimezone)) {
                if (country.isGlobalAppAvailable) {
                    matchByTimezone = country
                    break
                }
            }
        }
        if (!suggestionLogged) {
            Log.logAssertTagged("SuggestedCountry", "Phone country: " + deviceLocale + ", matchByCountryCode: " + matchByCountryCode + " matchByLanguage: " + matchByLanguage)
            Log.logAssertTagged("SuggestedCountry", "Phone timezone: " + deviceTimezone + ", matchByTimezone: " + matchByTimezone)
            suggestionLogged = true
        }
        // Example: a tr_TR device in Europe/Istanbul matches TR by code, language and time zone,
        // but TR lacks the global app, so every branch fails and IN is returned. Another: pt_PT
        // matches no code, but only BR speaks pt, so BR wins.
        return if (matchByCountryCode != null && matchByCountryCode.isGlobalAppAvailable) {
            matchByCountryCode
        } else if (matchByLanguage.size == 1) {
            matchByLanguage[0]
        } else if (matchByTimezone != null && matchByTimezone.isGlobalAppAvailable) {
            matchByTimezone
        } else if (matchByLanguage.isNotEmpty()) {
            matchByLanguage[0]
        } else {
            Country.IN // at least something is there
        }
    }

    @SuppressLint("ApplySharedPref")
    override fun setDefaultCountry(newCountryToSuggest: Country) {
        val editor = preferences.edit()
        editor.putString(KEY_SUGGESTED_COUNTRY, newCountryToSuggest.countryCode)
        editor.commit()
    }

    override fun getSelectedLanguage(): Language? {
        val selectedLanguageName = preferences.getString(
            KEY_CURRENT_LANGUAGE, null
        ) ?: return null
        // Languages are stored by enum name and matched ignoring case; a name that is unknown or
        // not offered by the current country yields null.
        val selectedLanguage = Language.values().firstOrNull { it.name.equals(selectedLanguageName, ignoreCase = true) }
        return if (selectedLanguage != null && getCurrentCountry().availableLanguages.contains(selectedLanguage)) {
            selectedLanguage
        } else {
            null
        }
    }

    override fun getDefaultLanguage(): Language {
        return getSelectedLanguage() ?: return getCurrentCountry().defaultLanguage
    }

    override fun getCurrentCountry(): Country {
        return deviceCountry
    }

    override fun getCurrentLanguage(): Language {
        val deviceLocale = Resources.getSystem().configuration.locale
        // Takes the first language in declaration order whose locale language equals the device's,
        // so an en device gets INDIAN_ENGLISH.
        for (item in Language.values()) {
            if (item.systemLocale.language == deviceLocale.language) {
                return item
            }
        }
        // Falls back to the device-based guess, not the cached current country.
        return getDefaultCountry().defaultLanguage
    }

    @SuppressLint("ApplySharedPref")
    override fun setDefaultLanguage(newDefaultLanguage: Language?) {
        val editor = preferences.edit()
        if (newDefaultLanguage == null) {
            editor.remove(KEY_CURRENT_LANGUAGE)
        } else {
            editor.putString(KEY_CURRENT_LANGUAGE, newDefaultLanguage.name)
        }
        editor.commit()
    }

    private fun findCountryByCode(countryCode: String): Country? =
        Country.values().firstOrNull { it.countryCode.equals(countryCode, true) }

    companion object {
        private const val KEY_CURRENT_COUNTRY = "current_country"
        private const val KEY_CURRENT_LANGUAGE = "current_language"
        private const val KEY_SUGGESTED_COUNTRY = "suggested_country_override"
        /**
         * Holds the most recently constructed provider; each construction replaces it.
         */
        private var instance: CountryStore? = null

        @JvmStatic
        fun getInstance(): CountryStore? {
            return instance
        }

        /**
         * Returns instance that was created previously or throws exception
         * @return the instance of CountryStore
         */
        @JvmStatic
        fun requireInstance(): CountryStore {
            val instance = getInstance()
            if (instance == null) {
                throw IllegalStateException(
                    "Inject ${Companion::class.java.simpleName} at Application.onCreate()"
                )
            }
            return instance
        }
    }

}
