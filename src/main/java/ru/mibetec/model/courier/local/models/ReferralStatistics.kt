/*
 * Holds three counts of couriers tied to a referral link: those registered, those with completed
 * orders and those with five completed orders.
 */
package ru.mibetec.model.courier.local.models

import org.json.JSONObject
import ru.mibetec.base.utils.getOptionalInt

class ReferralStatistics(
        val registeredCouriersCount: Int,
        val completedOrdersCouriersCount: Int,
        val fiveCompletedOrdersCouriersCount: Int
) {
    /**
     * Each missing key becomes 0, so an empty JSON object gives all three counts as zero.
     */
    constructor(obj: JSONObject) : this(
            registeredCouriersCount = getOptionalInt(obj, "referral_link_registered_couriers_count") ?: 0,
            completedOrdersCouriersCount = getOptionalInt(obj, "referral_link_with_completed_orders_couriers_count") ?: 0,
            fiveCompletedOrdersCouriersCount = getOptionalInt(obj, "referral_link_with_five_completed_orders_couriers_count") ?: 0,
    )
}
