/*
 * Builds a SolteVanController whose warning timestamp lives in the private "gst_warning"
 * preferences file, so every controller created here shares the last display time and its rate
 * limit.
 */
package app.soltevan

import android.content.Context
import app.clock.Clock
import ru.mibetec.base.model.country.CountryStore
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.courier.CourierProvider

class SolteVanFactory {

    fun create(
        countryProvider: CountryStore,
        appConfigProvider: AppConfigRepository,
        context: Context,
        courierProvider: CourierProvider,
        clock: Clock
    ): SolteVanController {
        val prefs = context.getSharedPreferences("gst_warning", Context.MODE_PRIVATE)
        return SolteVanController(countryProvider, appConfigProvider, courierProvider, prefs, clock)
    }
}
