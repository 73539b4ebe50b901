package app.remote

import com.google.gson.annotations.SerializedName as c_2
import order.remote.OrderDto
import ru.mibetec.base.model.templates.remote.ApiTemplateDto
import ru.mibetec.base.model.templates.remote.DetailItemDto

/**
 * DTO, описывающая заказ со стороны API.
 */
data class OrderBatchDto(
    @c_2("order_batch_id")
    val id: Long? = null,

    @c_2("status")
    val status: String? = null,

    @c_2("vehicle_type_id")
    val vehicleTypeId: Int? = null,

    @c_2("courier_payment_amount")
    val paymentAmount: String? = null,

    @c_2("ui_components")
    val components: OrderBatchUiComponents? = null,

    /**
     * Список адресных точек заказа
     */
    @c_2("address_points")
    val addressPoints: List<AddressPointDto>? = null,

    /**
     * Размер штрафа при отмене заказа
     */
    @c_2("order_batch_abandon_fee")
    val abandonFee: String? = null,

    /**
     * Доступные способы отказа от заказа
     */
    @c_2("order_batch_abandon_methods")
    val abandonMethods: List<String>? = null,

    @c_2("orders")
    val orders: List<OrderDto>? = null,

    @c_2("weight_kg")
    val weight: Int? = null,

    /**
     * Сумма выкупа
     */
    @c_2("buyout_amount")
    val buyoutAmount: String? = null,

    /**
     * Изменение рейтинга активности в такси-режиме, если заказ взят
     */
    @c_2("taxi_mode_activity_rating_change_order_batch_accept")
    val taxiModeActivityRatingChangeOrderAccept: Int? = null,

    /**
     * Изменение рейтинга активности в такси-режиме, если заказ отклонен
     */
    @c_2("taxi_mode_activity_rating_change_order_batch_reject")
    val taxiModeActivityRatingChangeOrderReject: Int? = null,

    /**
     * Изменение рейтинга активности в такси-режиме, если отказался от ранее принятого заказа
     */
    @c_2("taxi_mode_activity_rating_change_order_batch_withdraw")
    val taxiModeActivityRatingChangeOrderWithdraw: Int? = null
) {

    /**
     * This is a nested class, not an inner one, so it holds no reference to the enclosing
     * OrderBatchDto. Its fields are vals that default to null, so each one has to be checked
     * before use.
     */
    class OrderBatchUiComponents {
        /**
         * This field is a single template, unlike the two detail lists below.
         */
        @c_2("working_datetime_interval")
        val workingDatetimeInterval: ApiTemplateDto? = null

        /**
         * The short and full lists are independent, so one may be null while the other is filled.
         */
        @c_2("short_batch_details")
        val shortBatchDetails: List<DetailItemDto>? = null

        @c_2("full_batch_details")
        val fullBatchDetails: List<DetailItemDto>? = null
    }
}
