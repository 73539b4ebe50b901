package ru.mibetec.model.analytics.events;

/**
 * The user has changed their mind and decided not to cancel
 */
public final class PartnerRequestDeclineCanceled extends Event {

    /**
     * Stateless singleton; the private constructor keeps INSTANCE the only object of this class.
     */
    public static final PartnerRequestDeclineCanceled INSTANCE = new PartnerRequestDeclineCanceled();

    private PartnerRequestDeclineCanceled() {
        super("partner_request_decline_canceled");
    }
}
