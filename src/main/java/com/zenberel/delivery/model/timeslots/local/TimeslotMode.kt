/*
 * Lists the timeslot modes; Gson maps each lowercase snake_case JSON value to its constant through
 * the annotations, while findByName looks constants up by their Kotlin name.
 */
package com.zenberel.delivery.model.timeslots.local

import com.google.gson.annotations.SerializedName

enum class TimeslotMode {
    @SerializedName("regular")
    REGULAR,

    @SerializedName("geo_restricted")
    GEO_RESTRICTED,

    @SerializedName("fixed_first_point")
    FIXED_FIRST_POINT,

    @SerializedName("intercept")
    INTERCEPT,

    @SerializedName("newbie")
    NEWBIE,

    @SerializedName("emergency")
    EMERGENCY,

    @SerializedName("client")
    CLIENT,

    @SerializedName("first_order")
    FIRST_ORDER,

    @SerializedName("long_intercepted")
    LONG_INTERCEPTED,

    @SerializedName("adding_points_by_courier")
    ADDING_POINTS_BY_COURIER;

    companion object {
        /**
         * Compares against the constant name case-insensitively, so "geo_restricted" finds
         * GEO_RESTRICTED but "geo restricted" does not; null or unknown names return null.
         */
        fun findByName(name: String?): TimeslotMode? {
            for (mode in values()) {
                if (mode.name.equals(name, ignoreCase = true)) {
                    return mode
                }
            }

            return null
        }
    }
}
