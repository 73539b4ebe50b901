/*
 * Turns a check-in issue for an order and address into an EvvoToScreen, passing every value
 * through.
 */
package com.zenberel.delivery.navigation

import android.location.Location
import ru.mibetec.model.fail_delivery.local.CheckinIssue
import ru.mibetec.ui.return_options.EvvoToScreen

/**
 * The interface is fully qualified because this class has the same simple name.
 */
class CheckInIssueFactory: ru.mibetec.ui.checkin_issues.CheckInIssueFactory {
    override fun create(
        orderId: String,
        addressId: String,
        checkinIssue: CheckinIssue,
        location: Location?
    ): EvvoToScreen = EvvoToScreen(orderId, addressId, checkinIssue, location)
}
