/*
 * Analytics event marking the start of a permission request, with the permission as plain text.
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.AnalyticsParam

class PermissionRequestStarted(
    @AnalyticsParam("permission")
    val permission: String
): Event("permissions_request_started") {
}
