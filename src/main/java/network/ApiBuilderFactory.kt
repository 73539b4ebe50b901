package network

import app.model.response.ApiBuilder
import ru.mibetec.base.model.country.Country

/**
 * Makes an ApiBuilder for another country than the current one, with that country's own session.
 */
interface ApiBuilderFactory {
    fun create(country: Country): ApiBuilder
}
