/*
 * Push statuses that Gson serializes as "received" or "received_too_late".
 */
package com.zenberel.delivery.model.on_demand_popup.local

import com.google.gson.annotations.SerializedName

enum class OnDemandPushStatus {
    @SerializedName("received") RECEIVED,
    @SerializedName("received_too_late") RECEIVED_TOO_LATE
}
