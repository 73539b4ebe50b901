/*
 * Known vehicle tags. fromString matches enum names case-insensitively ("truck" gives TRUCK) and
 * maps any unrecognised label to UNKNOWN.
 */
package ru.mibetec.model.vehicle.local

enum class VehicleTag {
    WALK,
    BICYCLE,
    CAR,
    MOTORBIKE,
    TRUCK,
    PICKUP,
    MINIVAN,
    PORTER,
    VAN,
    UNKNOWN;

    companion object {
        @JvmStatic
        fun fromString(label: String): VehicleTag {
            return values().firstOrNull { it.name.equals(label, true) } ?: UNKNOWN
        }
    }
}
