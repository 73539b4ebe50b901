package com.zenberel.delivery.navigation

import android.content.Context
import com.github.terrakok.cicerone.Screen
import com.github.terrakok.cicerone.androidx.ActivityScreen
import com.zenberel.delivery.ui.help.HelpScreen
import com.zenberel.delivery.ui.timeslots.calendar.TimeslotsCalendarRouter
import com.zenberel.delivery.ui.timeslots.list.TimeslotsListScreen
import com.zenberel.delivery.ui.top_up.TopUpBalanceActivity
import com.zenberel.delivery.ui.web_view.WebViewActivity
import org.joda.time.LocalDate
import ru.mibetec.model.analytics.events.HelpEvents
import ru.mibetec.model.analytics.events.TopUpEvents

/**
 * The calendar's ways out: topping up the balance it asks for (openScheduleOverview), a help or
 * instructions link (openTimeslotDetails: url, page title, message when there is no link), the
 * timeslots help (openCancellationPolicy) and the timeslots of a day (openDayTimeslots).
 */
class TimeslotsCalendarScreenFactory : TimeslotsCalendarRouter {

    override fun openScheduleOverview(): Screen = ActivityScreen { context: Context ->
        TopUpBalanceActivity.createIntent(context, TopUpEvents.Source.TIME_SLOTS)
    }

    override fun openTimeslotDetails(timeslotId: String, bookingId: String, contractId: String): Screen =
        ActivityScreen { context: Context -> WebViewActivity.createIntent(context, timeslotId, bookingId, contractId) }

    override fun openCancellationPolicy(): Screen = HelpScreen(HelpEvents.Source.TIME_SLOTS)

    override fun openDayTimeslots(day: LocalDate): Screen = TimeslotsListScreen(day)
}
