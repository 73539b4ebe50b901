/*
 * A singleton event that passes just its name to Event, with no parameters and no per-system
 * settings.
 */
package ru.mibetec.model.analytics.events;

/**
 * Пользователь кликнул на кнопку "Поделиться"
 */
public final class CourierPromocodeShareOpened extends Event {

    public static final CourierPromocodeShareOpened INSTANCE = new CourierPromocodeShareOpened();

    private CourierPromocodeShareOpened() {
        super("courier_promocode_share_opened");
    }
}
