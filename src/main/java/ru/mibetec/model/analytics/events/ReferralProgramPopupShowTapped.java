package ru.mibetec.model.analytics.events;

/**
 * Clicked the show button in the referral program popup
 */
public final class ReferralProgramPopupShowTapped extends Event {

    /**
     * Stateless singleton; the private constructor makes INSTANCE the only object of this class.
     */
    public static final ReferralProgramPopupShowTapped INSTANCE = new ReferralProgramPopupShowTapped();

    private ReferralProgramPopupShowTapped() {
        super("referral_program_popup_show_tapped");
    }
}
