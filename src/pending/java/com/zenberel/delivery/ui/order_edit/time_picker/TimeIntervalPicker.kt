/*
 * Lets the user pick a delivery interval on three scrolling wheels: a date among seven days, a
 * start time in 30-minute steps, and an end time that begins one step after the start. On the
 * current day, a null start entry stands for "now". Centering an item on a wheel updates its
 * selection, rebuilds the wheels below it (date, then start, then end) and refreshes the button
 * label. Each build* method fills a backing list from the current selection and a server-adjusted
 * "now". The matching update*Items method then turns that list into labeled adapter items and
 * scrolls to the selected entry, so each build must run before its update. The select button
 * passes the chosen start (null for "now") and end to onDateSelected as Date values.
 */
package com.zenberel.delivery.ui.order_edit.time_picker

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import com.zenberel.delivery.ui.BottomPanel
import com.zenberel.utils.SharedDateFormatter
import com.zenberel.utils.ViewTouchUtils
import core.base.data.server.clock.ServerClock
import ru.mibetec.base.utils.DensityUtils
import `in`.wefast.R
import java.util.Date
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.joda.time.LocalDateTime
import org.joda.time.LocalTime

class TimeIntervalPicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BottomPanel(context, attrs, defStyleAttr) {
    private val dateRecyclerView get() = findViewById<StickyRecyclerView>(R.id.dateRecyclerView)
    private val startTimeRecyclerView get() = findViewById<StickyRecyclerView>(R.id.startTimeRecyclerView)
    private val endTimeRecyclerView get() = findViewById<StickyRecyclerView>(R.id.endTimeRecyclerView)
    private val errorTextView get() = findViewById<android.widget.TextView>(R.id.errorTextView)
    private val selectButtonContainer get() = findViewById<android.widget.FrameLayout>(R.id.selectButtonContainer)
    private val selectButtonTextView get() = findViewById<android.widget.TextView>(R.id.selectButtonTextView)

    /**
     * Spacing of both the start and end time lists, in minutes.
     */
    private val stepMinutes = 30
    private val midnight = LocalTime(0, 0, 0, 0)

    private var dates: List<LocalDate> = listOf()
    private var startTimes: List<LocalDateTime?> = listOf()
    private var endTimes: List<LocalDateTime> = listOf()

    private val dateTimeZone = SharedDateFormatter.dateTimeZone

    /**
     * The moment is captured once at construction, so currentDate and currentTime stay fixed while
     * the panel lives, and every later rebuild uses that same moment. The !! throws if
     * toServerTime returns null.
     */
    private val serverNow = ServerClock.getInstance().toServerTime(DateTime.now(dateTimeZone))!!
    private val currentDate = serverNow.toLocalDate()
    private val currentTime = serverNow.toLocalTime()

    private var selectedDate: LocalDate = currentDate
    private var selectedStartTime: LocalDateTime? = null
    /**
     * Set in init to the current time plus one hour. That is usually off the 30-minute grid, so it
     * matches no end entry and the end wheel starts at position 0 until a wheel or setSelection
     * changes it.
     */
    private var selectedEndTime: LocalDateTime

    /**
     * The callback looks up the item's value in dates and smooth-scrolls the wheel to it. A value
     * that is not in the list is ignored. The two adapters below do the same for their own lists.
     */
    private val dateAdapter = ItemListAdapter<LocalDate>(emptyList()) { localDate ->
        val index = dates.indexOf(localDate.value)
        if (index != -1) {
            dateRecyclerView.smoothScrollToPosition(index)
        }
    }

    private val startTimeAdapter = ItemListAdapter<LocalDateTime?>(emptyList()) { localDateTime ->
        val index = startTimes.indexOf(localDateTime.value)
        if (index != -1) {
            startTimeRecyclerView.smoothScrollToPosition(index)
        }
    }

    private val endTimeAdapter = ItemListAdapter<LocalDateTime>(emptyList()) { localDateTime ->
        val index = endTimes.indexOf(localDateTime.value)
        if (index != -1) {
            endTimeRecyclerView.smoothScrollToPosition(index)
        }
    }

    /**
     * The start is null when the "now" entry is selected or when no start is set.
     */
    var onDateSelected: ((startDateTime: Date?, finishDateTime: Date) -> Unit)? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.time_interval_picker_view, this, true)

        // Must be assigned before updateEndTimeItems and updateSelectButtonText read it.
        selectedEndTime = currentDate.toLocalDateTime(currentTime).plusHours(1)

        // Each list is built before its items are updated, because the update reads both the list
        // and the current selection.
        buildDates()
        updateDateItems()

        buildStartTimes()
        updateStartTimeItems()

        buildEndTimes()
        updateEndTimeItems()

        dateRecyclerView.setOnItemCenteredListener(object : StickyRecyclerView.OnItemCenteredListener {
            override fun onItemCentered(position: Int) {
                val listSize = dates.size
                if (position < 0 || listSize < position) return
                val date = dates[position]
                if (selectedDate != date) {
                    selectedDate = date

                    // update start time list

                    val selectedStartTimePosition = selectedStartTime?.toLocalTime() ?: startTimes.getOrNull(1)?.toLocalTime() ?: LocalTime(12, 0, 0)
                    buildStartTimes()

                    // If that time is absent on the new date (for example 09:00 today when it is
                    // already 10:00), the start falls back to entry 0. That entry is null ("now")
                    // today or 00:00 on other days.
                    selectedStartTime = startTimes.firstOrNull { it?.toLocalTime() == selectedStartTimePosition } ?: startTimes[0]
                    updateStartTimeItems()

                    // update finish time list

                    val selectedFinishTimePosition = selectedEndTime.toLocalTime()
                    buildEndTimes()

                    // The end keeps its time of day when the new list has it, otherwise it becomes
                    // the earliest end.
                    selectedEndTime = endTimes.firstOrNull { it.toLocalTime() == selectedFinishTimePosition } ?: endTimes[0]
                    updateEndTimeItems()

                    updateSelectButtonText()
                }
            }
        })

        startTimeRecyclerView.setOnItemCenteredListener(object : StickyRecyclerView.OnItemCenteredListener {
            override fun onItemCentered(position: Int) {
                val listSize = startTimes.size
                if (position < 0 || listSize < position) return
                val start = startTimes[position]
                if (selectedStartTime != start) {
                    selectedStartTime = start

                    // update finish time list

                    buildEndTimes()

                    // The chosen end survives only if it is still offered after the new start;
                    // otherwise it becomes the first end, one step after the start.
                    if (endTimes.indexOf(selectedEndTime) == -1) {
                        selectedEndTime = endTimes[0]
                    }
                    updateEndTimeItems()

                    updateSelectButtonText()
                }
            }
        })

        endTimeRecyclerView.setOnItemCenteredListener(object : StickyRecyclerView.OnItemCenteredListener {
            override fun onItemCentered(position: Int) {
                val listSize = endTimes.size
                if (position < 0 || listSize < position) return
                val finish = endTimes[position]
                if (selectedEndTime != finish) {
                    selectedEndTime = finish
                    updateSelectButtonText()
                }
            }
        })

        dateRecyclerView.adapter = dateAdapter
        startTimeRecyclerView.adapter = startTimeAdapter
        endTimeRecyclerView.adapter = endTimeAdapter

        // Returns true only when the touch lies inside a wheel that can still scroll toward its
        // first item.
        canChildScrollUpCallback = { _, motionEvent ->
            canScrollUp(motionEvent)
        }

        selectButtonContainer.setOnClickListener {
            val startDateTime = selectedStartTime?.toDate(SharedDateFormatter.timeZone)
            val finishDateTime = selectedEndTime.toDate(SharedDateFormatter.timeZone)
            onDateSelected?.invoke(startDateTime, finishDateTime)
        }
    }

    /**
     * Rounds up to the next half hour and drops seconds and millis. For example, 10:05 becomes
     * 10:30, 10:45 becomes 11:00, and 10:30:40 becomes 10:30. Because LocalTime wraps, 23:45
     * becomes 00:00, which is why the callers check for a jump past midnight.
     */
    private fun roundToHalfHour(time: LocalTime): LocalTime {
        return when {
            time.minuteOfHour != 30 && time.minuteOfHour != 0 -> {
                if (time.minuteOfHour > 30) {
                    time.plusHours(1).withMinuteOfHour(0).withSecondOfMinute(0).withMillisOfSecond(0)
                } else {
                    time.withMinuteOfHour(30).withSecondOfMinute(0).withMillisOfSecond(0)
                }
            }
            else -> {
                time.withSecondOfMinute(0).withMillisOfSecond(0)
            }
        }
    }

    private fun updateDateItems() {
        val dateItems = mutableListOf<LabeledItem<LocalDate>>()
        var selectedDatePosition = 0
        dates.forEachIndexed { index, element ->
            val dateLabel = SharedDateFormatter.DATE_SMART.format(element.toDateTime(currentTime))
            if (selectedDate == element) {
                selectedDatePosition = index
            }
            dateItems.add(LabeledItem(element, dateLabel))
        }
        dateAdapter.items = dateItems
        dateRecyclerView.scrollToPosition(selectedDatePosition)
    }

    private fun updateEndTimeItems() {
        val endTimeItems = mutableListOf<LabeledItem<LocalDateTime>>()
        var selectedEndTimePosition = 0
        endTimes.forEachIndexed { index, element ->
            val endTimeLabel = SharedDateFormatter.TIME.format(element.toDateTime(dateTimeZone))
            if (element == selectedEndTime) {
                selectedEndTimePosition = index
            }
            endTimeItems.add(LabeledItem(element, endTimeLabel))
        }
        endTimeAdapter.items = endTimeItems
        endTimeRecyclerView.scrollToPosition(selectedEndTimePosition)
    }

    private fun updateSelectButtonText() {
        selectButtonTextView.text = SharedDateFormatter.getTimeIntervalString(
            context,
            (selectedStartTime ?: currentDate.toLocalDateTime(currentTime)).toDate(),
            selectedEndTime.toDate(),
            false
        )
    }

    private fun updateStartTimeItems() {
        // Defaults to entry 0 ("now") today, or to the middle of the list on other days, when no
        // entry equals selectedStartTime.
        var selectedStartTimePosition = if (selectedDate.isEqual(currentDate)) 0 else startTimes.size / 2
        val startTimeItems = mutableListOf<LabeledItem<LocalDateTime?>>()
        startTimes.forEachIndexed { index, element ->
            val startTimeLabel = element?.let { SharedDateFormatter.TIME.format(it.toDateTime(dateTimeZone)) ?: context.getString(R.string.now) } ?: context.getString(R.string.now)
            if (element == selectedStartTime) {
                selectedStartTimePosition = index
            }
            startTimeItems.add(LabeledItem(element, startTimeLabel))
        }
        startTimeAdapter.items = startTimeItems
        startTimeRecyclerView.scrollToPosition(selectedStartTimePosition)
    }

    private fun buildEndTimes() {
        val endTimes = mutableListOf<LocalDateTime>()
        // Ends begin one step after the start. With no start, they begin one step after the
        // rounded current time on the selected date. For example, at 10:05 the first end is 11:00.
        var currentEndTime = (selectedStartTime ?: selectedDate.toLocalDateTime(roundToHalfHour(currentTime))).plusMinutes(stepMinutes)
        // For example, at 23:45 rounding gives 00:00 on the same date, plus 30 minutes gives
        // 00:30, which is earlier than now, so the list begins at 00:30 the next day.
        if (currentEndTime.isBefore(currentDate.toLocalDateTime(currentTime))) {
            // rounding went past midnight, so the ends begin on the next day
            currentEndTime = currentEndTime.plusDays(1)
        }
        // Ends run up to 04:00 on the following day, inclusive. A 22:00 start gives ends from
        // 22:30 to 04:00.
        val endTimeLimit = selectedDate.plusDays(1).toLocalDateTime(LocalTime(4, 0, 0, 0))
        while (!currentEndTime.isAfter(endTimeLimit)) {
            endTimes.add(currentEndTime)
            currentEndTime = currentEndTime.plusMinutes(stepMinutes)
        }
        this.endTimes = endTimes
    }

    private fun buildStartTimes() {
        val startTimes = mutableListOf<LocalDateTime?>()
        // Today the list opens with the null "now" entry and then continues from the rounded
        // current time. Other days start at midnight.
        val startTime = if (selectedDate.isEqual(currentDate)) {
            // a null entry stands for "now"
            startTimes.add(null)
            roundToHalfHour(currentTime)
        } else {
            midnight
        }
        var currentStartTime = selectedDate.toLocalDateTime(startTime)
        // Only a wrapped rounding lowers the hour. For example, 23:45 rounds to 00:00, and hour 0
        // is less than 23.
        if (selectedDate.isEqual(currentDate) && startTime.hourOfDay < currentTime.hourOfDay) {
            // rounding went past midnight, so the slots begin on the next day
            currentStartTime = currentStartTime.plusDays(1)
        }
        // Starts run up to 02:00 on the following day, inclusive. On a day other than today this
        // gives 53 entries, from 00:00 to 02:00 the next day.
        val startTimeLimit = selectedDate.plusDays(1).toLocalDateTime(LocalTime(2, 0, 0, 0))
        while (!currentStartTime.isAfter(startTimeLimit)) {
            startTimes.add(currentStartTime)
            currentStartTime = currentStartTime.plusMinutes(stepMinutes)
        }
        this.startTimes = startTimes
    }

    private fun buildDates() {
        val dates = mutableListOf<LocalDate>()
        var currentDate = currentDate
        // after 23:30 the list starts with the next day
        if (currentTime.hourOfDay == 23 && currentTime.minuteOfHour > 30) {
            currentDate = currentDate.plusDays(1)
        }
        // Seven consecutive dates beginning with the first date chosen above.
        repeat(7) {
            dates.add(currentDate)
            currentDate = currentDate.plusDays(1)
        }
        this.dates = dates
    }

    private fun canScrollUp(motionEvent: MotionEvent): Boolean {
        return when {
            ViewTouchUtils.isEventInside(motionEvent, dateRecyclerView) -> {
                dateRecyclerView.canScrollVertically(-1)
            }
            ViewTouchUtils.isEventInside(motionEvent, startTimeRecyclerView) -> {
                startTimeRecyclerView.canScrollVertically(-1)
            }
            ViewTouchUtils.isEventInside(motionEvent, endTimeRecyclerView) -> {
                endTimeRecyclerView.canScrollVertically(-1)
            }
            else -> {
                false
            }
        }
    }

    fun setSelection(startDateTime: Date?, finishDateTime: Date?) {
        // A missing start, or a start before today, selects today.
        selectedDate = startDateTime?.let { LocalDate(it, dateTimeZone) } ?: currentDate
        if (selectedDate.isBefore(currentDate)) {
            selectedDate = currentDate
        }
        updateDateItems()

        buildStartTimes()

        selectedStartTime = if (startDateTime != null) {
            val selectedDateTime = LocalDateTime(startDateTime, dateTimeZone)
            // The given start is rounded onto the grid and matched against the rebuilt list; the
            // lambda skips the null "now" entry. If no entry matches, the start becomes null,
            // which selects "now" on today's list.
            val roundedSelectedTime = selectedDateTime.toLocalDate().toLocalDateTime(roundToHalfHour(selectedDateTime.toLocalTime()))
            startTimes.firstOrNull { it?.isEqual(roundedSelectedTime) ?: return@firstOrNull false }
        } else {
            null
        }
        updateStartTimeItems()

        buildEndTimes()

        selectedEndTime = if (finishDateTime != null) {
            val selectedDateTime = LocalDateTime(finishDateTime, dateTimeZone)
            val roundedLocalDateTime = selectedDateTime.toLocalDate().toLocalDateTime(roundToHalfHour(selectedDateTime.toLocalTime()))
            // An end that is missing or off the list falls back to the first end, one step after
            // the start.
            endTimes.firstOrNull { it.isEqual(roundedLocalDateTime) } ?: endTimes.get(0)
        } else {
            endTimes.get(0)
        }
        updateEndTimeItems()

        updateSelectButtonText()
        refreshLayout(true)
    }

    /**
     * A non-null text shows the error and sets the panel height to 320dp. A null text hides it and
     * sets the height to 300dp.
     */
    fun setError(text: String?) {
        errorTextView.text = text
        errorTextView.visibility = if (text == null) View.GONE else View.VISIBLE
        if (text != null) {
            layoutParams.height = DensityUtils.dpToPx(320)
        } else {
            layoutParams.height = DensityUtils.dpToPx(300)
        }
    }

}
