/*
 * Creates a StoreInstallationProvider from the given context and country store and returns it
 * typed only as InstallationProvider; unlike the background tracker factory, it passes the context
 * through as received.
 */
package app.installation

import android.content.Context
import ru.mibetec.base.model.country.CountryStore
import ru.mibetec.model.InstallationProvider
import ru.mibetec.model.StoreInstallationProvider

class InstallationProviderFactory {
    fun createInstallationProvider(
        context: Context,
        countryProvider: CountryStore,
    ): InstallationProvider {
        return StoreInstallationProvider(
            context,
            countryProvider,
        )
    }
}
