package ru.mibetec.model.analytics.events;

/**
 * The user was shown a warning window
 */
public final class PartnerRequestWarningShown extends Event {

    /**
     * Shared singleton; the event carries nothing beyond its name.
     */
    public static final PartnerRequestWarningShown INSTANCE = new PartnerRequestWarningShown();

    private PartnerRequestWarningShown() {
        super("partner_request_warning_shown");
    }
}
