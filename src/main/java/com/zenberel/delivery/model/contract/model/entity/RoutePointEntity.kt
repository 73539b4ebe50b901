/*
 * Holds one point of an order's route, turning a RoutePointDto's raw values into typed ones: Joda
 * DateTime for the three timestamps, status types, and BigDecimal for the pay amount.
 */
package com.zenberel.delivery.model.contract.model.entity

import app.route.RoutePointDto
import java.math.BigDecimal
import org.joda.time.DateTime

data class RoutePointEntity(
    val pointId: Int,
    val orderId: Int,
    var parentId: Int? = null,
    val address: String?,
    val subwayStationName: String?,
    val subwayStationColor: String?,
    val estimatedArrivalDatetime: DateTime?,
    val estimatedLateArrivalDatetime: DateTime?,
    val estimatedVisitedDatetime: DateTime?,
    val executionStatus: ExecutionStatus?,
    val compositePayAmount: BigDecimal,
    val isTimeHidden: Boolean,
    val pointDeliveryStatus: PointDeliveryStatus?
) {
    companion object {
        /**
         * pointId and orderId throw NullPointerException when null; each timestamp is parsed only
         * if present, so null stays null while a malformed string makes DateTime.parse throw.
         * compositePayAmount "150.50" becomes 150.50 and null becomes zero; a missing isTimeHidden
         * becomes true.
         */
        fun fromPointDto(pointDto: RoutePointDto): RoutePointEntity {
            // Unlike executionStatus, pointDeliveryStatus is passed to fromName even when null,
            // leaving that case to fromName.
            return RoutePointEntity(
                pointId = pointDto.pointId!!,
                orderId = pointDto.orderId!!,
                address = pointDto.address,
                subwayStationName = pointDto.subwayStationName,
                subwayStationColor = pointDto.subwayStationColor,
                estimatedArrivalDatetime = pointDto.estimatedArrivalDatetime?.let { DateTime.parse(it) },
                estimatedLateArrivalDatetime = pointDto.estimatedLateArrivalDatetime?.let { DateTime.parse(it) },
                estimatedVisitedDatetime = pointDto.estimatedVisitedDatetime?.let { DateTime.parse(it) },
                executionStatus = pointDto.executionStatus?.let { ExecutionStatus.fromName(it) },
                compositePayAmount = pointDto.compositePayAmount?.let { BigDecimal(it) } ?: BigDecimal.ZERO,
                isTimeHidden = pointDto.isTimeHidden ?: true,
                pointDeliveryStatus = PointDeliveryStatus.fromName(pointDto.pointDeliveryStatus)
            )
        }
    }
}
