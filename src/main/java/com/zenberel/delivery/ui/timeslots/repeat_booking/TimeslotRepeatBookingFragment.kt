/*
 * Shows a calendar in which the user picks extra dates on which to repeat a booked timeslot, and
 * passes every click to the presenter. The presenter sends the title, the base date, the available
 * dates and the selected dates. The fragment keeps these in fields, and the calendar's
 * dayStateProvider reads those fields whenever the calendar is refreshed. The alerts call back
 * into the presenter: confirming a booking calls confirmBooking, and closing the success alert
 * calls openBookedScreen.
 */
package com.zenberel.delivery.ui.timeslots.repeat_booking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.clock.AppClock
import com.zenberel.delivery.R
import com.zenberel.delivery.databinding.TimeslotRepeatBookingFragmentBinding
import com.zenberel.delivery.ui.timeslots.booking.TimeSlotBooking
import com.zenberel.delivery.ui.timeslots.repeat_booking.calendar.DayState
import moxy.ktx.moxyPresenter
import org.joda.time.LocalDate
import ru.mibetec.base.ui.alerts.AlertIcon
import ru.mibetec.base.ui.alerts.AlertOption
import ru.mibetec.base.ui.alerts.showAlert
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.base.utils.withSerializableArgument
import ru.mibetec.model.analytics.screens.OtherScreen
import ru.mibetec.model.analytics.screens.Screen

class TimeslotRepeatBookingFragment :
    BaseMoxyFragment<TimeslotRepeatBookingPresenter>(),
    TimeslotRepeatBookingView {

    companion object {
        /**
         * Stores the booking as a serializable argument under "time_slot_booking". The booking
         * property reads it back with the same key, so the two must stay equal.
         */
        fun newInstance(booking: TimeSlotBooking): TimeslotRepeatBookingFragment {
            return TimeslotRepeatBookingFragment().withSerializableArgument(
                "time_slot_booking",
                booking
            ) as TimeslotRepeatBookingFragment
        }
    }

    /**
     * requireArguments throws if the fragment was not built through newInstance. The presenter
     * factory reads this property.
     */
    val booking: TimeSlotBooking by lazy {
        requireArguments().getSerializable("time_slot_booking") as TimeSlotBooking
    }

    private val binding by viewBinding(TimeslotRepeatBookingFragmentBinding::inflate)

    /**
     * Moxy creates the presenter through this lambda using presenterProvider from the base class.
     */
    override val presenter: TimeslotRepeatBookingPresenter by moxyPresenter {
        presenterProvider.get()
    }

    /**
     * Today is only the starting value; displayBaseDate replaces it with the booking's start date.
     */
    private var baseDate = AppClock.today()
    private var availableDates = emptyList<LocalDate>()
    private var selectedDates = emptyList<LocalDate>()

    override fun getScreen(): Screen = OtherScreen.INSTANCE

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.activityBar.setTitle(R.string.common_app_title)
        // The checks run in priority order. A date that is both selected and available shows as
        // SELECTED, and the base day shows as BASE_DAY even if it is also selected.
        binding.calendar.dayStateProvider = { date ->
            when {
                date == baseDate -> DayState.BASE_DAY
                selectedDates.contains(date) -> DayState.SELECTED
                availableDates.contains(date) -> DayState.AVAILABLE
                else -> DayState.UNAVAILABLE
            }
        }
        binding.calendar.onDayClickedListener = { day ->
            presenter.onDayClicked(day)
        }
        binding.button.setOnClickListener {
            presenter.onBookingButtonClicked()
        }
    }

    override fun displayTimeslotTitle(title: String) {
        binding.text.text = title
    }

    override fun displayAvailableDates(availableDates: List<*>) {
        // The cast is unchecked, so the list is assumed to hold LocalDate. The calendar is
        // refreshed because dayStateProvider reads this field.
        this.availableDates = availableDates as List<LocalDate>
        binding.calendar.refreshDays()
    }

    override fun displaySelectedDates(selectedDates: List<*>) {
        // Same rule as displayAvailableDates: replace the field, then refresh so the day states
        // are evaluated again.
        this.selectedDates = selectedDates as List<LocalDate>
        binding.calendar.refreshDays()
    }

    override fun enableBookButton() {
        binding.button.isEnabled = true
    }

    override fun disableBookButton() {
        binding.button.isEnabled = false
    }

    /**
     * Blocks touches on the whole layout while a booking runs. The button is made INVISIBLE, which
     * keeps its space, so the spinner takes its place without moving the layout.
     */
    override fun showBookingProgress() {
        binding.layout.blockTouches = true
        binding.progress.visibility = View.VISIBLE
        binding.button.visibility = View.INVISIBLE
    }

    /**
     * Reverses showBookingProgress. It is reached from the presenter's doFinally, so it runs after
     * both success and failure.
     */
    override fun hideBookingProgress() {
        binding.layout.blockTouches = false
        binding.progress.visibility = View.GONE
        binding.button.visibility = View.VISIBLE
    }

    /**
     * Only the positive option has a callback, and it starts the booking. The negative option just
     * closes the alert.
     */
    override fun showBookingConfirmationDialog(title: String, message: String) {
        showAlert(
            title = title,
            message = message,
            positiveOption = AlertOption(getString(R.string.common_book_and_date), AlertOption.OptionStyle.FilledOptionStyle) {
                presenter.confirmBooking()
            },
            negativeOption = AlertOption(getString(R.string.common_cancel), AlertOption.OptionStyle.OutlinedOptionStyle)
        )
    }

    override fun showBookingErrorMessage(message: String) {
        showAlert(
            message = message,
            icon = AlertIcon.InfoIcon
        )
    }

    /**
     * Navigation happens in onDismissed, so the screen closes only after the user dismisses the
     * success alert.
     */
    override fun showBookingSuccessMessage() {
        showAlert(
            icon = AlertIcon.WarningIcon,
            title = getString(R.string.timeslot_booking_success),
            message = getString(R.string.timeslot_booking_success_message),
            onDismissed = {
                presenter.openBookedScreen()
            }
        )
    }

    /**
     * The date is stored for dayStateProvider and also passed to the calendar as its baseDay.
     */
    override fun displayBaseDate(baseDate: LocalDate) {
        this.baseDate = baseDate
        binding.calendar.baseDay = baseDate
    }
}
