package app.remote

import com.google.gson.annotations.SerializedName
import order.remote.OrderDto
import ru.mibetec.base.model.templates.remote.ApiTemplateDto
import ru.mibetec.base.model.templates.remote.DetailItemDto

/**
 * DTO, описывающая заказ со стороны API.
 */
data class OrderBatchDto(
    @SerializedName("order_batch_id")
    val id: Long? = null,

    @SerializedName("status")
    val status: String? = null,

    @SerializedName("vehicle_type_id")
    val vehicleTypeId: Int? = null,

    @SerializedName("courier_payment_amount")
    val paymentAmount: String? = null,

    @SerializedName("ui_components")
    val components: OrderBatchUiComponents? = null,

    /**
     * Список адресных точек заказа
     */
    @SerializedName("address_points")
    val addressPoints: List<AddressPointDto>? = null,

    /**
     * Размер штрафа при отмене заказа
     */
    @SerializedName("order_batch_abandon_fee")
    val abandonFee: String? = null,

    /**
     * Доступные способы отказа от заказа
     */
    @SerializedName("order_batch_abandon_methods")
    val abandonMethods: List<String>? = null,

    @SerializedName("orders")
    val orders: List<OrderDto>? = null,

    @SerializedName("weight_kg")
    val weight: Int? = null,

    /**
     * Сумма выкупа
     */
    @SerializedName("buyout_amount")
    val buyoutAmount: String? = null,

    /**
     * Изменение рейтинга активности в такси-режиме, если заказ взят
     */
    @SerializedName("taxi_mode_activity_rating_change_order_batch_accept")
    val taxiModeActivityRatingChangeOrderAccept: Int? = null,

    /**
     * Изменение рейтинга активности в такси-режиме, если заказ отклонен
     */
    @SerializedName("taxi_mode_activity_rating_change_order_batch_reject")
    val taxiModeActivityRatingChangeOrderReject: Int? = null,

    /**
     * Изменение рейтинга активности в такси-режиме, если отказался от ранее принятого заказа
     */
    @SerializedName("taxi_mode_activity_rating_change_order_batch_withdraw")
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
        @SerializedName("working_datetime_interval")
        val workingDatetimeInterval: ApiTemplateDto? = null

        /**
         * The short and full lists are independent, so one may be null while the other is filled.
         */
        @SerializedName("short_batch_details")
        val shortBatchDetails: List<DetailItemDto>? = null

        @SerializedName("full_batch_details")
        val fullBatchDetails: List<DetailItemDto>? = null
    }
}
