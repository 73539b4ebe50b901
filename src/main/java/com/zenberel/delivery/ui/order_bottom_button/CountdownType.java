/*
 * Names two countdown kinds: one running until a fine, one until a date ends.
 */
package com.zenberel.delivery.ui.order_bottom_button;

public enum CountdownType {
    COUNTDOWN_UNTIL_FINE,
    COUNTDOWN_UNTIL_DATE_END;
}
