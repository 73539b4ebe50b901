/*
 * Holds one order's details and builds them from an OrderDto through the companion factory;
 * parentId is the only mutable property, so a holder can attach the order to a parent after
 * construction.
 */
package com.zenberel.delivery.model.contract.model.entity

import app.route.OrderDto

data class OrderEntity(
    val orderId: Int?,
    val matter: String?,
    val status: String?,
    val backpaymentAmount: String?,
    val whenStart: String?,
    val orderName: String?,
    val dispatcherPhone: String?,
    val contactPerson: String?,
    val contactPhone: String?,
    val contactPhoneAlt: String?,
    val requireLoading: Boolean,
    val note: String?,
    val noteForCourier: String?,
    val noteForOrder: String?,
    val totalWeightKg: Int?,
    val totalWeightLabel: String?,
    val detailCurrencyFromClient: String?,
    val paymentMethod: String?,
    val backpaymentDetails: String?,
    val backpaymentComplete: Boolean,
    val isBackpaymentPhotoRequired: Boolean,
    val isMotoboxRequired: Boolean,
    var parentId: Int? = null
) {
    companion object {
        /**
         * Copies each DTO field of the same name, sets orderName to null regardless of the DTO,
         * and leaves parentId at its null default for the caller to assign later.
         */
        fun fromOrderDto(orderDto: OrderDto): OrderEntity {
            // A null orderId in the DTO throws NullPointerException here through !!, so although
            // orderId is declared nullable, every entity made by this factory carries a non-null
            // id.
            return OrderEntity(
                orderId = orderDto.orderId!!,
                matter = orderDto.matter,
                status = orderDto.status,
                backpaymentAmount = orderDto.backpaymentAmount,
                whenStart = orderDto.whenStart,
                orderName = null,
                dispatcherPhone = orderDto.dispatcherPhone,
                contactPerson = orderDto.contactPerson,
                contactPhone = orderDto.contactPhone,
                contactPhoneAlt = orderDto.contactPhoneAlt,
                requireLoading = orderDto.requireLoading,
                note = orderDto.note,
                noteForCourier = orderDto.noteForCourier,
                noteForOrder = orderDto.noteForOrder,
                totalWeightKg = orderDto.totalWeightKg,
                totalWeightLabel = orderDto.totalWeightLabel,
                detailCurrencyFromClient = orderDto.detailCurrencyFromClient,
                paymentMethod = orderDto.paymentMethod,
                backpaymentDetails = orderDto.backpaymentDetails,
                backpaymentComplete = orderDto.backpaymentComplete,
                isBackpaymentPhotoRequired = orderDto.isBackpaymentPhotoRequired,
                isMotoboxRequired = orderDto.isMotoboxRequired
            )
        }
    }
}
