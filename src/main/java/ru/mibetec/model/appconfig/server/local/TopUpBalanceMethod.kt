/*
 * Payment provider for balance top-ups, with optional default and minimal amounts, linked to a
 * parent id.
 */
package ru.mibetec.model.appconfig.server.local

import app.config.TopUpBalanceMethodDto
import java.math.BigDecimal

data class TopUpBalanceMethod(
    val providerName: String,
    val parentId: Long,
    val defaultAmount: BigDecimal?,
    val minimalAmount: BigDecimal?
) {
    /**
     * A null provider name throws NullPointerException; absent amounts stay null.
     */
    constructor(parentId: Long, dto: TopUpBalanceMethodDto) : this(
        providerName = dto.providerName!!,
        parentId = parentId,
        defaultAmount = dto.defaultAmount?.let(::BigDecimal),
        minimalAmount = dto.minimalAmount?.let(::BigDecimal)
    )
}
