/*
 * An event with one flag, reported under the key already_partner. It has value semantics over that
 * flag, so two instances with the same flag compare equal.
 */
package ru.mibetec.model.analytics.events;

import ru.mibetec.model.analytics.AnalyticsParam;

/**
 * Partner request result was shown
 */
public final class PartnerRequestShown extends Event {

    @AnalyticsParam("already_partner")
    private final boolean alreadyPartner;

    public PartnerRequestShown(boolean already_partner) {
        super("partner_request_shown");
        this.alreadyPartner = already_partner;
    }

    public final boolean isAlreadyPartner() {
        return alreadyPartner;
    }

    /**
     * Returns a new instance with the given flag and leaves this one unchanged.
     */
    public final PartnerRequestShown copy(boolean alreadyPartner) {
        return new PartnerRequestShown(alreadyPartner);
    }

    public final boolean component1() {
        return alreadyPartner;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // Equality looks only at the flag, not at the event name inherited from Event.
        if (!(other instanceof PartnerRequestShown)) return false;
        PartnerRequestShown that = (PartnerRequestShown) other;
        return alreadyPartner == that.alreadyPartner;
    }

    @Override
    public int hashCode() {
        // The hash follows the flag, for example true gives 1 and false gives 0, which keeps it
        // consistent with equals.
        return alreadyPartner ? 1 : 0;
    }

    @Override
    public String toString() {
        return "SuccessShown(isAlreadyPartner=" + alreadyPartner + ')';
    }
}
