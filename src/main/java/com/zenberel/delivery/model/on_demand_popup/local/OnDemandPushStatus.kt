package com.zenberel.delivery.model.on_demand_popup.local

import com.google.gson.annotations.SerializedName as c_2

/**
 * Each constant's annotated string is separate from its name, so a rename leaves the string
 * unchanged.
 */
enum class OnDemandPushStatus {
    @c_2("received") RECEIVED,
    @c_2("received_too_late") RECEIVED_TOO_LATE
}
