package com.zenberel.delivery.model.timeslots.local

import com.google.gson.annotations.SerializedName as c_2

enum class TimeslotMode {
    @c_2("regular")
    REGULAR,

    @c_2("geo_restricted")
    GEO_RESTRICTED,

    @c_2("fixed_first_point")
    FIXED_FIRST_POINT,

    @c_2("intercept")
    INTERCEPT,

    @c_2("newbie")
    NEWBIE,

    @c_2("emergency")
    EMERGENCY,

    @c_2("client")
    CLIENT,

    @c_2("first_order")
    FIRST_ORDER,

    @c_2("long_intercepted")
    LONG_INTERCEPTED,

    @c_2("adding_points_by_courier")
    ADDING_POINTS_BY_COURIER;

    companion object {
        /**
         * Matches the constant name ignoring case, so "newbie" finds NEWBIE; a null or unknown
         * name gives null.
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
