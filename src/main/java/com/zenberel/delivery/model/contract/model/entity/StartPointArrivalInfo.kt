/*
 * Holds where and when the courier is expected back at the start point, built from the DTO's
 * nested StartPointArrivalInfo.
 */
package com.zenberel.delivery.model.contract.model.entity

import app.route.ContractDto
import org.joda.time.DateTime
import ru.mibetec.base.model.location.GeoPoint

data class StartPointArrivalInfo(
        val address: String,
        val point: GeoPoint,
        val color: String?,
        val hasCourierReturned: Boolean,
        val expectedArrivalDateTime: DateTime
) {
    /**
     * Address, coordinates and expected arrival throw on null through !!; hasCourierReturned
     * defaults to false, and color may stay null.
     */
    constructor(dto: ContractDto.StartPointArrivalInfo) : this(
            address = dto.address!!,
            point = GeoPoint(dto.latitude!!, dto.longitude!!),
            color = dto.subwayLineColor,
            hasCourierReturned = dto.hasCourierReturned ?: false,
            expectedArrivalDateTime = DateTime(dto.expectedArrivalDatetime!!)
    )
}
