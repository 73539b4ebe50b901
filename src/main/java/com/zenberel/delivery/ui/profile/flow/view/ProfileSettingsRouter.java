package com.zenberel.delivery.ui.profile.flow.view;

import a5.n_2;

import com.zenberel.delivery.model.messages.notifications.Notification;
import com.zenberel.delivery.ui.profile.wallet.WalletPath;

/**
 * Each method returns the value for one screen of the profile flow. Callers that omit the order id
 * go through DefaultImpls.
 */
public interface ProfileSettingsRouter {

    n_2 profileScreen();

    n_2 personalDataScreen();

    n_2 notificationsScreen(Notification aNotification);

    n_2 documentsScreen();

    n_2 bankDetailsScreen();

    n_2 taxScreen();

    n_2 helpScreen();

    n_2 supportScreen();

    n_2 aboutScreen();

    n_2 walletScreen(WalletPath walletPath);

    n_2 settingsScreen(String anOrderId);

    n_2 logoutScreen();

    abstract class DefaultImpls {
        // Passes null as the order id when bit 0 of the mask marks it as omitted.
        public static n_2 settingsScreen$default(ProfileSettingsRouter router, String anOrderId, int mask,
                Object handler) {
            // A non-null handler marks a super call with default arguments, which this helper
            // cannot forward, so it always throws.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: settings");
            }
            return router.settingsScreen((mask & 1) != 0 ? null : anOrderId);
        }
    }

}
