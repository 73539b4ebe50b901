/*
 * Builds a DefaultHolidayProvider from the given country store, app config repository, clock and
 * context, and returns it as a HolidayProvider.
 */
package com.zenberel.delivery.model.holiday

import android.content.Context
import app.clock.Clock
import ru.mibetec.base.model.country.CountryStore
import ru.mibetec.model.appconfig.AppConfigRepository

class HolidayProviderFactory {
    fun create(
        countryProvider: CountryStore,
        appConfigProvider: AppConfigRepository,
        clock: Clock,
        context: Context,
    ): HolidayProvider = DefaultHolidayProvider(
        countryProvider,
        appConfigProvider,
        clock,
        context,
    )
}
