/*
 * Builds the store page link for the courier app and reports whether a bundled font resource can
 * be loaded. The Google Play package name and the AppGallery id both depend on the country that
 * CountryStore reports. Because the country is read on every call, a change of country changes the
 * link returned by the next call.
 */
package ru.mibetec.model

import android.content.Context
import android.net.Uri
import androidx.core.content.res.ResourcesCompat
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.model.country.CountryStore

/**
 * Provides link with specified application in the store.
 */
class StoreInstallationProvider(
    private val context: Context,
    private val countryProvider: CountryStore
) : InstallationProvider {

    /**
     * Returns application uri in specified store.
     */
    override fun storeUri(store: InstallationProvider.Store): Uri {
        val link = when (store) {
            InstallationProvider.Store.GOOGLE_PLAY -> {
                // Only Country.TR selects the separate package, and every other country falls
                // through to the default one.
                val packageName = when (countryProvider.currentCountry) {
                    Country.TR -> "com.example.courier.tr"
                    else -> "com.example.courier"
                }

                "https://play.google.com/store/apps/details?id=$packageName"
            }
            InstallationProvider.Store.HUAWEI_APP_GALLERY -> {
                // The same country rule applies here, and the chosen id is appended after a
                // literal C in the AppGallery path.
                val appId = when (countryProvider.currentCountry) {
                    Country.TR -> "HUAWEI_APP_ID_TR"
                    else -> "HUAWEI_APP_ID"
                }

                "https://appgallery.huawei.com/app/C$appId"
            }
        }

        // Uri.parse does not validate the string and only wraps it as a Uri.
        return Uri.parse(link)
    }

    /**
     * Checks whether the resource can be loaded.
     */
    override fun isAvailable(): Boolean {
        // A failed load counts as unavailable, whether the resource lookup throws or returns null.
        return try {
            val googleServicesJson = ResourcesCompat.getFont(context, R.font.google_services_json)

            googleServicesJson != null
        } catch (e: Exception) {
            false
        }
    }
}
