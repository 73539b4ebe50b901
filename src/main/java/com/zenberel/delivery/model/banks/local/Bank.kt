/*
 * Room entity for one bank, keyed by the server-assigned id rather than a generated one.
 */
package com.zenberel.delivery.model.banks.local

import androidx.room.Entity
import androidx.room.PrimaryKey
import bank.BankDto
import java.math.BigDecimal

@Entity
data class Bank(
    @PrimaryKey(autoGenerate = false) val id: Int,
    val localName: String,
    val courierWithdrawalFee: BigDecimal
) {
    /**
     * A null dto.id throws here, while a missing fee becomes zero.
     */
    constructor(dto: BankDto) : this(
        id = dto.id!!,
        localName = dto.localName ?: "",
        courierWithdrawalFee = dto.courierWithdrawalFee?.let { BigDecimal(it) } ?: BigDecimal.ZERO
    )
}
