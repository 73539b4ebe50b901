/*
 * Builds the tag-info presenter from its injected dependencies and hands it the day taken from the
 * fragment's arguments.
 */
package com.zenberel.delivery.ui.timeslots.taginfo

import com.github.terrakok.cicerone.Router
import com.zenberel.delivery.model.timeslots.TimeSlotManager
import com.zenberel.delivery.model.timeslots.list.TimeSlotListProvider
import ru.mibetec.base.di.RouterResolver
import ru.mibetec.base.resource.strings.Strings

class TimeslotsTagInfoModule : RouterResolver() {
    fun providePresenter(
        fragment: TimeslotsTagInfoFragment,
        provider: TimeSlotManager,
        strings: Strings,
        router: Router,
        timeSlotListProvider: TimeSlotListProvider
    ): TimeslotsTagInfoPresenter =
        TimeslotsTagInfoPresenter(
            fragment.day,
            provider,
            strings,
            router,
            timeSlotListProvider
        )
}
