/*
 * A singleton event that passes just its name; it has no fields or per-system options.
 */
package ru.mibetec.model.analytics.events;

/**
 * Referral program popup was shown
 */
public final class ReferralProgramPopupShown extends Event {

    public static final ReferralProgramPopupShown INSTANCE = new ReferralProgramPopupShown();

    private ReferralProgramPopupShown() {
        super("referral_program_popup_shown");
    }
}
