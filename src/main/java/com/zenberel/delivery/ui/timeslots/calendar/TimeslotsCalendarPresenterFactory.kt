/*
 * Builds a TimeslotsCalendarPresenter from the collaborators its caller supplies. Every dependency
 * is passed straight through except the app config repository, which is used twice: once whole,
 * and once to read the server's week start, converted with toDateTimeConstant at build time.
 */
package com.zenberel.delivery.ui.timeslots.calendar

import com.github.terrakok.cicerone.Router
import com.zenberel.delivery.model.contract.ContractProvider
import com.zenberel.delivery.model.messages.notifications.NotificationsList
import com.zenberel.delivery.model.timeslots.TimeSlotManager
import com.zenberel.delivery.model.timeslots.calendar.TimeSlotCalendarProvider
import com.zenberel.delivery.model.top_up.TopUpService
import ru.mibetec.base.di.RouterResolver
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.region.RegionProvider2
import app.clock.Clock

class TimeslotsCalendarPresenterFactory : RouterResolver() {

    /**
     * The parameter order differs from the presenter's constructor order: timeslotsProvider comes
     * first here but is the fourth argument to the presenter, so match arguments by name when
     * adding or moving one.
     */
    fun createPresenter(
        timeslotsProvider: TimeSlotManager,
        contractProvider: ContractProvider,
        currencyFormatUtils: CurrencyFormatUtils,
        strings: Strings,
        regionProviderContract: RegionProvider2,
        timeSlotCalendarProvider: TimeSlotCalendarProvider,
        appConfigProvider: AppConfigRepository,
        topUpBalanceProvider: TopUpService,
        clock: Clock,
        country: Country,
        screenFactory: TimeslotsCalendarRouter,
        router: Router,
        list: NotificationsList,
        courierProvider: CourierProvider
    ): TimeslotsCalendarPresenter {
        // The week start is read from the server config store only once, here, so a later config
        // change does not reach a presenter that is already built.
        return TimeslotsCalendarPresenter(
            contractProvider,
            currencyFormatUtils,
            strings,
            timeslotsProvider,
            appConfigProvider.getServerAppConfigStore().weekStart.toDateTimeConstant(),
            regionProviderContract,
            timeSlotCalendarProvider,
            appConfigProvider,
            topUpBalanceProvider,
            clock,
            country,
            screenFactory,
            router,
            list,
            courierProvider
        )
    }
}
