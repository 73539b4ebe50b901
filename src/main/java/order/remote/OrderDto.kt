/*
 * Describes the JSON shape of an order as the remote API returns it, so that Gson can fill it by
 * reflection. OrderDto holds the flat order fields. Its nested classes model the sub-objects: the
 * commission breakdown, courier instructions, the ibox block and server-driven UI pieces, which
 * reuse ApiTemplateDto and DetailItemDto from the base model. There are no methods. Data flows one
 * way, from the parsed response into these classes, and any later mapping must handle every field
 * being absent.
 */
package order.remote

import com.google.gson.annotations.SerializedName
import ru.mibetec.base.model.templates.remote.ApiTemplateDto
import ru.mibetec.base.model.templates.remote.DetailItemDto

/**
 * Every property is nullable, so a key that is missing from the response or sent as JSON null
 * becomes null instead of failing the parse, and callers must supply their own defaults. Each
 * property is bound to its JSON key only by its SerializedName string. Renaming a Kotlin property
 * does not change what it reads, but editing the string does. Money values such as buyoutAmount,
 * takingAmount and the waiting and abandon fees are kept as String, so consumers do any number
 * parsing. Lists like orderAbandonMethods may also contain null elements.
 */
data class OrderDto(
    @SerializedName("order_id") val id: Long?,
    @SerializedName("status") val status: String?,
    @SerializedName("payment_method") val paymentMethod: String?,
    @SerializedName("vehicle_type_id") val vehicleTypeId: Int?,
    @SerializedName("matter") val matter: String?,
    @SerializedName("is_motobox_required") val isMotoboxRequired: Boolean?,

    @SerializedName("order_name") val orderName: String?,
    @SerializedName("version") val version: Int?,
    @SerializedName("is_denied") val isDenied: Boolean?,
    @SerializedName("deny_reason") val denyReason: String?, // причина отклонения
    @SerializedName("deny_reason_code") val denyReasonCode: String?, // код причины отклонения

    @SerializedName("list_currency") val listCurrency: String?,
    @SerializedName("buyout_amount") val buyoutAmount: String?,
    @SerializedName("detail_currency_to_hold") val detailCurrencyToHold: String?,

    @SerializedName("total_weight") val totalWeight: Int?,
    @SerializedName("total_weight_label") val totalWeightLabel: String?,

    @SerializedName("points") val points: List<PointDto>?,
    @SerializedName("require_loading") val requireLoading: Boolean?,

    @SerializedName("note") val note: String?,
    @SerializedName("note_for_courier") val noteForCourier: String?,
    @SerializedName("note_for_order") val noteForOrder: String?,
    @SerializedName("notes_for_matter") val notesForMatter: List<String>?,

    @SerializedName("phone") val phone: String?,
    @SerializedName("phone_alt") val phoneAlt: String?,
    @SerializedName("masked_phone") val maskedPhone: String?,
    @SerializedName("masked_phone_alt") val maskedPhoneAlt: String?,

    @SerializedName("contract_id") val contractId: Long?,

    @SerializedName("taking_amount") val takingAmount: String?,

    @SerializedName("public_client_name") val publicClientName: String?,

    @SerializedName("commission_details") val commissionDetails: CommissionDetailsDto?,
    @SerializedName("detail_points_to_balance") val detailPointsToBalance: String?,
    @SerializedName("detail_currency_from_client") val detailCurrencyFromClient: String?,
    @SerializedName("on_demand_currency_earnings") val onDemandCurrencyEarnings: String?,
    @SerializedName("on_demand_points_earnings") val onDemandPointsEarnings: String?,

    @SerializedName("is_buyout") val isBuyout: Boolean?,
    @SerializedName("is_backpayment_photo_required") val isBackpaymentPhotoRequired: Boolean?,

    @SerializedName("backpayment_details") val backpaymentDetails: String?,
    @SerializedName("backpayment_amount") val backpaymentAmount: String?,
    @SerializedName("backpayment_complete") val backpaymentComplete: Boolean?,

    @SerializedName("is_courier_cod_payment_photo_required") val isCourierCodPaymentPhotoRequired: Boolean?,
    @SerializedName("courier_cod_payment_amount") val courierCodPaymentAmount: String?,
    @SerializedName("courier_cod_payment_photo_url") val courierCodPaymentPhotoUrl: String?,

    @SerializedName("free_waiting_minutes") val freeWaitingMinutes: Int?,
    @SerializedName("paid_waiting_timespan_fee_amount_pnt") val paidWaitingTimespanFeeAmountPnt: String?,
    @SerializedName("paid_waiting_timespan_fee_amount") val paidWaitingTimespanFeeAmount: String?,
    @SerializedName("paid_waiting_timespan_minutes") val paidWaitingTimespanMinutes: Int?,
    @SerializedName("max_paid_waiting_minutes") val maxPaidWaitingMinutes: Int?,
    @SerializedName("is_client_tariff_waiting_compensation_hidden_from_courier") val isClientTariffWaitingCompensationHiddenFromCourier: Boolean?,
    @SerializedName("use_waiting_fee_in_order_payment") val useWaitingFeeInOrderPayment: Boolean?,

    @SerializedName("order_abandon_methods") val orderAbandonMethods: List<String?>?,
    @SerializedName("order_abandon_fee") val orderAbandonFee: String?,
    @SerializedName("order_abandon_seconds") val orderAbandonSeconds: Int?,
    @SerializedName("order_abandon_ban_duration_minutes") val orderAbandonBanDurationMinutes: Int?,

    @SerializedName("is_edit_order_allowed") val isEditOrderAllowed: Boolean?,
    @SerializedName("is_add_point_allowed") val isAddPointAllowed: Boolean?,
    @SerializedName("is_viewed_by_courier") val isViewedByCourier: Boolean?,
    @SerializedName("rating_from_courier") val ratingFromCourier: Int?,
    @SerializedName("comment_from_courier") val commentFromCourier: String?,

    @SerializedName("is_switching_to_external_navigator_allowed_for_available_orders") val isSwitchingToExternalNavigatorAllowedForAvailableOrders: Boolean?,
    @SerializedName("courier_order_instructions") val courierOrderInstructions: List<OrderInstructionDto>?,
    @SerializedName("is_order_changes_confirmation_required") val isOrderChangesConfirmationRequired: Boolean?,
    @SerializedName("should_hide_customer_block") val shouldHideCustomerBlock: Boolean?,
    @SerializedName("taxi_mode_activity_rating_change_order_accept") val taxiModeActivityRatingChangeOrderAccept: Int?,
    @SerializedName("taxi_mode_activity_rating_change_order_reject") val taxiModeActivityRatingChangeOrderReject: Int?,
    @SerializedName("taxi_mode_activity_rating_change_order_withdraw") val taxiModeActivityRatingChangeOrderWithdraw: Int?,
    @SerializedName("has_invoice") val hasInvoice: Boolean?,
    @SerializedName("is_taking_mode_enabled") val isTakingModeEnabled: Boolean?,
    @SerializedName("ibox") val ibox: TapToGoSpecDto?,
    @SerializedName("ui_components") val uiComponents: UiComponents?
) {


    // Parsed from the "ibox" key. The flag and the instruction text are nullable independently, so
    // a consumer must choose what to show when the flag is true but paymentInstruction is null, or
    // when the flag itself is missing.
    data class TapToGoSpecDto(
        @SerializedName("account_credentials") val accountCredentials: AccountCredentialsDto?,
        @SerializedName("should_show_payment_instruction_on_active_point") val shouldShowPaymentInstructionOnActivePoint: Boolean?, // Показывать ли payment_instruction на активной точке
        @SerializedName("payment_instruction") val paymentInstruction: String? // Что показывать на активной точке
    ) {
        /**
         * Holds the three strings found under "account_credentials". Each one may be null on its
         * own, and nothing here requires them to arrive together.
         */
        data class AccountCredentialsDto(
            @SerializedName("login") val login: String?,
            @SerializedName("secret_key") val secretKey: String?,
            @SerializedName("access_code") val accessCode: String?,
        )
    }

    // Splits the commission into a total, an itemised list and a to-pay amount. Entries in details
    // may be null, and the class does not check that the items add up to total, because all
    // amounts stay unparsed strings.
    data class CommissionDetailsDto(
        @SerializedName("total") val total: PaymentDetailsDto?,
        @SerializedName("details") val details: List<PaymentDetailsDto?>?,
        @SerializedName("to_pay") val toPay: PaymentDetailsDto?
    ) {
        /**
         * A title and amount pair, both plain strings. The same type serves for total, for every
         * details entry and for toPay, so one rendering routine can display all three.
         */
        data class PaymentDetailsDto(
            @SerializedName("title") val title: String?,
            @SerializedName("amount") val amount: String?
        )
    }

    // One courier instruction whose text arrives as HTML in contentHtml rather than plain text. A
    // null isImportant leaves the default to the consumer.
    data class OrderInstructionDto(
        @SerializedName("content_html") val contentHtml: String?,
        @SerializedName("is_important") val isImportant: Boolean?
    )

    // Groups the display blocks sent under "ui_components". Most values here are ApiTemplateDto or
    // DetailItemDto objects rather than plain strings, so rendering goes through those base-model
    // types. The list fields may hold null entries, which consumers have to skip.
    data class UiComponents(
        @SerializedName("courier_short_payment_details") val courierShortPaymentDetails: CourierShortPaymentDetailsDto?,
        @SerializedName("courier_full_payment_details") val courierFullPaymentDetails: List<PaymentDetailRowDto?>?,
        @SerializedName("order_details") val orderDetails: List<DetailItemDto?>?,
        @SerializedName("order_rating_motivation") val orderRatingMotivation: ApiTemplateDto?,
        @SerializedName("order_rating_changes") val orderRatingChanges: OrderRatingChangesDto?
    ) {
        /**
         * The compact payment summary, made of one payment row and one points row.
         * courierFullPaymentDetails carries the longer form as a list of the same row type.
         */
        data class CourierShortPaymentDetailsDto(
            @SerializedName("payment") val payment: PaymentDetailRowDto?,
            @SerializedName("points") val points: PaymentDetailRowDto?
        )

        /**
         * Rating change message split into a title template and a body template, either of which
         * may be null.
         */
        data class OrderRatingChangesDto(
            @SerializedName("title") val title: ApiTemplateDto?,
            @SerializedName("body") val body: ApiTemplateDto?
        )

        /**
         * One payment row where both title and amount are ApiTemplateDto templates, unlike the
         * plain strings in PaymentDetailsDto. Both the short and the full courier payment details
         * use this type.
         */
        data class PaymentDetailRowDto(
            @SerializedName("title") val title: ApiTemplateDto?,
            @SerializedName("amount") val amount: ApiTemplateDto?,
        )
    }
}
