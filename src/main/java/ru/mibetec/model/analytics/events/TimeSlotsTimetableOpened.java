/*
 * A singleton event that passes only its name to Event and carries no fields.
 */
package ru.mibetec.model.analytics.events;

/**
 * Показ расписания слотов
 */
public final class TimeSlotsTimetableOpened extends Event {

    public static final TimeSlotsTimetableOpened INSTANCE = new TimeSlotsTimetableOpened();

    private TimeSlotsTimetableOpened() {
        super("time_slots_timetable_opened");
    }
}
