/*
 * Carries one order address for the bottom-button actions: coordinates and allowed check-in
 * methods, arrival and estimate dates, depart timer bounds with a penalty fee, and paid-waiting
 * data. It is Serializable, and its Location is made on demand rather than stored.
 */
package com.zenberel.delivery.ui.order_bottom_button

import android.location.Location
import org.joda.time.DateTime
import org.joda.time.Duration
import ru.mibetec.model.order.local.Point
import java.io.Serializable
import java.math.BigDecimal
import java.util.Date

/**
 * Нужно для обоших действий по заказу.
 */
class AddressAction(
    val orderId: String,
    val addressId: String,
    val timeOnAddress: String,
    val addressName: String,
    val addressPosition: String,
    val addressLatitude: Double,
    val addressLongitude: Double,
    val availableCheckInMethods: List<Point.CheckInMethod>,
    val isFirstAddress: Boolean,
    val isLastAddress: Boolean,

    val arriveBefore: Date?,
    val arrivalDate: Date?,
    val estimatedVisitedDatetime: Date?,
    val estimatedArrivalDateTime: Date?,
    val estimatedLateArrivalDatetime: Date?,
    val courierTravelDuration: Duration?,

    val departTimerStart: DateTime?,
    val departTimerEnd: DateTime?,
    val departPenaltyFee: BigDecimal,

    val startPaidWaitingDateTime: DateTime?,
    val freeWaitingMinutes: Int,
    val isContractOrder: Boolean,
    /**
     * Порядковый номер точки
     */
    val sequence: Int
) : Serializable {

    /**
     * Each read creates a new Location with a fixed provider name and the stored coordinates.
     */
    val addressLocation: Location
        get() = Location("TMP").apply {
            latitude = addressLatitude
            longitude = addressLongitude
        }
}
