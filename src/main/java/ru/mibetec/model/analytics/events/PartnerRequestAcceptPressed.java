package ru.mibetec.model.analytics.events;

/**
 * The user has pressed the accept button
 */
public final class PartnerRequestAcceptPressed extends Event {

    /**
     * Shared singleton; the event carries nothing beyond its name.
     */
    public static final PartnerRequestAcceptPressed INSTANCE = new PartnerRequestAcceptPressed();

    private PartnerRequestAcceptPressed() {
        super("partner_request_accept_pressed");
    }
}
