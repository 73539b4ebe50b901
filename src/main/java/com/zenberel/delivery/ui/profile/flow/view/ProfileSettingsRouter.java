/*
 * Declares the navigation targets of the profile settings flow: each method returns a Cicerone
 * Screen for one destination, and three of them are built from an argument (a notification, a
 * wallet path, an order id). DefaultImpls lets callers omit the order id of settingsScreen.
 */
package com.zenberel.delivery.ui.profile.flow.view;

import com.github.terrakok.cicerone.Screen;

import com.zenberel.delivery.model.messages.notifications.Notification;
import com.zenberel.delivery.ui.profile.wallet.WalletPath;

public interface ProfileSettingsRouter {

    Screen profileScreen();

    Screen personalDataScreen();

    Screen notificationsScreen(Notification aNotification);

    Screen documentsScreen();

    Screen bankDetailsScreen();

    Screen taxScreen();

    Screen helpScreen();

    Screen supportScreen();

    Screen aboutScreen();

    Screen walletScreen(WalletPath walletPath);

    Screen settingsScreen(String anOrderId);

    Screen logoutScreen();

    abstract class DefaultImpls {
        // Passes null as the order id when bit 0 of the mask marks it as omitted.
        public static Screen settingsScreen$default(ProfileSettingsRouter router, String anOrderId, int mask,
                Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: settings");
            }
            // For example, mask 1 yields settingsScreen(null), while mask 0 passes anOrderId
            // through unchanged; any other bits of the mask are ignored.
            return router.settingsScreen((mask & 1) != 0 ? null : anOrderId);
        }
    }

}
