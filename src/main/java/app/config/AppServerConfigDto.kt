/*
 * Describes the app configuration the server sends, which Gson builds from JSON by mapping each
 * snake_case key to a camelCase property through @SerializedName. Nested lists reuse the smaller
 * DTOs for courier instructions, request balance rules and top-up methods. Data flows from
 * ConfigService.queryConfig, which performs GET config, into ConfigResponse, whose config field
 * holds this object. The class only holds values and has no logic of its own, so any default for a
 * missing key, unit conversion or parsing of string values must be done by the code that reads it.
 */
package app.config

import com.google.gson.annotations.SerializedName

data class AppServerConfigDto(
    @SerializedName("app_min_version") val appMinVersion: String?,
    @SerializedName("courier_instructions") val courierInstructions: List<CourierInstructionDto>?,
    @SerializedName("verification_sms_resend_interval_seconds") val verificationSmsResendInterval: Int?,
    @SerializedName("min_allowed_interval_between_send_checkin_code_seconds") val dispatchSmsCodeResendInterval: Int?,
    @SerializedName("time_to_show_late_point_timer_minutes") val timeToShowLatePointTimerMinutes: Int?,
    @SerializedName("time_to_show_order_abandon_critical_minutes") val timeToShowOrderAbandonCriticalMinutes: Int?,
    @SerializedName("time_to_show_order_abandon_warning_minutes") val timeToShowOrderAbandonWarningMinutes: Int?,
    @SerializedName("request_balance_rules") val requestBalanceRules: List<RequestBalanceRuleDto>?,
    @SerializedName("fee_free_withdraw_limit") val feeFreeWithdrawLimit: String?,
    @SerializedName("max_distance_for_checkin_point_meters") val maxCheckInDistanceMeters: Int?,
    @SerializedName("is_courier_allowed_change_point_waiting") val isAllowedToChangeWaitingTime: Boolean?,
    @SerializedName("is_referral_program_enabled") val isReferralProgramEnabled: Boolean?,
    @SerializedName("rewards_courier_first_referral_order") val promoFirstOrderReward: Int?,
    @SerializedName("rewards_courier_fifth_referral_order") val promoFifthOrderReward: Int?,
    @SerializedName("rewards_courier_registration") val promoRegistrationReward: Int?,
    @SerializedName("orders_enable_manual_refresh_interval_milliseconds") val availableOrdersRefreshIntervalMilliseconds: Int?,
    @SerializedName("balance_top_up_methods") val topUpBalanceMethods: List<TopUpBalanceMethodDto>?,
    @SerializedName("cod_payment_link_sms_resend_interval_seconds") val codPaymentLinkSmsResendIntervalSeconds: Int?,
    @SerializedName("is_need_ask_docs_self_employment_in_registration") val isNeedAskDocsSelfEmploymentInRegistration: Boolean?,
    @SerializedName("order_batches_list_visibility_mode") val orderBatchesListVisibilityMode: String?,
    @SerializedName("max_distance_from_point_for_paid_waiting_meters") val maxDistanceFromPointForPaidWaitingMeters: Long?,
    @SerializedName("backpack_public_offer_url") val backpackPublicOfferUrl: String?,
    @SerializedName("is_courier_order_filters_logic_enabled") val isOrderFiltersLogicEnabled: Boolean?,
    @SerializedName("is_api_based_direct_geocoding_enabled") val isApiBasedDirectGeocodingEnabled: Boolean,
    @SerializedName("is_api_based_reverse_geocoding_enabled") val isApiBasedReverseGeocodingEnabled: Boolean,
    @SerializedName("orders_hidden_reason_courier_balance_is_below_minimum_instructions_url") val balanceTopUpInstructionsUrl: String?,
    @SerializedName("timeslot_instruction_url") val timeslotInstructionsUrl: String?,
    @SerializedName("eula_url") val eulaUrl: String?,
    @SerializedName("privacy_policy_url") val privacyPolicyUrl: String?,
    @SerializedName("is_asking_courier_agree_to_receive_marketing_notifications_enabled") val isAskingCourierAgreeToReceiveMarketingNotificationsEnabled: Boolean?,
    @SerializedName("point_rules_url") val pointRulesUrl: String?,
    @SerializedName("week_start_day") val weekStartDay: String?,
    @SerializedName("agreement_to_receive_marketing_notifications_url") val agreementToReceiveMarketingNotificationsUrl: String?,
    @SerializedName("is_preferred_district_after_courier_registration_required") val isPreferredDistrictAfterCourierRegistrationRequired: Boolean?,
    @SerializedName("min_time_between_courier_update_device_info_seconds") val minTimeBetweenUpdateDeviceInfoSeconds: Long?,
    @SerializedName("number_letters_to_start_geo_suggest") val lettersCountToStartGeoSuggest: Int?,
)
