package ru.mibetec.model.analytics.events;

/**
 * The user confirmed accepting the partner request
 */
public final class PartnerRequestAcceptConfirmed extends Event {

    /**
     * One shared instance; nothing varies between confirmations, so none is allocated.
     */
    public static final PartnerRequestAcceptConfirmed INSTANCE = new PartnerRequestAcceptConfirmed();

    private PartnerRequestAcceptConfirmed() {
        super("partner_request_accept_confirmed");
    }
}
