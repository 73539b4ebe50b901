package order.remote

import json.SerializedKey
import ru.mibetec.base.model.templates.remote.ApiTemplateDto

/**
 * Wire format of one order point. Every property is nullable and has no default, so readers must
 * handle null for each field. The key string in each annotation decides the JSON field, not the
 * property name, so renaming a property leaves the mapping intact. Some names differ from their
 * keys, e.g. isClientOrderIdVerificationRequired reads
 * "is_packages_delivered_client_id_verification_required". Money amounts and datetimes stay raw
 * strings; this class does no parsing of them.
 */
data class PointDto(
    @SerializedKey("point_id")
    val id: Long?,

    @SerializedKey("address")
    val address: String?,

    @SerializedKey("courier_start_datetime")
    val courierStartDatetime: String?,
    @SerializedKey("courier_finish_datetime")
    val courierFinishDatetime: String?,
    @SerializedKey("is_time_start_hidden")
    val isTimeStartHidden: Boolean?,

    @SerializedKey("latitude")
    val latitude: Double?,
    @SerializedKey("longitude")
    val longitude: Double?,

    @SerializedKey("meeting_type")
    val meetingType: String?,

    @SerializedKey("is_contactless_delivery")
    val isContactlessDelivery: Boolean?,

    @SerializedKey("sequence")
    val sequence: Int?,

    @SerializedKey("client_order_id")
    val clientOrderId: String?,

    @SerializedKey("is_packages_delivered_client_id_verification_required")
    val isClientOrderIdVerificationRequired: Boolean?,

    @SerializedKey("contact_persone")
    val contactPersone: String?,
    @SerializedKey("phone")
    val phone: String?,
    @SerializedKey("masked_phone")
    val maskedPhone: String?,
    @SerializedKey("substitute_radius_meters")
    val substituteRadiusMeters: Int?,
    @SerializedKey("finished")
    val finished: Boolean?,
    @SerializedKey("is_client")
    val isClient: Boolean?,
    @SerializedKey("is_execution_started")
    val isExecutionStarted: Boolean?,
    @SerializedKey("visited_datetime")
    val visitedDatetime: String?,

    @SerializedKey("note")
    val note: String?,
    @SerializedKey("taking_amount")
    val takingAmount: String?,
    @SerializedKey("buyout_amount")
    val buyoutAmount: String?,

    @SerializedKey("lateness_minutes")
    val latenessMinutes: Int?,
    @SerializedKey("lateness_penalty_amount")
    val latenessPenaltyAmount: String?,

    @SerializedKey("weight")
    val weight: Int?,
    @SerializedKey("courier_duration_seconds")
    val courierDurationSeconds: Int?,

    @SerializedKey("is_cod_cash_voucher_required")
    val isCodCashVoucherRequired: Boolean?,
    @SerializedKey("cod_payment_types")
    val codPaymentTypes: List<String>?,
    @SerializedKey("is_pack_id_verification_required")
    val isPackIdVerificationRequired: Boolean?,

    @SerializedKey("worksheet_required")
    val worksheetRequired: Boolean?,
    @SerializedKey("recipient_document_required")
    val recipientDocumentRequired: Boolean?,

    @SerializedKey("checkin_methods")
    val checkInMethods: List<String>?,

    @SerializedKey("floor_number")
    val floorNumber: String?,
    @SerializedKey("apartment_number")
    val apartmentNumber: String?,
    @SerializedKey("is_order_payment_here")
    val isOrderPaymentHere: Boolean?,
    @SerializedKey("packages")
    val packages: List<PackageDto>?,

    @SerializedKey("arrival_datetime")
    val arrivalDatetime: String?,
    @SerializedKey("start_free_waiting_datetime")
    val startFreeWaitingDatetime: String?,
    @SerializedKey("start_paid_waiting_datetime")
    val startPaidWaitingDatetime: String?,
    @SerializedKey("wait_compensation_fee_amount")
    val waitCompensationFeeAmount: String?,
    @SerializedKey("wait_compensation_fee_amount_pnt")
    val waitCompensationFeeAmountPnt: String?,
    @SerializedKey("invisible_mile_hints")
    val invisibleMileHints: List<InvisibleMileHintDto>?,
    @SerializedKey("is_start_point_execution_allowed")
    val isStartPointExecutionAllowed: Boolean?,
    @SerializedKey("entrance_number")
    val entranceNumber: String?,
    @SerializedKey("intercom_code")
    val intercomCode: String?,
    @SerializedKey("loyalty_card_number")
    val loyaltyCardNumber: String?,
    @SerializedKey("loyalty_card_image_url")
    val loyaltyCardImageUrl: String?,
    @SerializedKey("invisible_mile_navigation_instructions")
    val invisibleMileNavigationInstructions: String?,

    @SerializedKey("start_execution_timer_start_datetime")
    val startExecutionTimerStartDatetime: String?,
    @SerializedKey("start_execution_timer_finish_datetime")
    val startExecutionTimerFinishDatetime: String?,
    @SerializedKey("start_execution_penalty_fee_amount")
    val startExecutionPenaltyFeeAmount: String?,

    @SerializedKey("is_courier_datetime_window_shown")
    val isCourierDatetimeWindowShown: Boolean?,
    @SerializedKey("editable_fields")
    val editableFields: List<String>?,
    @SerializedKey("is_delete_allowed")
    val isDeleteAllowed: Boolean?,

    @SerializedKey("route_polyline")
    val routePolyline: List<GeoPointDto>?,

    @SerializedKey("ui_components")
    val uiComponents: UiComponents?,
) {

    // One package at a point. itemPaymentAmount is a raw string like the point's amounts, and a
    // null itemsCount is not the same as zero.
    data class PackageDto(
        @SerializedKey("ware_code")
        val wareCode: String?,
        @SerializedKey("description")
        val description: String?,
        @SerializedKey("items_count")
        val itemsCount: Int?,
        @SerializedKey("item_payment_amount")
        val itemPaymentAmount: String?,
    )

    // A hint id and photo URL, each of which may be null without the other.
    data class InvisibleMileHintDto(
        @SerializedKey("invisible_mile_hint_id")
        val invisibleMileHintId: Int?,
        @SerializedKey("invisible_mile_hint_photo_url")
        val invisibleMileHintPhotoUrl: String?,
    )

    // One vertex of routePolyline. Each coordinate is nullable on its own, so a vertex may carry
    // only one of them.
    data class GeoPointDto(
        @SerializedKey("latitude")
        val latitude: Double?,
        @SerializedKey("longitude")
        val longitude: Double?,
    )

    // Holds only the navigation block, which may itself be null.
    data class UiComponents(
        @SerializedKey("point_navigation")
        val pointNavigation: PointNavigationDto?,
    ) {
        /**
         * Display data for navigating to the point. Its "address" key is read inside this nested
         * object and is separate from the point's own "address". secondaryText is an
         * ApiTemplateDto rather than plain text, while primaryText and its background color are
         * plain strings.
         */
        data class PointNavigationDto(
            @SerializedKey("icon_name")
            val iconName: String?,
            @SerializedKey("primary_text")
            val primaryText: String?,
            @SerializedKey("primary_text_background_color")
            val primaryTextBackgroundColor: String?,
            @SerializedKey("secondary_text")
            val secondaryText: ApiTemplateDto?,
            @SerializedKey("address")
            val address: String?,
        )
    }
}
