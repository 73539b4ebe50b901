package ru.mibetec.ui.courier.statistics.store

import com.github.terrakok.cicerone.Router
import app.clock.Clock
import app.currency.PointsFormatter
import app.currencyformat.CurrencyFormatProvider
import app.format.TemplateFormatter
import stores.StoresRegistry
import com.talledor.base.tea.Store
import ru.mibetec.base.di.RouterResolver
import ru.mibetec.base.formatter.datetime.DateFormatter
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.courier.statistics.GalviVexProvider
import ru.mibetec.ui.courier.statistics.view.GalviVexFragment

class GalviVexPresentationModule : RouterResolver() {

    fun store(
        fragment: GalviVexFragment,
        courierProvider: CourierProvider,
        appConfigProvider: AppConfigRepository,
        galviVexProvider: GalviVexProvider,
        currencyFormatProvider: CurrencyFormatProvider,
        apiTemplateFormatter: TemplateFormatter,
        dateTimeFormatter: DateFormatter,
        clock: Clock,
        screenFactory: GalviVexStoreFactory,
        router: Router,
        strings: Strings,
        pointsFormatProvider: PointsFormatter
    ): GalviVexStore {
        // The store is tied to the fragment's store owner through StoresRegistry.getOrCreate, and
        // the construction below runs inside its factory lambda.
        return StoresRegistry.getOrCreate(fragment.uniqueId) {
            // getCurrentCourier() must return a courier at this point, because a null value throws. The
            // fragment's period length is passed as the store's args.
            GalviVexStore(
                reducer = StatisticsReducer,
                executor = GalviVexEffectHandler(galviVexProvider, screenFactory, router, strings),
                stateMapper = GalviVexMapper(currencyFormatProvider.getCurrencyFormatUtils(), apiTemplateFormatter, dateTimeFormatter, strings, pointsFormatProvider),
                runtime = Store.Runtime.DefaultRuntime,
                courier = courierProvider.getCurrentCourier()!!,
                appConfigProvider = appConfigProvider,
                initialPeriodLength = fragment.getPeriodLength(),
                clock = clock
            )
        }
    }
}
