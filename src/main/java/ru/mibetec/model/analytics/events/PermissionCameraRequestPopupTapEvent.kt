/*
 * Analytics event recording the user's answer in the camera permission request popup.
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.AnalyticsParam

class PermissionCameraRequestPopupTapEvent(
    @AnalyticsParam("answer") val answer: PermissionEvents.Status
) : Event("permissions_camera_request_popup_tap")
