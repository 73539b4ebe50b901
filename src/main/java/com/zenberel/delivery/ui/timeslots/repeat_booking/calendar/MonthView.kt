/*
 * Lays out one month as a weekday header row followed by six WeekRows. Each row holds up to seven
 * 40dp cells, with weighted spacers between them. Changing displayedMonth moves the current
 * DayViews into a pool, empties and hides every row, and rebuilds the grid. Days outside the month
 * get blank views, and rows after the month's last week are skipped. Each day's DayState comes
 * from dayStateProvider when it is placed and again on refreshDayStates. Clicks on any cell go to
 * the current onDayClickedListener.
 */
package com.zenberel.delivery.ui.timeslots.repeat_booking.calendar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.clock.AppClock
import app.res.ColorIds
import app.ui.binding.DayBinding
import org.joda.time.LocalDate
import org.joda.time.YearMonth
import ru.mibetec.base.model.country.PreferenceCountryProvider
import ru.mibetec.base.utils.dpToPxRounded
import ru.mibetec.model.appconfig.AppConfigProvider

class MonthView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val locale = PreferenceCountryProvider.requireInstance().defaultLanguage.systemLocale
    /**
     * This is compared with LocalDate.dayOfWeek in startOfWeek, so it must use the same
     * day-of-week numbering.
     */
    val firstDayOfWeek = AppConfigProvider.requireInstance().getServerAppConfigStore()
        .weekStart
        .toDateTimeConstant()

    /**
     * The initializer skips the setter; init builds the first grid directly.
     */
    var displayedMonth = YearMonth.now()
        set(value) {
            field = value
            recycleDayViews()
            populateDays()
        }

    var dayStateProvider: (day: LocalDate) -> DayState = { DayState.UNAVAILABLE }
    var onDayClickedListener: (day: LocalDate) -> Unit = {}

    private val weekRows = ArrayList<WeekRow>()

    private val dayViews = ArrayList<DayView>()
    private val recycledDayViews = ArrayList<DayView>()

    private val inflater = LayoutInflater.from(context)

    /**
     * Only DayViews are pooled. The blank and spacer views are dropped by removeAllViews and
     * recreated on the next populate.
     */
    private fun recycleDayViews() {
        recycledDayViews.addAll(dayViews)
        weekRows
            .forEach { weekRow ->
                weekRow.removeAllViews()
                weekRow.visibility = View.GONE
            }
        dayViews.clear()
    }

    private fun obtainRecycledDayView(): DayView? {
        return if (recycledDayViews.isEmpty()) null else recycledDayViews.removeAt(0)
    }

    private fun createDayView(container: ViewGroup): DayView {
        return DayBinding.inflate(inflater, container, false).root
            .also {
                // The lambda reads the field at click time, so replacing onDayClickedListener
                // later still reaches views created earlier.
                it.onDayClickedListener = { day -> onDayClickedListener.invoke(day) }
            }
    }

    /**
     * Steps back at most six days. For example, with a Monday week start and a Wednesday input, it
     * returns the Monday two days earlier.
     */
    private fun startOfWeek(day: LocalDate): LocalDate {
        var d = day
        while (d.dayOfWeek != firstDayOfWeek) {
            d = d.minusDays(1)
        }
        return d
    }

    private fun populateDays() {
        val monthStartDay = displayedMonth.toLocalDate(1)
        // This bound is exclusive: the first day of the following month.
        val monthEndDay = displayedMonth.plusMonths(1).toLocalDate(1)
        // Starting at the week's first day can land in the previous month. Those leading cells
        // become blanks, and so do trailing cells past monthEndDay. For example, with a Monday
        // start and a month beginning on Sunday, six blanks come before the 1st.
        var day = startOfWeek(monthStartDay)
        (0 until 6)
            .forEach { weekIndex ->
                val weekRow = weekRows[weekIndex]
                weekRow.visibility = View.VISIBLE
                (0 until 7)
                    .forEach { dayIndex ->
                        if (day.isBefore(monthStartDay) || !day.isBefore(monthEndDay)) {
                            // NOTE: Space to the left at the start of the row or to the right at the end of the row
                            weekRow.addView(View(context), dpToPxRounded(40), dpToPxRounded(40))
                        } else {
                            // NOTE: Day view
                            (obtainRecycledDayView() ?: createDayView(weekRow))
                                .apply {
                                    this.day = day
                                    // The provider is queried once per placed day; later changes
                                    // need refreshDayStates.
                                    this.state = dayStateProvider.invoke(day)
                                }
                                .also { view ->
                                    dayViews.add(view)
                                    weekRow.addView(view)
                                }
                        }
                        // Six weight-1 spacers sit between the seven cells, matching WeekRow's
                        // weightSum.
                        if (dayIndex != 6) {
                            // NOTE: Space in between days
                            // NOTE: Space to the right at the end of the row is not needed
                            weekRow.addView(
                                View(context),
                                LayoutParams(0, 0).apply { weight = 1.0f }
                            )
                        }
                        day = day.plusDays(1)
                    }
                // This stops after the week that holds the last day. For example, a 28-day
                // February starting on the week's first day fills four rows and leaves the rest
                // hidden.
                if (!day.isBefore(monthEndDay)) return
            }
    }

    private fun addWeekdayHeader() {
        addView(WeekRow(context).apply {
            // Any real week gives the weekday names in order from firstDayOfWeek, so today's week
            // is used, labelled in the preference locale.
            var day = startOfWeek(AppClock.today())
            (0 until 7).forEach { dayIndex ->
                addView(
                    DayBinding.inflate(inflater, this, false).root.apply {
                        text = day.dayOfWeek().getAsShortText(locale)
                        setTextColor(ContextCompat.getColor(context, ColorIds.weekdayText))
                    }
                )
                if (dayIndex != 6) {
                    addView(
                        View(context),
                        LayoutParams(0, 0).apply { weight = 1.0f }
                    )
                }
                day = day.plusDays(1)
            }
        }, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    private fun addWeekRows() {
        // NOTE: Six rows, one for each potential week of a month
        // NOTE: Rows not needed for the displayed month stay empty or hidden
        weekRows.addAll((0 until 6).map { WeekRow(context) })
        weekRows.forEach { addView(it, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT) }
    }

    /**
     * Re-evaluates the state of the existing day cells only; the layout is untouched.
     */
    fun refreshDayStates() {
        dayViews.forEach {
            it.state = dayStateProvider.invoke(it.day)
        }
    }

    /**
     * The header must be added before the rows so it sits on top. The rows must exist before
     * populateDays, which indexes weekRows 0 to 5.
     */
    init {
        orientation = VERTICAL
        addWeekdayHeader()
        addWeekRows()
        populateDays()
    }
}
