/*
 * Converts a contract DTO into a ContractSummary, turning strings into typed ids, DateTimes, enums
 * and a BigDecimal, and JSON elements into Points. Both ids and both datetimes are required, and a
 * null in any of them throws. Status, payment, order count and confirmation state fall back to
 * defaults, and points stay null when absent.
 */
package ru.mibetec.model.shared.contracts

import com.google.gson.JsonElement
import app.route.ContractDto as ContractResponse
import contracts.ContractId
import java.math.BigDecimal
import org.joda.time.DateTime
import org.json.JSONObject
import ru.mibetec.model.shared.Point
import ru.mibetec.model.shared.timeslots.TimeSlotId

/**
 * Re-serializes the Gson element and reparses it with org.json so that Point.fromJson can read it;
 * a JSON null gives null.
 */
private fun JsonElement?.parsePoint(): Point? {
    return if (this != null && !this.isJsonNull) {
        Point.fromJson(JSONObject(this.toString()))
    } else {
        null
    }
}

fun ContractResponse.toContractSummary(): ContractSummary {
    val id = ContractId(this.timeSlotContractId!!)
    val timeSlotId = TimeSlotId(this.timeSlotId!!)
    // Joda's DateTime.parse expects ISO-8601 text and throws on anything else.
    val since = DateTime.parse(this.startedDatetime!!)
    val until = DateTime.parse(this.finishedDatetime!!)
    // A missing or unknown status becomes ACTIVE; for example, "canceled" gives CANCELED, but an
    // unmatched value gives ACTIVE.
    val status = ContractStatus.fromName(this.status) ?: ContractStatus.ACTIVE
    // A missing payment amount counts as zero.
    val payment = this.courierPaymentAmount?.let { BigDecimal(it) } ?: BigDecimal.ZERO
    val completedOrdersCount = this.completedOrdersCount ?: 0
    val start = this.startPoint?.parsePoint()
    val finish = this.finishPoint?.parsePoint()
    // Uses the same case-insensitive match as ContractStatus.fromName, but an unmatched or null
    // value defaults to NOT_REQUIRED.
    val confirmationState = ContractConfirmationState.values()
        .firstOrNull { it.name.equals(this.confirmationState, ignoreCase = true) }
        ?: ContractConfirmationState.NOT_REQUIRED

    return ContractSummary(
        id = id,
        timeSlotId = timeSlotId,
        since = since,
        until = until,
        status = status,
        payment = payment,
        completedOrdersCount = completedOrdersCount,
        start = start,
        finish = finish,
        confirmationState = confirmationState
    )
}
