package ru.mibetec.ui.time_interval_picker

import com.github.terrakok.cicerone.Router
import app.clock.Clock
import settings.AppSettings
import java.util.Date
import ru.mibetec.base.formatter.datetime.DateFormatter
import ru.mibetec.base.formatter.datetime.DateTimeFormat
import ru.mibetec.base.formatter.datetime.IntervalFormat
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import org.joda.time.LocalDate
import org.joda.time.LocalDateTime
import org.joda.time.LocalTime

/**
 * Picks a date and a start/end interval on a 30-minute grid. A null start means the start is not
 * limited, and it is offered only for today. The callback gets the start as null or a Date.
 */
class DateTimeIntervalPickerPresenter(
    private val defaultStart: Date?,
    private val defaultEnd: Date?,
    private val onDateSelected: (start: Date?, end: Date) -> Unit,
    timeZoneProvider: AppSettings,
    clock: Clock,
    private val dateTimeFormatter: DateFormatter,
    private val router: Router,
    private val strings: Strings
) : BaseMoxyPresenter<DateTimeIntervalPickerView>() {

    private val intervalMinutes = 30
    private val startOfDay = LocalTime(0, 0)

    private var dates = listOf<LocalDate>()
    private var startTimes = listOf<LocalDateTime?>()
    private var endTimes = listOf<LocalDateTime>()

    private val timeZone = timeZoneProvider.timeZone
    /**
     * The clock is read once, so every list is built from the moment the presenter was created and
     * does not move while the picker stays open.
     */
    private val now = clock.now()
    private val today = now.toLocalDate()
    private val currentTime = now.toLocalTime()

    private var selectedDate: LocalDate = today
    private var selectedStartTime: LocalDateTime? = null
    private lateinit var selectedEndTime: LocalDateTime

    /**
     * Order matters: dates before the date clamp, start times before matching defaultStart, end
     * times after the start is chosen. selectedEndTime is lateinit and must be set before
     * renderInterval.
     */
    init {
        buildDates()

        val date = defaultStart?.let { LocalDate(it, timeZone) } ?: today
        // A default date before the first listed date is clamped to it. After 23:30 today is not
        // in the list, so the first listed date is tomorrow.
        selectedDate = if (date.isBefore(dates[0])) dates[0] else date

        renderDates()

        rebuildStartTimes()

        selectedStartTime = defaultStart?.let { default ->
            val dateTime = roundToHalfHour(LocalDateTime(default, timeZone))
            // The start is kept only if the rounded-up default lies on the grid. Otherwise it
            // stays null.
            startTimes.firstOrNull {
                it != null && it.isEqual(dateTime)
            }
        }

        renderStartTimes()

        rebuildEndTimes()

        selectedEndTime = if (defaultEnd != null) {
            val dateTime = roundToHalfHour(LocalDateTime(defaultEnd, timeZone))
            endTimes.firstOrNull { it.isEqual(dateTime) }
                ?: endTimes[0]
        } else {
            endTimes[0]
        }

        renderEndTimes()

        renderInterval()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        renderDates()

        renderStartTimes()

        renderEndTimes()

        renderInterval()
    }

    /**
     * Хелпер для сборки списка доступных дат для расписания
     */
    private fun buildDates() {
        dates = mutableListOf<LocalDate>().apply {
            var date = today
            // Если на часах время больше 23:30, не отображаем сегодня в списке
            if (currentTime.hourOfDay == 23 && currentTime.minuteOfHour > 30) {
                date = date.plusDays(1)
            }
            repeat(7) {
                add(date)
                date = date.plusDays(1)
            }
        }
    }

    /**
     * Отображает список доступных дат на экране
     */
    private fun renderDates() {
        var selectedIndex = 0
        viewState.showDates(
            dates.mapIndexed { index, date ->
                val dateString = dateTimeFormatter.formatDateTime(
                    DateTimeFormat.DATE_SMART,
                    date.toDateTime(currentTime, timeZone)
                )

                if (date == selectedDate) {
                    selectedIndex = index
                }

                Pair(date, dateString)
            }
        )
        // The initial scroll has no animation. The index stays 0 when selectedDate is not in the
        // list.
        viewState.scrollToDate(selectedIndex, false)
    }

    /**
     * Устанавливает текст кнопки выбора в общий интервал
     */
    private fun renderInterval() {
        // With a null start, the title begins at the current time.
        val start = selectedStartTime ?: today.toLocalDateTime(currentTime)

        viewState.setSelectButtonTitle(
            dateTimeFormatter.formatDateTimeInterval(
                IntervalFormat.FULL,
                start.toDateTime(timeZone),
                selectedEndTime.toDateTime(timeZone)
            )
        )
    }

    /**
     * Преобразует начало периода для расчета таймфреймов на рабочие интервалы,
     * начало которых заканчивается на 00 или 30 мин.
     * Округляет к большему.
     * @param time Начало периода, которое надо округлить
     */
    private fun roundToHalfHour(time: LocalTime): LocalTime {
        // Rounds up to :00 or :30 and drops seconds. 10:00:45 → 10:00, 10:07 → 10:30, 10:31 →
        // 11:00. 23:45 → 00:00, because LocalTime wraps at midnight.
        return if (time.minuteOfHour == 30 || time.minuteOfHour == 0) {
            time.withSecondOfMinute(0).withMillisOfSecond(0)
        } else if (time.minuteOfHour > 30) {
            time.plusHours(1).withMinuteOfHour(0).withSecondOfMinute(0).withMillisOfSecond(0)
        } else {
            time.withMinuteOfHour(30).withSecondOfMinute(0).withMillisOfSecond(0)
        }
    }

    /**
     * Rounds a date-time up as [roundToHalfHour] rounds its time; a time that rounds past midnight
     * (23:45 → 00:00) falls on the next day.
     */
    private fun roundToHalfHour(dateTime: LocalDateTime): LocalDateTime {
        val time = roundToHalfHour(dateTime.toLocalTime())
        val day = if (time.hourOfDay < dateTime.hourOfDay) dateTime.toLocalDate().plusDays(1) else dateTime.toLocalDate()
        return day.toLocalDateTime(time)
    }

    /**
     * Хелпер для сборки списка времени окончания периода
     */
    private fun rebuildEndTimes() {
        endTimes = mutableListOf<LocalDateTime>().apply {
            // TODO: по уму надо сначала форматировать выбранное время начала, потом уже прибавлять в нему
            // TODO: интервал
            val selectedStartTime = selectedStartTime
                ?: roundToHalfHour(currentTime).let { selectedDate.toLocalDateTime(it) }
            // The first end is 30 minutes after the start, so an end is always later than its
            // start.
            var time = selectedStartTime.plusMinutes(intervalMinutes)
            // Ends run to 04:00 next day, two hours past the latest start. A 02:00 start gives
            // 02:30, 03:00, 03:30, 04:00.
            val last = selectedDate.plusDays(1).toLocalDateTime(LocalTime(4, 0))
            while (!time.isAfter(last)) {
                add(time)
                time = time.plusMinutes(intervalMinutes)
            }
        }
    }

    /**
     * Хелпер для сборки списка времени начала периода
     */
    private fun rebuildStartTimes() {
        startTimes = mutableListOf<LocalDateTime?>().apply {
            // Example: at 14:10 today the list is [null, 14:30, 15:00 … next day 02:00]. Other
            // days start at 00:00.
            val time = if (selectedDate.isEqual(today)) {
                // Если выбран сегодняшний день, то начало периода не ограничено.
                add(null)
                roundToHalfHour(currentTime)
            } else {
                startOfDay
            }
            var dateTime = selectedDate.toLocalDateTime(time)
            val last = selectedDate.plusDays(1).toLocalDateTime(LocalTime(2, 0))
            while (!dateTime.isAfter(last)) {
                add(dateTime)
                dateTime = dateTime.plusMinutes(intervalMinutes)
            }
        }
    }

    private fun renderStartTimes() {
        var startHourSelectedIndex =
            if (selectedDate.isEqual(today)) 0 else startTimes.size / 2
        viewState.showStartTimes(
            startTimes.mapIndexed { index, value ->
                val time = value?.let {
                    dateTimeFormatter.formatLocalDateTime(
                        DateTimeFormat.TIME, it
                    )
                } ?: strings.getString(TimeIntervalPickerStyleIds.pickerStyleId)

                // A null selection matches the null entry, so "not limited" shows as selected.
                if (value == selectedStartTime) {
                    startHourSelectedIndex = index
                }

                Pair(value, time)
            }
        )
        viewState.scrollToStartTime(startHourSelectedIndex, false)
    }

    /**
     * Отображение списка часов на экране
     */
    private fun renderEndTimes() {
        var endHourSelectedIndex = 0
        viewState.showEndTimes(
            endTimes.mapIndexed { index, hour ->
                val time =
                    dateTimeFormatter.formatLocalDateTime(
                        DateTimeFormat.TIME, hour
                    )
                if (hour == selectedEndTime) {
                    endHourSelectedIndex = index
                }
                Pair(hour, time)
            }
        )
        viewState.scrollToEndTime(endHourSelectedIndex, false)
    }

    /**
     * Переключение на скролл для указанной даты с анимацией
     */
    fun scrollToDate(date: LocalDate) {
        // Dates, start times and end times not in their list are ignored.
        val index = dates.indexOf(date)
        if (index != -1) {
            viewState.scrollToDate(index, true)
        }
    }

    /**
     * Переключение на скролл для указанного времени начала периода с анимацией
     */
    fun scrollToStartTime(time: LocalDateTime?) {
        val index = startTimes.indexOf(time)
        if (index != -1) {
            viewState.scrollToStartTime(index, true)
        }
    }

    /**
     * Переключение на скролл для указанного времени окончания периода с анимацией
     */
    fun scrollToEndTime(time: LocalDateTime) {
        val index = endTimes.indexOf(time)
        if (index != -1) {
            viewState.scrollToEndTime(index, true)
        }
    }

    /**
     * Выбор даты пользователем
     * @param i Индекс даты в списке дат
     */
    fun selectDate(i: Int) {
        if (i < 0 || i >= dates.size) {
            return
        }

        val date = dates[i]

        if (date != selectedDate) {
            selectedDate = date

            // Read before the rebuild, because it uses the old list. This keeps the chosen clock
            // time across days and falls back to the second entry, then 12:00.
            val startTime: LocalTime = selectedStartTime?.toLocalTime()
                ?: startTimes.getOrNull(1)?.toLocalTime() ?: LocalTime(12, 0)

            rebuildStartTimes()
            selectedStartTime =
                startTimes.firstOrNull { it?.toLocalTime() == startTime } ?: startTimes[0]
            renderStartTimes()

            // Matches by clock time only, so the first entry with that time wins.
            val endTime: LocalTime = selectedEndTime.toLocalTime()
            rebuildEndTimes()
            selectedEndTime = endTimes.firstOrNull { it.toLocalTime() == endTime } ?: endTimes[0]
            renderEndTimes()

            renderInterval()
        }
    }

    /**
     * Выбор пользователем времени начала периода
     * @param hourIndex Индекс времени начала периода в списке
     */
    fun selectStartTime(hourIndex: Int) {
        if (hourIndex < 0 || hourIndex >= startTimes.size) {
            return
        }

        val time = startTimes[hourIndex]
        if (time != selectedStartTime) {
            selectedStartTime = time

            rebuildEndTimes()

            // The old end survives only if it is still offered, which means it is still after the
            // new start.
            if (endTimes.indexOf(selectedEndTime) == -1) {
                // Если выбранное ранее время окончания не доступно, то выбираем минимально возможное
                // TODO: можно было бы пытаться подбирать наиболее близкое
                selectedEndTime = endTimes[0]
            }
            renderEndTimes()

            renderInterval()
        }
    }

    /**
     * Выбор пользователем времени окончания периода
     * @param hourIndex Индекс времени в списке
     */
    fun selectEndTime(hourIndex: Int) {
        if (hourIndex < 0 || hourIndex >= endTimes.size) {
            return
        }

        val time = endTimes[hourIndex]
        if (time != selectedEndTime) {
            selectedEndTime = time
            renderInterval()
        }
    }

    /**
     * Принимает выбор пользователя.
     * Закрывает шторку
     */
    fun confirm() {
        // Converted back in the settings time zone. A null start stays null.
        val start = selectedStartTime?.toDate(timeZone.toTimeZone())
        val end = selectedEndTime.toDate(timeZone.toTimeZone())
        onDateSelected(start, end)
        // Closes the picker only after the callback has run.
        router.exit()
    }
}
