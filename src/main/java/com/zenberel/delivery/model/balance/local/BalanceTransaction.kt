/*
 * Models one balance transaction, built directly or from a TransactionDto, and sorts it by its
 * type string into courier split, courier fee or payout/write-off groups.
 */
package com.zenberel.delivery.model.balance.local

import api.TransactionDto
import org.joda.time.DateTime
import ru.mibetec.model.shared.contracts.ContractSummary
import java.math.BigDecimal

class BalanceTransaction (
    val id: Long,
    val balanceType: String?,
    val orderId: Long?,
    val amount: BigDecimal,
    val isPointsCurrency: Boolean,
    val type: String?,
    val description: String,
    val createdDate: DateTime,
    val contractSummary: ContractSummary?
) {

    /**
     * The !! calls throw a NullPointerException when the DTO has no id, amount or createdDate; a
     * null description becomes empty, and only currency "PNT" sets isPointsCurrency.
     */
    constructor(
            balance: Balance?,
            dto: TransactionDto,
            contractSummary: ContractSummary?
    ): this(
        dto.id!!,
        balance?.type,
        dto.orderId,
        BigDecimal(dto.amount!!),
        dto.currency == "PNT",
        dto.type,
        dto.description ?: "",
        DateTime.parse(dto.createdDate!!),
        contractSummary
    )

    val isCourierSplit: Boolean
        get() {
            // Each of the three flags checks a fixed set of type strings, and the sets don't
            // overlap; a null or unlisted type gives false.
            return when (type) {
                "paym_courier_split",
                "paym_self_employed_courier_split" -> true
                else -> false
            }
        }


    val isCourierFee: Boolean
        get() {
            return when (type) {
                "paym_courier_debts",
                "paym_courier_royalty",
                "paym_courier_bank_card_refund",
                "paym_courier_fee" -> true
                else -> false
            }
        }


    val isPayoutOrWriteOff: Boolean
        get() {
            return when (type) {
                "paym_courier_payout_system",
                "acc_courier_transfer_payable_refund",
                "acc_courier_transfer_payable_writeoff" -> true
                else -> false
            }
        }

}
