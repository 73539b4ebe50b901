package ru.mibetec.model.analytics.events;

/**
 * Clicked the close button in the referral program popup
 */
public final class ReferralProgramPopupCloseTapped extends Event {

    /**
     * Shared singleton; the private constructor keeps INSTANCE the only object of this class.
     */
    public static final ReferralProgramPopupCloseTapped INSTANCE = new ReferralProgramPopupCloseTapped();

    private ReferralProgramPopupCloseTapped() {
        super("referral_program_popup_close_tapped");
    }
}
