/*
 * Decides when to offer the invite-friends dialog and shows it. It keeps its state in app
 * preferences: a flag set once the dialog has been shown, and the id of an order remembered as a
 * starting point. shouldShowInviteDialog needs a logged-in user, the flag unset, the feature
 * enabled in config and a non-empty cached order list. Its first passing call stores the first
 * order's id and returns false. showInviteFriendSuggestion shows the dialog and sets the flag.
 */
package com.zenberel.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.zenberel.delivery.DApplication;
import com.zenberel.delivery.model.AuthorizationManager;
import com.zenberel.delivery.model.Order;
import com.zenberel.delivery.model.OrdersList;
import com.zenberel.delivery.model.User;
import app.screens.base.BaseActivity;
import com.zenberel.delivery.ui.alerts.Messenger;
import com.zenberel.delivery.ui.profile.ProfileActivity;

import lib.common.model.config.AbandonConfig;

import in.wefast.R;

import ru.mibetec.model.appconfig.client.local.PromoType;

public class EventManager {
    enum Event {
        ORDER_COMPLETED("ORDER_COMPLETED");

        private String value;

        Event(String value) {
            this.value = value;
        }
    }

    private static boolean isInviteDialogShown() {
        return DApplication.getInstance().getPreferences().getBoolean("invite_friends_dialog", false);
    }

    public static void markInviteDialogShown() {
        DApplication.getInstance().getPreferences().edit().putBoolean("invite_friends_dialog", true).apply();
    }

    public static boolean shouldShowInviteDialog() {

        User currentUser = AuthorizationManager.getInstance().getCurrentUser();

        if (currentUser != null && !isInviteDialogShown()) {
            if (!AbandonConfig.getInstance().getConfig().isInviteFriendsDialogEnabled()) {
                return false;
            }

            String orderId = DApplication.getInstance().getPreferences().getString("completed_order_trigger", null);
            OrdersList ordersList = currentUser.getCache().getOrdersList();
            if (ordersList == null || ordersList.getOrders() == null || ordersList.getOrders().size() == 0) {
                return false;
            }

            // The first passing call only records the first order's id as a baseline and never
            // shows the dialog in that same call.
            if (orderId == null) {
                DApplication.getInstance().getPreferences().edit().putString(
                        "completed_order_trigger",
                        ordersList.getOrders().get(0).getId()
                ).apply();
                return false;
            } else {
                // Counts the orders that came after the remembered one
                int index = 0;
                for (Order order : currentUser.getCache().getOrdersList().getOrders()) {
                    if (order.getId().equals(orderId)) {
                        break;
                    }
                    index++;
                }
                // If the remembered id is gone from the list, the loop runs to the end and index
                // becomes the list size. A remembered order at position 5 gives 5, so true; a
                // 3-order list without it gives 3, so false.
                return index >= 5;
            }
        } else {
            return false;
        }
    }

    public static void showInviteFriendSuggestion() {
        Messenger.AlertBuilder alertBuilder = new Messenger.AlertBuilder();
        alertBuilder.setMessage(R.string.invite_friend_suggestion);
        alertBuilder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // With a current activity, the profile is started from it, and CLEAR_TOP with
                // SINGLE_TOP reuses a ProfileActivity already in the stack. Without one, the
                // application context needs NEW_TASK to start an activity.
                int flag = Intent.FLAG_ACTIVITY_NEW_TASK;
                Context context = BaseActivity.getCurrentActivity();
                if (context != null) {
                    flag = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;
                } else {
                    context = DApplication.getInstance();
                }
                Intent inviteFriendIntent = new Intent(context, ProfileActivity.class);
                // The promo type in config picks which profile section opens: invite-friend or
                // promo code.
                if (AbandonConfig.getInstance().getConfig().getPromoType() == PromoType.INVITE_FRIEND) {
                    inviteFriendIntent.putExtra("profile_screen", ProfileActivity.ProfileScreen.INVITE_FRIEND);
                } else {
                    inviteFriendIntent.putExtra("profile_screen", ProfileActivity.ProfileScreen.PROMO_CODE);
                }
                inviteFriendIntent.addFlags(flag);
                context.startActivity(inviteFriendIntent);
            }
        });
        alertBuilder.setNeutralButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertBuilder.build().show();
        // The flag is set as soon as the dialog is shown, whichever button is then pressed, so
        // later shouldShowInviteDialog calls return false.
        EventManager.markInviteDialogShown();
    }
}
