/*
 * Builds a PreferencesSessionStore for a country from two private SharedPreferences files whose
 * names come from fixed character codes. forCountry appends the country code to both names only in
 * debug builds, while createStore lets the caller choose. Every call constructs a new store, which
 * also becomes the instance that PreferencesSessionStore.getInstance returns.
 */
package ru.mibetec.base.model.session

import android.content.Context
import buildinfo.AppBuildInfo
import ru.mibetec.base.model.country.Country

object SessionStores {

    fun forCountry(
        context: Context,
        country: Country
    ): Session {
        return createStore(
            context,
            country,
            AppBuildInfo.isDebug()
        )
    }

    fun createStore(
        context: Context,
        country: Country,
        shouldUseCountryCodeSuffix: Boolean
    ): Session {
        // With the suffix on, a country whose countryCode is X gets both file names ending in _X.
        val countryCodeSuffix = if (shouldUseCountryCodeSuffix) {
            "_${country.countryCode}"
        } else {
            ""
        }

        val prefsName = CharCodeString(
            83, 69, 83, 83, 73,
            79, 78, 95, 83, 84,
            79, 82, 65, 71, 69,
            95, 80, 82, 69, 70
        ).value + countryCodeSuffix

        val securePrefsName = CharCodeString(
            97, 110, 97, 108, 121,
            116, 105, 99, 115, 95,
            97, 98, 95, 116, 101,
            115, 116, 105, 110, 103
        ).value + countryCodeSuffix

        val prefs = context.getSharedPreferences(
            prefsName,
            Context.MODE_PRIVATE
        )

        val securePrefs = context.getSharedPreferences(
            securePrefsName,
            Context.MODE_PRIVATE
        )

        // Both files are opened with MODE_PRIVATE, so other apps reach the token only through
        // SessionContentProvider.
        return PreferencesSessionStore(country, prefs, securePrefs)
    }
}
