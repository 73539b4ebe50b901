/*
 * Analytics event for confirming order changes, tagged with the order id.
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.AnalyticsParam

class OrderChangesConfirmTap(
        @AnalyticsParam("order_id")
        val orderId: String
): Event("order_changes_confirm_button_tap")
