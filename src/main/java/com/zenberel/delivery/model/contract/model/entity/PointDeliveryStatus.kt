/*
 * Pickup and dropoff delivery states. fromName compares names ignoring case and returns null when
 * given null or an unrecognised name.
 */
package com.zenberel.delivery.model.contract.model.entity

enum class PointDeliveryStatus {
    PICKUP_AVAILABLE,
    PICKUP_COMPLETED,
    DROPOFF_AVAILABLE,
    DROPOFF_COMPLETED,
    DROPOFF_WAITING_PICKUP;

    companion object {
        fun fromName(statusName: String?) = values().firstOrNull { it.name.equals(statusName, ignoreCase = true) }
    }

}
