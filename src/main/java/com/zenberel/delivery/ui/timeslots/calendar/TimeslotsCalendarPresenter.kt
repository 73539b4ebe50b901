/*
 * Shows a courier's time-slot calendar by loading an eight-week window of schedule data and
 * mirroring every change of a private State into the view. State sits in an observable delegate,
 * so each assignment runs displayState, which picks between week rows, a progress indicator, or an
 * empty-schedule message chosen from the last API error code. Notification list updates drive a
 * separate observable counter that toggles the messages badge. User actions navigate through the
 * Cicerone router to screens built by the injected router factory, and stream subscriptions are
 * registered with disposeOnDetach.
 */
package com.zenberel.delivery.ui.timeslots.calendar

import com.github.terrakok.cicerone.Router

import app.notification.NotificationsScreen
import app.res.StringResourceIds

import com.zenberel.delivery.model.Updatable
import com.zenberel.delivery.model.contract.ContractProvider
import com.zenberel.delivery.model.messages.notifications.NotificationsList
import com.zenberel.delivery.model.timeslots.TimeSlotManager
import com.zenberel.delivery.model.timeslots.calendar.TimeSlotDay as DayTimeSlots
import com.zenberel.delivery.model.timeslots.calendar.TimeSlotCalendar
import com.zenberel.delivery.model.timeslots.calendar.TimeSlotCalendarProvider
import com.zenberel.delivery.model.top_up.TopUpService

import kotlin.properties.Delegates

import org.joda.time.Days
import org.joda.time.LocalDate
import org.joda.time.Weeks

import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.model.network.error.ApiException
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.base.utils.observeObservableOnMain
import ru.mibetec.base.utils.observeSingleOnMain
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.DebtBlockerDisplayed
import ru.mibetec.model.analytics.events.DebtInstructionsOpened
import ru.mibetec.model.analytics.events.TimeSlotsTimetableOpened
import ru.mibetec.model.analytics.events.TopUpEvents
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.region.RegionProvider2

import ui.calendar.WeekItem

import app.clock.Clock

/**
 * firstDayOfWeek must be a Joda day-of-week value (1 for Monday through 7 for Sunday), because
 * findWeekStart steps back one day at a time until a date's dayOfWeek equals it.
 */
class TimeslotsCalendarPresenter(
    private val contractProvider: ContractProvider,
    private val currencyFormatUtils: CurrencyFormatUtils,
    private val strings: Strings,
    private val timeslotsProvider: TimeSlotManager,
    private val firstDayOfWeek: Int,
    private val regionProviderContract: RegionProvider2,
    private val timeSlotCalendarProvider: TimeSlotCalendarProvider,
    private val appConfigProvider: AppConfigRepository,
    private val topUpBalanceProvider: TopUpService,
    private val clock: Clock,
    private val country: Country,
    private val screenFactory: TimeslotsCalendarRouter,
    private val router: Router,
    private val list: NotificationsList,
    private val courierProvider: CourierProvider
) : BaseMoxyPresenter<TimeslotsCalendarView>() {

    // Don't report top up related events twice during the performance of the screen
    private var topUpEventTracked = false

    /**
     * Only finished updates matter here: the count is re-read from the list and assigned, and the
     * observable setter then updates the badge.
     */
    private val updateListener = object : Updatable.UpdateListener {
        override fun onUpdated(updatable: Updatable) {
            unreadNotificationsCount = list.unreadNotificationsCount
        }

        override fun onUpdateStarted(updatable: Updatable) {
            // do nothing
        }

        override fun onUpdateError(updatable: Updatable, error: ApiErrorCode) {
            // do nothing
        }
    }

    /**
     * Half-width of the window: loading and display both span four weeks before and four weeks
     * after the current week start, eight weeks in all.
     */
    private val weeks = Weeks.weeks(4)

    // Every change of the state is propagated to the view.
    private var state: State by Delegates.observable(
        State(calendar = TimeSlotCalendar(clock.today(), clock.today()))
    ) { _, _, newValue ->
        displayState(newValue)
    }

    /**
     * Delegates.observable calls the handler on every assignment, even with an unchanged value, so
     * the badge is set again each time; it is shown only for a count above zero.
     */
    private var unreadNotificationsCount: Int by Delegates.observable(0) { _, _, newValue ->
        viewState.setNewMessagesBadge(newValue > 0)
    }

    /**
     * Being a data class lets callers change one field with copy(); each copy assigned to state
     * passes through the observer and redraws the screen.
     */
    private data class State(
        val calendar: TimeSlotCalendar,
        val isFetchingCalendar: Boolean = false,
        val lastUpdateError: ApiErrorCode? = null
    )

    override fun onViewAttached(view: TimeslotsCalendarView) {
        super.onViewAttached(view)
        /**
         * Several refreshes are started on every attach, not just the first, so returning to the
         * screen reloads time slots, contracts and the calendar.
         */
        timeslotsProvider.refresh()

        /**
         * Any courier emission re-evaluates help button visibility from the current
         * lastUpdateError.
         */
        courierProvider
            .observeCourier()
            .observeObservableOnMain()
            .subscribe {
                updateHelpButton()
            }
            .disposeOnDetach()

        /**
         * Sets visibility right away from the current state instead of waiting for the courier
         * stream to emit.
         */
        updateHelpButton()

        contractProvider.refreshContracts()
        timeSlotCalendarProvider.markScheduleViewed()
        /**
         * The count is read before the listener is registered, so the badge is correct even if no
         * update ever arrives.
         */
        unreadNotificationsCount = list.unreadNotificationsCount
        list.addOnUpdateListener(updateListener)
        /**
         * Runs last, after the listener is in place; its state change triggers the first
         * displayState of this attach.
         */
        fetchCalendar()
    }

    override fun onViewDetached(view: TimeslotsCalendarView) {
        super.onViewDetached(view)
        list.removeOnUpdateListener(updateListener)
        // The load subscription is registered with disposeOnDetach, so its callbacks may never
        // clear this flag; resetting it here lets fetchCalendar on the next attach proceed instead
        // of returning early. The assignment also runs displayState once more.
        state = state.copy(isFetchingCalendar = false)
        // Resetting lets the debt blocker analytics event be tracked once again on the next
        // attach.
        topUpEventTracked = false
    }

    /**
     * Communicate with user according to the current [state].
     */
    private fun displayState(state: State) {
        updateHelpButton()

        // Busy days take priority over loading and errors, so an existing calendar stays visible
        // while a refresh runs or after a failed one.
        if (state.calendar.hasAnyBusyDay()) {
            val weekItemsList = mutableListOf<WeekItem>()
            // Example: today is a Wednesday and firstDayOfWeek is Monday, so the week start is the
            // Monday two days earlier; four weeks back gives the first item, and the loop builds
            // eight items, each seven days after the previous one.
            val weekFirstDate = findWeekStart(clock.today()).minus(weeks)
            for (week in 0 until weeks.weeks * 2) {
                weekItemsList.add(
                    WeekItem(
                        start = weekFirstDate.plus(Weeks.weeks(week)),
                        today = clock.today(),
                        calendar = state.calendar,
                        currencyFormatUtils = currencyFormatUtils,
                        strings = strings,
                        regionProviderContract = regionProviderContract
                    )
                )
            }
            // Passing 4 identifies the item for the current week, since items 0 to 3 are the past
            // weeks.
            viewState.displayWeekItems(weekItemsList, weeks.weeks)
        } else if (state.isFetchingCalendar) {
            viewState.displayScheduleUpdateProgress()
        } else {

            // A null or blank instructions URL means no secondary action is offered in any empty
            // message.
            val w = appConfigProvider.getServerAppConfigStore().timeslotInstructionsUrl
            val action = when {
                !w.isNullOrBlank() -> TimeslotsEmptyMessageView.Action.WHAT_ARE_SLOTS
                else -> null
            }

            // A null error (no failure yet) and any unlisted code fall to the generic
            // empty-schedule message.
            val message = when (state.lastUpdateError) {
                ApiErrorCode.TIME_SLOTS_UNAVAILABLE_FOR_NON_SELF_EMPLOYED_COURIERS -> TimeslotsEmptyMessageView.Message(
                    title = null,
                    message = strings.getString(StringResourceIds.nonSelfEmployedCouriersMessage),
                    primaryAction = null,
                    secondaryAction = action
                )
                ApiErrorCode.TIME_SLOTS_UNAVAILABLE_FOR_CASH_COURIERS -> TimeslotsEmptyMessageView.Message(
                    title = null,
                    message = strings.getString(StringResourceIds.cashCouriersMessage),
                    primaryAction = null,
                    secondaryAction = action
                )
                ApiErrorCode.COURIER_INSUFFICIENT_BALANCE_FOR_TIME_SLOTS -> {
                    val msg = strings.getString(StringResourceIds.insufficientBalanceMessage)
                    // The primary action prefers in-app top-up, then the payment instructions
                    // link, else none; the blocker analytics event is sent at most once per
                    // attach, whichever branch runs.
                    val act = when {
                        topUpBalanceProvider.isTopUpAvailable() -> {
                            if (!topUpEventTracked) {
                                topUpEventTracked = true
                                Analytics.trackEvent(
                                    DebtBlockerDisplayed(TopUpEvents.Action.TOP_UP, TopUpEvents.Source.TIME_SLOTS)
                                )
                            }
                            TimeslotsEmptyMessageView.Action.TOP_UP_BALANCE
                        }

                        !appConfigProvider.getServerAppConfigStore().balanceTopUpInstructionsUrl.isNullOrBlank() -> {
                            if (!topUpEventTracked) {
                                topUpEventTracked = true
                                Analytics.trackEvent(
                                    DebtBlockerDisplayed(
                                        ru.mibetec.model.analytics.events.TopUpEvents.Action.OPEN_INSTRUCTIONS,
                                        ru.mibetec.model.analytics.events.TopUpEvents.Source.TIME_SLOTS
                                    )
                                )
                            }
                            TimeslotsEmptyMessageView.Action.HOW_TO_PAY
                        }

                        else -> null
                    }

                    TimeslotsEmptyMessageView.Message(
                        title = null,
                        message = msg,
                        primaryAction = act,
                        secondaryAction = action
                    )
                }
                else -> {
                    val msg = strings.getString(StringResourceIds.emptyScheduleTitle)
                    // The description embeds how far ahead slots become visible, formatted by
                    // formatVisibleDays.
                    val desc = strings.formatString(
                        StringResourceIds.emptyScheduleDescription,
                        formatVisibleDays(state.calendar.timeSlotVisibilityDaysCount)
                    )
                    val auxiliaryAction = action
                    TimeslotsEmptyMessageView.Message(
                        title = msg,
                        message = desc,
                        primaryAction = null,
                        secondaryAction = auxiliaryAction
                    )
                }
            }
            viewState.displayEmptySchedule(message)
        }
    }

    /**
     * Fetch a piece of calendar in range [[today] - [weeks], [today] + [weeks]].
     */
    private fun fetchCalendar() {
        // Prevents overlapping loads; the flag is cleared by either callback or on detach.
        if (state.isFetchingCalendar) return

        // Despite its name this holds the start of the current week, so the window is aligned to
        // week boundaries just like the rows in displayState.
        val today = findWeekStart(clock.today())
        val since = today.minus(weeks)
        val until = today.plus(weeks)

        state = state.copy(isFetchingCalendar = true)

        timeSlotCalendarProvider
            .load(since, until)
            .observeSingleOnMain()
            .subscribe({
                state = state.copy(
                    calendar = it,
                    isFetchingCalendar = false,
                    lastUpdateError = null
                )
            }, {
                // Only the first code of an ApiException is kept; any other throwable becomes
                // UNKNOWN_ERROR.
                val code = when (it) {
                    is ApiException -> it.error.codes.firstOrNull() ?: ApiErrorCode.UNKNOWN_ERROR
                    else -> ApiErrorCode.UNKNOWN_ERROR
                }
                // The previous calendar is kept on failure, so already loaded busy days still
                // render.
                state = state.copy(
                    isFetchingCalendar = false,
                    lastUpdateError = code
                )
            })
            .disposeOnDetach()
    }

    /**
     * Returns the most recent date, [anyDay] included, that falls on [firstDayOfWeek].
     */
    private fun findWeekStart(anyDay: LocalDate): LocalDate {
        var weekStart = anyDay
        val firstDayOfWeek = firstDayOfWeek
        // Ends after at most six steps back, when given a valid day-of-week value; a date already
        // on that day is returned unchanged.
        while (weekStart.dayOfWeek != firstDayOfWeek) {
            weekStart = weekStart.minusDays(1)
        }
        return weekStart
    }

    private fun formatVisibleDays(days: Days): CharSequence {
        // Whole weeks use the week plurals: 14 days gives 2 weeks, while 10 days stays 10 days and
        // 0 uses the day plurals.
        return if (days.days != 0 && days.days % 7 == 0) {
            strings.getQuantityString(days.toStandardWeeks().weeks, StringResourceIds.weeksOne, StringResourceIds.weeksFew, StringResourceIds.weeksMany)
        } else {
            strings.getQuantityString(days.days, StringResourceIds.daysOne, StringResourceIds.daysFew, StringResourceIds.daysMany)
        }
    }

    fun onEmptyMessageAction(action: TimeslotsEmptyMessageView.Action) {
        when (action) {
            TimeslotsEmptyMessageView.Action.TOP_UP_BALANCE -> {
                router.navigateTo(screenFactory.openScheduleOverview())
            }

            TimeslotsEmptyMessageView.Action.HOW_TO_PAY -> {
                Analytics.trackEvent(
                    ru.mibetec.model.analytics.events.DebtInstructionsOpened(TopUpEvents.Source.TIME_SLOTS)
                )

                // displayState offers HOW_TO_PAY only when this URL is non-blank, which the
                // non-null assertion relies on; the config is read again at click time.
                val url = appConfigProvider.getServerAppConfigStore().balanceTopUpInstructionsUrl!!
                openLink(url)
            }

            TimeslotsEmptyMessageView.Action.WHAT_ARE_SLOTS -> {
                // WHAT_ARE_SLOTS is offered only when this URL is non-blank at display time.
                val url = appConfigProvider.getServerAppConfigStore().timeslotInstructionsUrl!!
                openLink(url = url)
            }
        }
    }

    fun onCancellationPolicyClicked() {
        router.navigateTo(screenFactory.openCancellationPolicy())
    }

    fun onMessagesClicked() {
        router.navigateTo(NotificationsScreen())
    }

    fun onDayClicked(date: LocalDate) {
        val timeslots: DayTimeSlots? = state.calendar.days[date]
        // Clicks on dates missing from the calendar, or on days without bookings or contracts, are
        // ignored.
        val hasBookings = timeslots != null && timeslots.hasBookingsOrContracts()
        if (!hasBookings) return

        router.navigateTo(screenFactory.openDayTimeslots(date))
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Unlike the work in onViewAttached, this runs only on the presenter's first attach, so
        // the event is tracked once per presenter.
        Analytics.trackEvent(TimeSlotsTimetableOpened.INSTANCE)
    }

    private fun openLink(url: String) {
        // A default page title and a fallback message for an unavailable link are passed along
        // with the URL.
        router.navigateTo(
            screenFactory.openTimeslotDetails(
                url,
                strings.getString(StringResourceIds.linkDefaultPageTitle),
                strings.getString(StringResourceIds.noLinkMessage)
            )
        )
    }

    private fun updateHelpButton() {
        // The help button is hidden for recognised API errors and shown when there is no error, an
        // unknown error, or a network error.
        viewState.setHelpButtonVisible(!isKnownError(state.lastUpdateError))
    }

    private fun isKnownError(code: ApiErrorCode?): Boolean {
        return code != null && code != ApiErrorCode.UNKNOWN_ERROR && code != ApiErrorCode.NETWORK_ERROR
    }
}
