/*
 * Analytics event for an answer in the location permission popup; the newStatus property is sent
 * under the "answer" key.
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.AnalyticsParam

class LocationPermissionPopupTap(
    @AnalyticsParam("answer")
    val newStatus: PermissionEvents.Status
): Event("permissions_location_request_popup_tap") {
}
