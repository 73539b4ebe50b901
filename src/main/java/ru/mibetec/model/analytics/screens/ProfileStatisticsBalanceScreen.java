/*
 * Stateless singleton screen passing profile and profile_statistics_balance, sharing the profile
 * value with the other profile screens.
 */
package ru.mibetec.model.analytics.screens;

public final class ProfileStatisticsBalanceScreen extends Screen {
    public static final ProfileStatisticsBalanceScreen INSTANCE = new ProfileStatisticsBalanceScreen();

    private ProfileStatisticsBalanceScreen() {
        super("profile", "profile_statistics_balance");
    }
}
