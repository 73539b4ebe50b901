/*
 * Builds a TimeslotDetailsPresenter from injected dependencies, taking the screen argument from
 * the fragment and the default region from the region provider at the moment of creation. It also
 * constructs a TimeslotDetailsProvider that shares the contract provider, timeslot manager,
 * vehicle repository and geo key point provider with the presenter. The remaining arguments pass
 * straight through under the presenter's own parameter names.
 */
package com.zenberel.delivery.ui.timeslots.details

import android.os.Handler
import app.clock.AppClock
import app.clock.Clock
import com.zenberel.delivery.model.contract.ContractProvider
import com.zenberel.delivery.model.onboarding.OnboardingProvider2
import com.zenberel.delivery.model.timeslots.TimeSlotManager
import com.zenberel.delivery.notifications.push_services.global_push_handler.GlobalPushHandlerContract
import app.format.TemplateFormatter
import com.github.terrakok.cicerone.Router
import ru.mibetec.base.di.RouterResolver
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.formatter.datetime.DateFormatter
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.geokeypoint.GeoKeyPointProvider
import ru.mibetec.model.region.RegionProvider2
import ru.mibetec.model.vehicle.VehicleRepository

class TimeslotDetailsModule : RouterResolver() {

    /**
     * Each call builds a new presenter and a new provider, and the module keeps no reference to
     * either. The fragment must already hold its timeslotDetailsArg when this runs.
     */
    fun createPresenter(
        currencyFormatUtils: CurrencyFormatUtils,
        formatter: DateFormatter,
        fragment: TimeslotDetailsFragment,
        timeslotsProviderContract: TimeSlotManager,
        regionProviderContract: RegionProvider2,
        vehicleProviderContract: VehicleRepository,
        onboardingProvider: OnboardingProvider2,
        strings: Strings,
        apiTemplateFormatter: TemplateFormatter,
        contractProvider: ContractProvider,
        appConfigProviderContract: AppConfigRepository,
        clock: Clock,
        globalPushHandlerContract: GlobalPushHandlerContract,
        mainThreadHandler: Handler,
        screenFactory: TimeslotDetailsRouter,
        router: Router,
        geoKeyPointProvider: GeoKeyPointProvider,
    ): TimeslotDetailsPresenter {
        // The presenter gets AppClock itself, while the clock argument reaches only the provider
        // below, so a different injected Clock affects the provider alone.
        return TimeslotDetailsPresenter(
            timeslotDetailsArg = fragment.timeslotDetailsArg,
            clock = AppClock,
            currencyFormatUtils = currencyFormatUtils,
            formatter = formatter,
            region = regionProviderContract.getDefaultRegion(),
            onboardingProvider = onboardingProvider,
            strings = strings,
            apiTemplateFormatter = apiTemplateFormatter,
            timeslotDetailsProvider = TimeslotDetailsProvider(
                clock = clock,
                contractProvider = contractProvider,
                timeslotsProviderContract = timeslotsProviderContract,
                vehicleProviderContract = vehicleProviderContract,
                geoKeyPointProvider = geoKeyPointProvider,
            ),
            appConfigProviderContract = appConfigProviderContract,
            timeslotsProviderContract = timeslotsProviderContract,
            contractProvider = contractProvider,
            globalPushHandlerContract = globalPushHandlerContract,
            mainThreadHandler = mainThreadHandler,
            screenFactoryContract = screenFactory,
            router = router
        )
    }
}
