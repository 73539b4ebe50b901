package ru.mibetec.model.analytics.events;

/**
 * The user canceled accepting the partner request
 */
public final class PartnerRequestAcceptCanceled extends Event {

    /**
     * Shared singleton; the event holds no data about the partner request.
     */
    public static final PartnerRequestAcceptCanceled INSTANCE = new PartnerRequestAcceptCanceled();

    private PartnerRequestAcceptCanceled() {
        super("partner_request_accept_canceled");
    }
}
