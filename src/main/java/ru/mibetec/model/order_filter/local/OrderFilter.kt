/*
 * Local filter model; amounts are held as BigDecimal, built from the DTO's value when one is
 * present.
 */
package ru.mibetec.model.order_filter.local

import io.OrderFilterDto
import java.math.BigDecimal

data class OrderFilter(
    val id: Int,
    val type: OrderFilterType,
    val name: String,
    val applied: Boolean,
    val value: BigDecimal?
) {
    /**
     * Throws if id, name or applied is missing, or if the type name matches no OrderFilterType,
     * since findByName then returns null.
     */
    constructor(dto: OrderFilterDto) : this(
        id = dto.id!!,
        type = OrderFilterType.findByName(dto.type)!!,
        name = dto.name!!,
        applied = dto.applied!!,
        value = dto.value?.let { BigDecimal(it) }
    )

    override fun toString(): String {
        return "OrderFilter(id=$id, type=$type, name=$name, applied=$applied, value=$value)"
    }
}
