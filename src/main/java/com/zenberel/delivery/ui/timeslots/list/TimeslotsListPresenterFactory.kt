/*
 * Assembles a TimeslotsListPresenter from injected collaborators, mostly passed straight through
 * under the presenter's parameter names. The date comes from the fragment and the known vehicle
 * types from the vehicle repository.
 */
package com.zenberel.delivery.ui.timeslots.list

import ru.mibetec.model.vehicle.local.VehicleType
import com.github.terrakok.cicerone.Router
import com.zenberel.delivery.model.timeslots.TimeSlotManager
import com.zenberel.delivery.model.timeslots.list.TimeSlotListProvider
import ru.mibetec.base.di.RouterResolver
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.formatter.datetime.DateFormatter
import ru.mibetec.base.model.country.CountryStore
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.model.geokeypoint.GeoKeyPointProvider
import ru.mibetec.model.region.RegionProvider2
import ru.mibetec.model.vehicle.VehicleRepository

class TimeslotsListPresenterFactory : RouterResolver() {

    /**
     * fragment.day reads the fragment arguments, so the fragment must already carry its date, as
     * newInstance sets it, before this is called. Vehicle types are fetched once here and passed
     * to the presenter as a list.
     */
    fun createPresenter(
        currencyFormatUtils: CurrencyFormatUtils,
        formatter: DateFormatter,
        fragment: TimeslotsListFragment,
        provider: TimeSlotManager,
        strings: Strings,
        vehicleProviderContract: VehicleRepository,
        countryProviderContract: CountryStore,
        regionProviderContract: RegionProvider2,
        timeSlotListProvider: TimeSlotListProvider,
        screenFactory: TimeslotsListScreens,
        router: Router,
        geoKeyPointProvider: GeoKeyPointProvider
    ) =
        TimeslotsListPresenter(
            date = fragment.day,
            currencyFormatUtils = currencyFormatUtils,
            formatter = formatter,
            provider = provider,
            strings = strings,
            knownVehicleTypes = vehicleProviderContract.getVehicleTypes() as List<VehicleType>,
            countryProviderContract = countryProviderContract,
            regionProviderContract = regionProviderContract,
            timeSlotListProvider = timeSlotListProvider,
            screenFactoryContract = screenFactory,
            router = router,
            geoKeyPointProvider = geoKeyPointProvider
        )
}
