/*
 * A singleton event that passes only its name to Event and adds no parameters.
 */
package ru.mibetec.model.analytics.events;

/**
 * Выбор основной точки в табе слотов
 */
public final class TimeSlotKeyPointSelected extends Event {

    public static final TimeSlotKeyPointSelected INSTANCE = new TimeSlotKeyPointSelected();

    private TimeSlotKeyPointSelected() {
        super("time_slot_key_point_selected");
    }
}
