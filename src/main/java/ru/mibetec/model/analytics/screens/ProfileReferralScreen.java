/*
 * Stateless singleton screen passing profile and profile_referral; profile is shared by the
 * profile screens.
 */
package ru.mibetec.model.analytics.screens;

public final class ProfileReferralScreen extends Screen {
    public static final ProfileReferralScreen INSTANCE = new ProfileReferralScreen();

    private ProfileReferralScreen() {
        super("profile", "profile_referral");
    }
}
