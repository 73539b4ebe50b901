/*
 * Converts the payment figures for an edited order into decimal amounts.
 */
package ru.mibetec.model.edit_order.local

import java.math.BigDecimal

import app.editorder.EditOrderChangesDto

data class EditOrderChanges(
    val totalCost: BigDecimal,
    val pointsToBalance: BigDecimal,
) {
    /**
     * Total cost is payment amount plus points, each missing value taken as zero; e.g. amount 100
     * and points 30 give totalCost 130 and pointsToBalance 30.
     */
    internal constructor(dto: EditOrderChangesDto) : this(
        totalCost = (dto.paymentAmount?.let { BigDecimal(it) } ?: BigDecimal.ZERO)
            .add(dto.paymentPoints?.let { BigDecimal(it) } ?: BigDecimal.ZERO),
        pointsToBalance = dto.paymentPoints?.let { BigDecimal(it) } ?: BigDecimal.ZERO
    )
}
