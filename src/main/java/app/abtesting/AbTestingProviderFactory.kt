/*
 * Creates a new Remote Config backed provider for the given country.
 */
package app.abtesting

import ru.mibetec.base.model.country.Country

internal class AbTestingProviderFactory {

    fun createProvider(country: Country): AbTestingProvider2 {
        return AbTestingProvider(country)
    }
}
