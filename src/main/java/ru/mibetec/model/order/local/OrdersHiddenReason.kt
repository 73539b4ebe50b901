/*
 * Maps string keys for why orders are hidden to constants; a constant may accept several alias
 * keys but exposes only its first as key.
 */
package ru.mibetec.model.order.local

@SuppressWarnings("CompanionObjectInExtension")
enum class OrdersHiddenReason(vararg _keys: String) {
    DISABLED_IN_REGION("disabled_in_region"),
    DISABLED_BY_OUTDATED_LOCATION(
        "disabled_by_outdated_location",
        "courier_disabled_by_outdated_location"
    ),
    COURIER_IS_NOT_WORKING("courier_is_not_working"),
    COURIER_ON_DEMAND_ENABLED("courier_on_demand_enabled"),
    COURIER_IS_TEMPORARILY_BANNED(
        "courier_is_temporarily_banned",
        "courier_temporarily_banned"
    ),
    COURIER_BALANCE_IS_BELOW_MINIMUM("courier_balance_is_below_minimum");

    /**
     * Copied once from the vararg; every constant passes at least one key, so keys[0] below always
     * exists.
     */
    private val keys = _keys.toList()

    /**
     * Primary key only: COURIER_IS_TEMPORARILY_BANNED reports courier_is_temporarily_banned, never
     * its alias courier_temporarily_banned.
     */
    val key: String
        get() = keys[0]

    companion object {
        /**
         * JvmStatic lets Java call this as a static method on the enum.
         */
        @JvmStatic
        fun getReasonForKey(key: String?): OrdersHiddenReason? {
            if (key == null) return null

            val reasons = values()
            for (reason in reasons) {
                // Checks every alias ignoring case, so "COURIER_TEMPORARILY_BANNED" resolves to
                // COURIER_IS_TEMPORARILY_BANNED; the first matching constant in declaration order
                // wins.
                if (reason.keys.any { it.equals(key, ignoreCase = true) }){
                    return reason
                }
            }
            return null
        }
    }
}
