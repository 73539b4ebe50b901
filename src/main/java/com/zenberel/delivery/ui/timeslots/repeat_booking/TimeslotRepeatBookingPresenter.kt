/*
 * Runs the repeat-booking flow for a single booking. When the view attaches, it asks the manager
 * to refresh, then pushes the title, the base date (the booking's start date), the available dates
 * (the dates of the booking's similar timeslots), the current selection and the button state. Day
 * clicks toggle dates in selectedDates. The book button opens a confirmation dialog, and
 * confirming books a copy of the booking that is narrowed to the chosen slots. On success it
 * records an analytics event and shows an alert, and closing that alert returns to the timeslots
 * screen.
 */
package com.zenberel.delivery.ui.timeslots.repeat_booking

import com.github.terrakok.cicerone.Router
import com.zenberel.delivery.R
import app.context.AppSchedulers
import com.zenberel.delivery.model.timeslots.local.BookingError
import com.zenberel.delivery.model.timeslots.local.BookingException
import com.zenberel.delivery.model.timeslots.local.SimilarTimeslot
import com.zenberel.delivery.model.timeslots.TimeSlotManager
import com.zenberel.delivery.ui.timeslots.booking.TimeSlotBooking
import org.joda.time.LocalDate
import ru.mibetec.base.formatter.datetime.DateFormatter
import ru.mibetec.base.formatter.datetime.DateTimeFormat
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.base.utils.toLowerCaseUS
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.TimeSlotRepeatedEvent

class TimeslotRepeatBookingPresenter(
    private val booking: TimeSlotBooking,
    private val timeslotsProvider: TimeSlotManager,
    private val dateTimeFormatter: DateFormatter,
    private val strings: Strings,
    private val screenFactory: TimeslotRepeatBookingScreens,
    private val router: Router
) : BaseMoxyPresenter<TimeslotRepeatBookingView>() {

    /**
     * Dates are kept in click order with no duplicates, because onDayClicked toggles them. This
     * order is used both in the confirmation text and in the booked slot list.
     */
    private val selectedDates = arrayListOf<LocalDate>()

    /**
     * Both times use the TIME format, one from the booking's start and one from its finish.
     */
    private fun updateTitle() {
        val title = strings.formatString(
            R.string.timeslot_booking_title,
            dateTimeFormatter.formatDateTime(DateTimeFormat.TIME, booking.startDateTime),
            dateTimeFormatter.formatDateTime(DateTimeFormat.TIME, booking.finishDateTime)
        )
        viewState.displayTimeslotTitle(title)
    }

    private fun updateCalendar() {
        // The base day is not added here. The view marks it separately after displayBaseDate.
        viewState.displayAvailableDates(booking.similarTimeSlots.map { it.date })
        viewState.displaySelectedDates(selectedDates)
    }

    private fun updateButtonState() {
        // The button is enabled only when at least one date is selected. An empty selection
        // therefore cannot normally reach the confirmation dialog.
        if (selectedDates.isEmpty()) {
            viewState.disableBookButton()
        } else {
            viewState.enableBookButton()
        }
    }

    private fun hideLoadingView() {
        viewState.hideBookingProgress()
    }

    /**
     * numberOfShifts counts only the repeated slots; for example, three chosen dates give 3. The
     * type is the booking mode's enum name in lower case.
     */
    private fun onBookingSucceeded(timeslotsToBook: List<SimilarTimeslot>) {
        Analytics.trackEvent(
            TimeSlotRepeatedEvent(
                date = booking.startDateTime.toLocalDate(),
                type = booking.mode.name.toLowerCaseUS(),
                numberOfShifts = timeslotsToBook.size
            )
        )
        viewState.showBookingSuccessMessage()
    }

    override fun onViewAttached(view: TimeslotRepeatBookingView) {
        super.onViewAttached(view)

        // The screen below is drawn from the booking passed in, not from anything the refresh
        // returns.
        timeslotsProvider.refresh()

        updateTitle()
        view.displayBaseDate(booking.startDateTime.toLocalDate())
        updateCalendar()
        updateButtonState()
    }

    fun onBookingButtonClicked() {
        // Dates are joined with ", " in selection order. For example, picking two days gives
        // "day1, day2", each in the DATE_LONG_NO_YEAR format.
        val selectedDays = selectedDates.joinToString(", ") { date ->
            dateTimeFormatter.formatLocalDate(DateTimeFormat.DATE_LONG_NO_YEAR, date)
        }
        val message = strings.formatString(
            R.string.timeslot_confirm_booking_for_several_days_message_template,
            dateTimeFormatter.formatDateTime(DateTimeFormat.TIME, booking.startDateTime),
            dateTimeFormatter.formatDateTime(DateTimeFormat.TIME, booking.finishDateTime),
            selectedDays
        )
        viewState.showBookingConfirmationDialog(strings.getString(R.string.common_confirm_booking), message)
    }

    fun confirmBooking() {
        // Every selected date must match the date of one of the booking's similar timeslots;
        // otherwise first throws.
        val selectedTimeSlots = selectedDates.map { date -> booking.similarTimeSlots.first { it.date == date } }
        val contractId = booking.contractId
            ?: error("we should be there only with active contract")
        viewState.showBookingProgress()
        // The booking is sent with similarTimeSlots cut down to the selection. Results arrive on
        // the main scheduler for the view, doFinally hides the progress in both outcomes, and
        // disposeOnDetach ties the request to the view staying attached.
        timeslotsProvider.bookTimeSlot(contractId, booking.copy(similarTimeSlots = selectedTimeSlots))
            .observeOn(AppSchedulers.mainScheduler)
            .doFinally { hideLoadingView() }
            .subscribe({ onBookingSucceeded(selectedTimeSlots) }) {
                // The error is handled as a BookingException, and its errors list decides which
                // message is shown.
                val errors = (it as BookingException).errors
                // One match is enough. For example, [TIME_SLOT_OVERBOOKED, anything else] gives
                // the first message, while a list with none of these gives the unknown-status
                // message.
                val isBlockingError = errors.any {
                    it in listOf(
                        BookingError.TIME_SLOT_NOT_FOUND,
                        BookingError.TIME_SLOT_OVERBOOKED,
                        BookingError.TIME_SLOT_ALREADY_STARTED,
                        BookingError.TIME_SLOT_START_SOON,
                        BookingError.TIME_SLOT_INTERSECT_WITH_CONTRACTS,
                        BookingError.TIME_SLOT_INTERSECT_WITH_ACTIVE_ORDERS,
                        BookingError.TIME_SLOT_INTERSECT_WITH_ACTIVE_BATCHES,
                        BookingError.TIME_SLOT_ALLOWED_SELF_EMPLOYED_NON_CASH_COURIERS_ONLY,
                        BookingError.TIME_SLOT_ALLOWED_TRAINED_AS_DEDICATED_COURIERS_ONLY
                    )
                }
                if (isBlockingError) {
                    viewState.showBookingErrorMessage(strings.getString(R.string.timeslot_booking_error_same_contract_overflow))
                } else {
                    viewState.showBookingErrorMessage(
                        strings.getString(R.string.timeslot_booking_error_unknown_status)
                    )
                }
            }
            .disposeOnDetach()
    }

    fun openBookedScreen() {
        // Cicerone's backTo pops the stack back to the timeslots screen for the booking's start
        // date.
        router.backTo(screenFactory.timeslotsScreen(booking.startDateTime.toLocalDate()))
    }

    /**
     * Nothing here checks the day against the available dates; the toggle accepts whatever the
     * calendar reports.
     */
    fun onDayClicked(day: LocalDate) {
        if (day in selectedDates) {
            selectedDates.remove(day)
        } else {
            selectedDates.add(day)
        }
        viewState.displaySelectedDates(selectedDates)
        updateButtonState()
    }
}
