/*
 * Converts a payout transaction DTO into the domain PayoutTransaction. It parses the amount into
 * BigDecimal and the timestamps into Joda DateTime. A missing amount becomes zero.
 */
@file:JvmName("PayoutTransactionMapper")

package courier.remote

import java.math.BigDecimal
import org.joda.time.DateTime
import ru.mibetec.model.courier.local.PayoutTransaction

fun PayoutTransactionDto.toPayoutTransaction(): PayoutTransaction {
    // A missing id or creation time throws, so both are required.
    val id: Long = this.id!!
    val amount: BigDecimal = this.amount?.toBigDecimal() ?: BigDecimal.ZERO
    // Matches the enum name case-insensitively; a null or unrecognized status becomes CREATED.
    val status: PayoutTransaction.Status = PayoutTransaction.Status.values().find { status -> status.name.equals(this.status, true) } ?: PayoutTransaction.Status.CREATED
    val createdDatetime: DateTime = DateTime(this.createdDatetime!!)
    var approvedDatetime: DateTime? = this.approvedDatetime?.let { DateTime(it) }
    // No approval time while the transaction is still in CREATED status
    if ("CREATED".equals(this.status, ignoreCase = true)) {
        approvedDatetime = null
    }
    val completedAt: DateTime? = this.completedDatetime?.let { DateTime(it) }
    val failedMessage: String? = this.failedMessage
    return PayoutTransaction(id, amount, status, createdDatetime, approvedDatetime, completedAt, failedMessage)
}
