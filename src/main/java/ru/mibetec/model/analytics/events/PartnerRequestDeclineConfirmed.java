package ru.mibetec.model.analytics.events;

/**
 * The user confirmed declining the partner request
 */
public final class PartnerRequestDeclineConfirmed extends Event {

    /**
     * One shared instance; nothing varies between confirmations, so none is allocated.
     */
    public static final PartnerRequestDeclineConfirmed INSTANCE = new PartnerRequestDeclineConfirmed();

    private PartnerRequestDeclineConfirmed() {
        super("partner_request_decline_confirmed");
    }
}
