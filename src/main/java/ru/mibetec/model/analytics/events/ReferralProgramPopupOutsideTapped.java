/*
 * A singleton event that passes just its name, kept distinct from the close-button and show-button
 * popup events.
 */
package ru.mibetec.model.analytics.events;

/**
 * Clicked outside of the referral program popup
 */
public final class ReferralProgramPopupOutsideTapped extends Event {

    public static final ReferralProgramPopupOutsideTapped INSTANCE = new ReferralProgramPopupOutsideTapped();

    private ReferralProgramPopupOutsideTapped() {
        super("referral_program_popup_outside_tapped");
    }
}
