/*
 * Shows a dialog with three scrolling wheels for day, month and year, and keeps one UTC
 * GregorianCalendar in step with them. onCreateContent fills the wheels, picks a 100-year window
 * from allowPast and allowFuture, sets the start date and wires a listener to each wheel. A month
 * or year change rebuilds the day wheel to that month's length and clamps the chosen day. Every
 * change ends in enforceMinDate, which, when past dates are disallowed, moves the calendar and
 * wheels to minMillis. getSelectedDate copies year, month and day into a new midnight UTC
 * calendar, so onCreateContent must have run first.
 */
package app.dates;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;

import app.clock.AppClock;
import app.res.ResourceIds;
import app.res.ResourceIds2;

import com.zenberel.utils.CenteredListView;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import ru.mibetec.base.ui.alerts.AlertMessage;
import ru.mibetec.base.ui.alerts.DAlertDialog;
import ru.mibetec.base.utils.DimensionsKt;

public class DatePickerDialog extends DAlertDialog {

    private CenteredListView dayList;
    private CenteredListView monthList;
    private CenteredListView yearList;
    /**
     * Labels "1" to "31"; each month shows a prefix of them, cut to that month's actual length.
     */
    private String[] days;
    /**
     * Year at index 0 of the year wheel, so a year wheel index is the year minus startYear.
     */
    private int startYear;
    /**
     * Holds the current selection in UTC; it stays null until onCreateContent creates it.
     */
    private GregorianCalendar calendar;
    private final boolean allowPast;
    private final boolean allowFuture;
    /**
     * Midnight UTC of the start date, or Long.MIN_VALUE; onCreateContent may raise it to the
     * current time.
     */
    private long initialMillis;
    /**
     * Midnight UTC of the earliest selectable day, so the whole of that day stays selectable.
     */
    private final long minMillis;

    /**
     * @param initialMillis - Long.MIN_VALUE means "20 years before the current date"
     * @param allowPast     - allow selection of date in past
     * @param allowFuture   - allow selection of date in future
     */
    public DatePickerDialog(Context context, AlertMessage message, long initialMillis,
                            boolean allowPast, boolean allowFuture) {
        // The current day becomes minMillis, the earliest date allowed when allowPast is false.
        this(context, message, AppClock.INSTANCE.now().getMillis(), initialMillis,
                allowPast, allowFuture);
    }

    /**
     * Returns the first action entries of items; action must not exceed items.length or arraycopy
     * throws. With days and 30, for example, the result is "1" to "30".
     */
    private String[] truncateToLength(String[] items, int action) {
        String[] result = new String[action];
        System.arraycopy(items, 0, result, 0, action);
        return result;
    }

    private void onDayChanged(CenteredListView lv, int option, int item) {
        // Field 5 is DAY_OF_MONTH and option is a 0-based index, so index 14 selects day 15.
        calendar.set(5, option + 1);
        enforceMinDate();
    }

    private void onMonthChanged(String[] objects, CenteredListView lv, int option, int item) {
        int dayListSelectedIndex = dayList.getSelectedIndex();
        // Field 5 is DAY_OF_MONTH and field 2 is MONTH. Resetting the day to 1 first stops the
        // lenient calendar from rolling over: day 31 moved into a 30-day month would otherwise
        // spill into the following month.
        calendar.set(5, 1);
        calendar.set(2, option);
        String[] dayNames =
                this.truncateToLength(objects, calendar.getActualMaximum(5));
        dayList.setAdapter(new ArrayAdapter<>(getContext(), ResourceIds2.pickerItemLayout, dayNames));
        // Clamps the old day to the new month: index 30 (day 31) moving to a 30-day month becomes
        // index 29, day 30.
        if (dayListSelectedIndex >= dayNames.length) {
            dayListSelectedIndex = dayNames.length - 1;
        }
        dayList.setSelectedIndex(dayListSelectedIndex);
        // Writes the clamped day back, because the calendar was left on day 1.
        calendar.set(5, dayListSelectedIndex + 1);
        enforceMinDate();
    }

    private void onYearChanged(int startYear, String[] objects, CenteredListView lv, int option, int item) {
        int dayListSelectedIndex = dayList.getSelectedIndex();
        calendar.set(5, 1);
        // Field 1 is YEAR, and the year is startYear plus the wheel index. Day 1 is set first for
        // the same rollover reason as in onMonthChanged.
        calendar.set(1, startYear + option);
        String[] dayNames =
                this.truncateToLength(objects, calendar.getActualMaximum(5));
        dayList.setAdapter(new ArrayAdapter<>(getContext(), ResourceIds2.pickerItemLayout, dayNames));
        // This matters for February: day 29 in a leap year moved to a non-leap year clamps from
        // index 28 to index 27, day 28.
        if (dayListSelectedIndex >= dayNames.length) {
            dayListSelectedIndex = dayNames.length - 1;
        }
        dayList.setSelectedIndex(dayListSelectedIndex);
        calendar.set(5, dayListSelectedIndex + 1);
        enforceMinDate();
    }

    /**
     * This applies only when past dates are disallowed. Any date earlier than minMillis is
     * replaced by minMillis itself, including its time of day, and the wheels are turned to it,
     * so they show the date that getSelectedDate returns.
     */
    private void enforceMinDate() {
        if (!this.allowPast) {
            if (calendar.getTimeInMillis() < minMillis) {
                calendar.setTimeInMillis(minMillis);
                // The day wheel is rebuilt because minMillis may fall in a month whose length
                // differs from the one shown.
                dayList.setAdapter(new ArrayAdapter<>(getContext(), ResourceIds2.pickerItemLayout,
                        truncateToLength(days, calendar.getActualMaximum(5))));
                dayList.setSelectedIndex(calendar.get(5) - 1);
                monthList.setSelectedIndex(calendar.get(2));
                yearList.setSelectedIndex(calendar.get(1) - startYear);
            }
        }
    }

    private void clearTimeOfDay(Calendar c) {
        // Fields 11 to 14 are HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND, so c ends at midnight
        // in its own time zone.
        c.set(11, 0);
        c.set(12, 0);
        c.set(13, 0);
        c.set(14, 0);
    }

    @Override
    protected void onCreateContent(FrameLayout contentFrame) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        ViewGroup loRoot = (ViewGroup) inflater.inflate(ResourceIds2.datePickerLayout, contentFrame, false);

        // Each container holds a list with the same pickerList id, so each lookup is scoped to its
        // own container.
        ViewGroup dayContainer = loRoot.findViewById(ResourceIds.dayPickerContainer);
        dayList = dayContainer.findViewById(ResourceIds.pickerList);
        ViewGroup monthContainer = loRoot.findViewById(ResourceIds.monthPickerContainer);
        monthList = monthContainer.findViewById(ResourceIds.pickerList);
        ViewGroup yearContainer = loRoot.findViewById(ResourceIds.yearPickerContainer);
        yearList = yearContainer.findViewById(ResourceIds.pickerList);

        // Prepare lists items data
        days = new String[31];
        for (int i = 0, j = 1; i < days.length; i++, j++) {
            days[i] = Integer.toString(j);
        }
        String[] months = new String[12];
        for (int i = 0, j = 1; i < months.length; i++, j++) {
            months[i] = Integer.toString(j);
        }
        calendar = new GregorianCalendar();
        // The calendar starts at the current time. It uses UTC to match the midnight UTC values
        // built in the constructor.
        calendar.setTimeZone(TimeZone.getTimeZone("UTC"));
        String[] years = new String[100];
        // With current year Y: past only gives Y-99 to Y, so Y is the last entry; past and future
        // give Y-49 to Y+50; future only gives Y to Y+99; neither throws.
        if (allowPast && !allowFuture) {
            startYear = calendar.get(1) - (years.length - 1);
        } else if (allowPast && allowFuture) {
            startYear = calendar.get(1) - (years.length / 2 - 1);
        } else if (!allowPast && allowFuture) {
            startYear = calendar.get(1);
        } else {
            throw new RuntimeException("At least one of allowPast and allowFuture must be set to true");
        }
        int y = startYear;
        for (int i = 0; i < years.length; i++) {
            years[i] = Integer.toString(y);
            y++;
        }

        // Init values
        if (this.initialMillis == Long.MIN_VALUE) {
            calendar.add(1, -20);
        } else {
            // When past dates are disallowed, a start before now is raised to now; only its year,
            // month and day are read later.
            if (!allowPast && this.initialMillis < AppClock.INSTANCE.now().getMillis()) {
                initialMillis = AppClock.INSTANCE.now().getMillis();
            }
            calendar.setTimeInMillis(this.initialMillis);
        }
        calendar.set(13, 1);
        // Keeps the index inside the 100-entry year list: with allowFuture only, a start year
        // before startYear gives index 0.
        int yearIndex = Math.max(0, Math.min(99, calendar.get(1) - startYear));
        int monthIndex = calendar.get(2);
        int dayIndex = calendar.get(5) - 1;

        // Init day list
        dayList.setInfinite(true);
        dayList.setAdapter(new ArrayAdapter<>(getContext(), ResourceIds2.pickerItemLayout,
                truncateToLength(days, calendar.getActualMaximum(5))));
        dayList.setCellHeight(DimensionsKt.dpToPxRounded(this, 48));
        dayList.setOnItemSelectedListener((lv, option, item) -> onDayChanged(lv, option, item));
        dayList.setSelectedIndex(dayIndex);

        // Init month list
        monthList.setInfinite(true);
        monthList.setAdapter(new ArrayAdapter<>(getContext(), ResourceIds2.pickerItemLayout, months));
        monthList.setCellHeight(DimensionsKt.dpToPxRounded(this, 48));
        // The full days array is passed so the handler can cut it to the length of each new month.
        monthList.setOnItemSelectedListener((lv, option, item) -> onMonthChanged(days, lv, option, item));
        monthList.setSelectedIndex(monthIndex);

        // Init year list
        yearList.setInfinite(false);
        yearList.setAdapter(new ArrayAdapter<>(getContext(), ResourceIds2.pickerItemLayout, years));
        yearList.setCellHeight(DimensionsKt.dpToPxRounded(this, 48));
        yearList.setOnItemSelectedListener((lv, option, item) -> onYearChanged(startYear, days, lv, option, item));
        yearList.setSelectedIndex(yearIndex);

        // -1 is ViewGroup.LayoutParams.MATCH_PARENT for both width and height.
        contentFrame.addView((View) loRoot, -1, -1);
    }

    /**
     * Calendar.set only records fields and recomputes on the next read, so the year, month and day
     * land together without rollover, and the time of day stays at midnight UTC.
     */
    public Calendar getSelectedDate() {
        Calendar c = new GregorianCalendar();
        c.setTimeZone(TimeZone.getTimeZone("UTC"));
        clearTimeOfDay(c);
        c.set(1, calendar.get(1));
        c.set(2, calendar.get(2));
        c.set(5, calendar.get(5));
        return c;
    }

    /**
     * @param minMillis     - min selectable date
     * @param initialMillis - Long.MIN_VALUE means "20 years before the current date"
     * @param allowPast     - allow selection of date in past
     * @param allowFuture   - allow selection of date in future
     */
    public DatePickerDialog(Context context, AlertMessage message, long minMillis, long initialMillis, boolean allowPast, boolean allowFuture) {
        super(context, message);
        this.allowPast = allowPast;
        this.allowFuture = allowFuture;
        // Both values are reduced to midnight UTC with this one calendar.
        Calendar c = Calendar.getInstance();
        c.setTimeZone(TimeZone.getTimeZone("UTC"));
        c.setTimeInMillis(initialMillis);
        clearTimeOfDay(c);
        // Long.MIN_VALUE is kept as the marker instead of the normalized value; any other value,
        // such as 15:30 UTC on a day, becomes 00:00 UTC that day.
        this.initialMillis = initialMillis == Long.MIN_VALUE ? Long.MIN_VALUE : c.getTimeInMillis();
        c.setTimeInMillis(minMillis);
        clearTimeOfDay(c);
        this.minMillis = c.getTimeInMillis();
    }
}
