/*
 * A singleton event that supplies only its name; Event's constructor sets everything else.
 */
package ru.mibetec.model.analytics.events;

/**
 * Copying of promocode
 */
public final class CourierPromocodeCopied extends Event {

    public static final CourierPromocodeCopied INSTANCE = new CourierPromocodeCopied();

    private CourierPromocodeCopied() {
        super("courier_promocode_copied");
    }
}
