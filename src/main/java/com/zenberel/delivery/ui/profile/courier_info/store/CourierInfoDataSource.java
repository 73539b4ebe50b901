/*
 * Declares navigation targets as Cicerone Screens. The nested Defaults class adds a static helper
 * that fills in an omitted bonuses flag before delegating to the instance.
 */
package com.zenberel.delivery.ui.profile.courier_info.store;

import com.github.terrakok.cicerone.Screen;

/**
 * Each method yields the Screen it is named after. link also takes the URL it should open.
 */
public interface CourierInfoDataSource {

    Screen link(String url);

    Screen help();

    Screen notifications();

    Screen statistics();

    Screen wallet();

    Screen vehicle();

    Screen promoCode();

    Screen earnings();

    Screen quarantine();

    Screen bonuses(boolean isLoyaltyProgramEnabled);

    Screen notificationSettings();

    Screen profileSettings();

    abstract class Defaults {
        public static Screen bonuses$default(CourierInfoDataSource instance, boolean isLoyaltyProgramEnabled, int n, Object object) {
            if (object != null) {
                // Any non-null last argument is rejected before the flag is looked at.
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: bonuses");
            }
            // Bit 0 of n marks the flag as omitted. With n = 1, any passed value is replaced with
            // false; with n = 0, the caller's value is kept.
            if ((n & 1) != 0) {
                isLoyaltyProgramEnabled = false;
            }
            return instance.bonuses(isLoyaltyProgramEnabled);
        }
    }
}
