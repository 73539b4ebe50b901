/*
 * Carries the order id, the address id and an optional courier location as one Parcelable value
 * that can be passed in fragment arguments.
 */
package com.zenberel.delivery.ui.order_checkin

import android.location.Location
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CheckInParameters(
    val orderId: String,
    val addressId: String,
    val courierLocation: Location?
) : Parcelable
