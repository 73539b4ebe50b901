/*
 * Reports a refreshed order list with its type, the working status and an OrderEvents.RefreshType.
 * It reuses the "type" and "user_working_status" keys of the list-opened event.
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.AnalyticsParam

class OrderListRefreshed(
    @AnalyticsParam("type") val orderType: OrderEvents.OrderType,
    @AnalyticsParam("user_working_status") val workingStatus: ProfileEvents.WorkingStatus,
    @AnalyticsParam("refresh_type") val refreshType: OrderEvents.RefreshType
) : Event(name = "order_list_refreshed")
