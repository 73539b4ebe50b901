/*
 * Order details client score screen, reporting the order id under the "order_id" parameter.
 */
package ru.mibetec.model.analytics.screens

import ru.mibetec.model.analytics.AnalyticsParam

data class OrderDetailsClientRating(
    @AnalyticsParam("order_id")
    val orderId: String
) : Screen("order_details", "order_details_client_score")
