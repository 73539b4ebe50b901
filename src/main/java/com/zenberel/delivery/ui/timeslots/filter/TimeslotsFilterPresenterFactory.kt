/*
 * Builds the filter presenter, taking the day from the fragment and passing every other dependency
 * through unchanged.
 */
package com.zenberel.delivery.ui.timeslots.filter

import com.zenberel.delivery.model.timeslots.TimeSlotManager
import com.zenberel.delivery.model.timeslots.list.TimeSlotListProvider
import ru.mibetec.base.di.RouterResolver
import ru.mibetec.base.formatter.datetime.DateFormatter
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.model.geokeypoint.GeoKeyPointProvider
import com.github.terrakok.cicerone.Router

class TimeslotsFilterPresenterFactory : RouterResolver() {

    fun createPresenter(
        fragment: TimeslotsFilterFragment,
        formatter: DateFormatter,
        provider: TimeSlotManager,
        strings: Strings,
        timeSlotListProvider: TimeSlotListProvider,
        screenFactory: TimeslotsDayFlowFactory,
        router: Router,
        geoKeyPointProvider: GeoKeyPointProvider
    ): TimeslotsFilterPresenter {
        // fragment.day is read here, so the fragment must already hold its day when the presenter
        // is created.
        val presenter = TimeslotsFilterPresenter(
            date = fragment.day,
            formatter = formatter,
            provider = provider,
            strings = strings,
            timeSlotListProvider = timeSlotListProvider,
            screenFactory = screenFactory,
            router = router,
            geoKeyPointProvider = geoKeyPointProvider
        )

        return presenter
    }
}
