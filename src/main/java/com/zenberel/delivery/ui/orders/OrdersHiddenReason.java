/*
 * Maps the text keys that say why orders are hidden to the string resources shown to the user.
 * Each constant pairs one key with one title resource.
 */
package com.zenberel.delivery.ui.orders;

import in.wefast.R;

public enum OrdersHiddenReason {
    DISABLED_IN_REGION("disabled_in_region", R.string.hidden_reason_disabled_in_region),
    DISABLED_BY_TIMETABLE("disabled_by_timetable", R.string.hidden_reason_disabled_by_timetable),
    DISABLED_BY_OUTDATED_LOCATION("disabled_by_outdated_location", R.string.orders_hidden_unknown_location),
    COURIER_IS_NOT_WORKING("courier_is_not_working", R.string.hidden_reason_courier_is_not_working);

    private String key;
    private int titleRes;

    private OrdersHiddenReason(String key, int titleRes) {
        this.key = key;
        this.titleRes = titleRes;
    }

    /**
     * Scans all constants in declaration order and compares keys ignoring case, so
     * "DISABLED_IN_REGION" matches the same constant as "disabled_in_region". A null key or a key
     * with no match returns null, so callers must handle null.
     */
    public static OrdersHiddenReason getReasonForKey(String key) {
        if (key == null) {
            return null;
        }
        for (OrdersHiddenReason r : OrdersHiddenReason.values()) {
            if (r.key.equalsIgnoreCase(key)) {
                return r;
            }
        }
        return null;
    }

    public String getKey() {
        return key;
    }

    public int getTitleRes() {
        return titleRes;
    }
}
