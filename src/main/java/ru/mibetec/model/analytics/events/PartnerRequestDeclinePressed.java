package ru.mibetec.model.analytics.events;

/**
 * The user has consciously pressed a declining button
 */
public final class PartnerRequestDeclinePressed extends Event {

    /**
     * Shared singleton; the event holds no data about the request being declined.
     */
    public static final PartnerRequestDeclinePressed INSTANCE = new PartnerRequestDeclinePressed();

    private PartnerRequestDeclinePressed() {
        super("partner_request_decline_pressed");
    }
}
