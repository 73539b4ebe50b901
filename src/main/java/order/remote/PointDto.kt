/*
 * Describes one route point as it arrives in a JSON response, with Gson mapping each snake_case
 * key onto a Kotlin property through @SerializedName. PointDto holds the point's address,
 * coordinates, time windows, flags, money amounts and contact data. It nests PackageDto,
 * InvisibleMileHintDto, GeoPointDto and UiComponents for its lists and sub-objects. These classes
 * hold data only: nothing here parses, checks or derives a value, so datetimes and amounts stay as
 * the strings the server sent.
 */
package order.remote

import com.google.gson.annotations.SerializedName
import ru.mibetec.base.model.templates.remote.ApiTemplateDto

/**
 * Every property is nullable and has no default, so a key that is absent or null in the JSON
 * becomes null here, and any reader must handle null. The annotation string, not the property
 * name, decides which key is read. Renaming a property keeps the mapping, but editing the string
 * changes it. Several names differ from their keys: isClientOrderIdVerificationRequired reads
 * is_packages_delivered_client_id_verification_required, and checkInMethods reads checkin_methods.
 */
data class PointDto(
    @SerializedName("point_id")
    val id: Long?,

    @SerializedName("address")
    val address: String?,

    @SerializedName("courier_start_datetime")
    val courierStartDatetime: String?,
    @SerializedName("courier_finish_datetime")
    val courierFinishDatetime: String?,
    @SerializedName("is_time_start_hidden")
    val isTimeStartHidden: Boolean?,

    @SerializedName("latitude")
    val latitude: Double?,
    @SerializedName("longitude")
    val longitude: Double?,

    @SerializedName("meeting_type")
    val meetingType: String?,

    @SerializedName("is_contactless_delivery")
    val isContactlessDelivery: Boolean?,

    @SerializedName("sequence")
    val sequence: Int?,

    @SerializedName("client_order_id")
    val clientOrderId: String?,

    @SerializedName("is_packages_delivered_client_id_verification_required")
    val isClientOrderIdVerificationRequired: Boolean?,

    @SerializedName("contact_persone")
    val contactPersone: String?,
    @SerializedName("phone")
    val phone: String?,
    @SerializedName("masked_phone")
    val maskedPhone: String?,
    @SerializedName("substitute_radius_meters")
    val substituteRadiusMeters: Int?,
    @SerializedName("finished")
    val finished: Boolean?,
    @SerializedName("is_client")
    val isClient: Boolean?,
    @SerializedName("is_execution_started")
    val isExecutionStarted: Boolean?,
    @SerializedName("visited_datetime")
    val visitedDatetime: String?,

    @SerializedName("note")
    val note: String?,
    @SerializedName("taking_amount")
    val takingAmount: String?,
    @SerializedName("buyout_amount")
    val buyoutAmount: String?,

    @SerializedName("lateness_minutes")
    val latenessMinutes: Int?,
    @SerializedName("lateness_penalty_amount")
    val latenessPenaltyAmount: String?,

    @SerializedName("weight")
    val weight: Int?,
    @SerializedName("courier_duration_seconds")
    val courierDurationSeconds: Int?,

    @SerializedName("is_cod_cash_voucher_required")
    val isCodCashVoucherRequired: Boolean?,
    @SerializedName("cod_payment_types")
    val codPaymentTypes: List<String>?,
    @SerializedName("is_pack_id_verification_required")
    val isPackIdVerificationRequired: Boolean?,

    @SerializedName("worksheet_required")
    val worksheetRequired: Boolean?,
    @SerializedName("recipient_document_required")
    val recipientDocumentRequired: Boolean?,

    @SerializedName("checkin_methods")
    val checkInMethods: List<String>?,

    @SerializedName("floor_number")
    val floorNumber: String?,
    @SerializedName("apartment_number")
    val apartmentNumber: String?,
    @SerializedName("is_order_payment_here")
    val isOrderPaymentHere: Boolean?,
    @SerializedName("packages")
    val packages: List<PackageDto>?,

    @SerializedName("arrival_datetime")
    val arrivalDatetime: String?,
    @SerializedName("start_free_waiting_datetime")
    val startFreeWaitingDatetime: String?,
    @SerializedName("start_paid_waiting_datetime")
    val startPaidWaitingDatetime: String?,
    @SerializedName("wait_compensation_fee_amount")
    val waitCompensationFeeAmount: String?,
    @SerializedName("wait_compensation_fee_amount_pnt")
    val waitCompensationFeeAmountPnt: String?,
    @SerializedName("invisible_mile_hints")
    val invisibleMileHints: List<InvisibleMileHintDto>?,
    @SerializedName("is_start_point_execution_allowed")
    val isStartPointExecutionAllowed: Boolean?,
    @SerializedName("entrance_number")
    val entranceNumber: String?,
    @SerializedName("intercom_code")
    val intercomCode: String?,
    @SerializedName("loyalty_card_number")
    val loyaltyCardNumber: String?,
    @SerializedName("loyalty_card_image_url")
    val loyaltyCardImageUrl: String?,
    @SerializedName("invisible_mile_navigation_instructions")
    val invisibleMileNavigationInstructions: String?,

    @SerializedName("start_execution_timer_start_datetime")
    val startExecutionTimerStartDatetime: String?,
    @SerializedName("start_execution_timer_finish_datetime")
    val startExecutionTimerFinishDatetime: String?,
    @SerializedName("start_execution_penalty_fee_amount")
    val startExecutionPenaltyFeeAmount: String?,

    @SerializedName("is_courier_datetime_window_shown")
    val isCourierDatetimeWindowShown: Boolean?,
    @SerializedName("editable_fields")
    val editableFields: List<String>?,
    @SerializedName("is_delete_allowed")
    val isDeleteAllowed: Boolean?,

    @SerializedName("route_polyline")
    val routePolyline: List<GeoPointDto>?,

    @SerializedName("ui_components")
    val uiComponents: UiComponents?,
) {

    // One entry of the packages list. A missing items_count gives null rather than zero.
    // item_payment_amount stays a string, so any arithmetic on it needs a parse step elsewhere.
    data class PackageDto(
        @SerializedName("ware_code")
        val wareCode: String?,
        @SerializedName("description")
        val description: String?,
        @SerializedName("items_count")
        val itemsCount: Int?,
        @SerializedName("item_payment_amount")
        val itemPaymentAmount: String?,
    )

    // One entry of invisible_mile_hints. The id and the photo URL are read separately, so either
    // can be null while the other is set.
    data class InvisibleMileHintDto(
        @SerializedName("invisible_mile_hint_id")
        val invisibleMileHintId: Int?,
        @SerializedName("invisible_mile_hint_photo_url")
        val invisibleMileHintPhotoUrl: String?,
    )

    // One vertex of routePolyline. Gson fills the List in the order of the JSON array, so that
    // order is the path order. Latitude and longitude are separately nullable, so code that draws
    // the line must handle a point with only one coordinate.
    data class GeoPointDto(
        @SerializedName("latitude")
        val latitude: Double?,
        @SerializedName("longitude")
        val longitude: Double?,
    )

    // Wraps the ui_components object. Only point_navigation is mapped, and Gson skips any other
    // keys inside that object.
    data class UiComponents(
        @SerializedName("point_navigation")
        val pointNavigation: PointNavigationDto?,
    ) {
        /**
         * Display data for point navigation. The background colour is kept as the raw string sent.
         * secondary_text is read as a nested ApiTemplateDto object, not as plain text. This
         * address is read from its own key and is independent of PointDto.address, so the two can
         * differ or be null separately.
         */
        data class PointNavigationDto(
            @SerializedName("icon_name")
            val iconName: String?,
            @SerializedName("primary_text")
            val primaryText: String?,
            @SerializedName("primary_text_background_color")
            val primaryTextBackgroundColor: String?,
            @SerializedName("secondary_text")
            val secondaryText: ApiTemplateDto?,
            @SerializedName("address")
            val address: String?,
        )
    }
}
