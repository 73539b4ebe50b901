/*
 * Lists every notification type a push message can carry and turns the message's type text into
 * one constant, falling back to GENERAL.
 */
package com.zenberel.delivery.notifications;

import android.text.TextUtils;

public enum NotificationType {
    URGENT,
    DEMAND,
    CHANGE,
    NEW_MESSAGES,
    REFERRAL_REGISTERED,
    REFERRAL_COMPLETE,
    PERSONAL_MESSAGE,
    PROFILE_CHANGE,
    GENERAL,
    ORDER_CHANGE,
    REMINDER,
    SEND_APP_REPORT,
    SUITABLE_ORDER_POPUP,
    SUITABLE_ORDER_TAKING,
    CHAT_CLOSE,
    COURIER_ROUTE_CHANGED,
    COURIER_MAX_RATED,
    APP_CONFIG_CHANGE,
    COURIER_ROUTE_NEED_START_EXECUTION,
    CONTRACT_AVAILABILITY_CHANGED,
    CONTRACT_REMINDER,
    COURIER_DISMISSED,
    COURIER_ORDER_CANCELED,
    COURIER_SELF_EMPLOYED_REQUEST_STATUS_CHANGED,
    COURIER_REQUISITE_VERIFICATION_FAILED;

    public static NotificationType fromString(String text) {
        // Null text, empty text and text matching no constant all resolve to GENERAL, so callers
        // never get null; for example "urgent" gives URGENT and "foo" gives GENERAL.
        if (TextUtils.isEmpty(text)) {
            return GENERAL;
        }

        for (NotificationType type : NotificationType.values()) {
            if (type.toString().equalsIgnoreCase(text)) {
                return type;
            }
        }

        return GENERAL;
    }
}
