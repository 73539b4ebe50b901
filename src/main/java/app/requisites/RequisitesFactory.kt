/*
 * Creates a new CountryRequisites on each call, so every result reads the store's country at that
 * moment.
 */
package app.requisites

import ru.mibetec.base.model.country.CountryStore

class RequisitesFactory {
    fun create(provider: CountryStore): RemoteSource {
        return CountryRequisites(provider)
    }
}
