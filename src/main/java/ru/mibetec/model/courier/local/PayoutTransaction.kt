/*
 * Serializable record of one payout, holding its amount, lifecycle status, creation time, optional
 * approval and completion times, and an optional failure message.
 */
package ru.mibetec.model.courier.local

import org.joda.time.DateTime
import java.io.Serializable
import java.math.BigDecimal

data class PayoutTransaction(
    val id: Long,
    val amount: BigDecimal,
    val status: Status,
    val created: DateTime,
    val approved: DateTime?,
    val completed: DateTime?,
    val failedMessage: String?
) : Serializable {
    enum class Status {
        APPROVED,
        CANCELED,
        COMPLETED,
        CREATED,
        FAILED,
        FROZEN,
        PENDING
    }

}
