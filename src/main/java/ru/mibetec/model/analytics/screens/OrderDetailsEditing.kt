/*
 * Order details editing screen, reporting the order id under the "order_id" parameter.
 */
package ru.mibetec.model.analytics.screens

import ru.mibetec.model.analytics.AnalyticsParam

data class OrderDetailsEditing(
    @AnalyticsParam("order_id")
    val orderId: String
) : Screen("order_details", "order_details_editing")
