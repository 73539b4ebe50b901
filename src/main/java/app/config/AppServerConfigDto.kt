package app.config

import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field except the two geocoding flags is nullable, so a key the server omits must be
 * treated as unset rather than as zero or false. The wire key is the annotation string, not the
 * property name: renaming a property is harmless, but editing a key string breaks the mapping.
 * Several names drop the unit their key carries, e.g. dispatchSmsCodeResendInterval is in seconds,
 * so a value of 90 means 90 seconds. Other keys use minutes, milliseconds or meters. Money limits
 * arrive as strings and need parsing before arithmetic.
 */
data class AppServerConfigDto(
    @c_2("app_min_version") val appMinVersion: String?,
    @c_2("courier_instructions") val courierInstructions: List<CourierInstructionDto>?,
    @c_2("verification_sms_resend_interval_seconds") val verificationSmsResendInterval: Int?,
    @c_2("min_allowed_interval_between_send_checkin_code_seconds") val dispatchSmsCodeResendInterval: Int?,
    @c_2("time_to_show_late_point_timer_minutes") val timeToShowLatePointTimerMinutes: Int?,
    @c_2("time_to_show_order_abandon_critical_minutes") val timeToShowOrderAbandonCriticalMinutes: Int?,
    @c_2("time_to_show_order_abandon_warning_minutes") val timeToShowOrderAbandonWarningMinutes: Int?,
    @c_2("request_balance_rules") val requestBalanceRules: List<RequestBalanceRuleDto>?,
    @c_2("fee_free_withdraw_limit") val feeFreeWithdrawLimit: String?,
    @c_2("max_distance_for_checkin_point_meters") val maxCheckInDistanceMeters: Int?,
    @c_2("is_courier_allowed_change_point_waiting") val isAllowedToChangeWaitingTime: Boolean?,
    @c_2("is_referral_program_enabled") val isReferralProgramEnabled: Boolean?,
    @c_2("rewards_courier_first_referral_order") val promoFirstOrderReward: Int?,
    @c_2("rewards_courier_fifth_referral_order") val promoFifthOrderReward: Int?,
    @c_2("rewards_courier_registration") val promoRegistrationReward: Int?,
    @c_2("orders_enable_manual_refresh_interval_milliseconds") val availableOrdersRefreshIntervalMilliseconds: Int?,
    @c_2("balance_top_up_methods") val topUpBalanceMethods: List<TopUpBalanceMethodDto>?,
    @c_2("cod_payment_link_sms_resend_interval_seconds") val codPaymentLinkSmsResendIntervalSeconds: Int?,
    @c_2("is_need_ask_docs_self_employment_in_registration") val isNeedAskDocsSelfEmploymentInRegistration: Boolean?,
    @c_2("order_batches_list_visibility_mode") val orderBatchesListVisibilityMode: String?,
    @c_2("max_distance_from_point_for_paid_waiting_meters") val maxDistanceFromPointForPaidWaitingMeters: Long?,
    @c_2("backpack_public_offer_url") val backpackPublicOfferUrl: String?,
    @c_2("is_courier_order_filters_logic_enabled") val isOrderFiltersLogicEnabled: Boolean?,
    @c_2("is_api_based_direct_geocoding_enabled") val isApiBasedDirectGeocodingEnabled: Boolean,
    @c_2("is_api_based_reverse_geocoding_enabled") val isApiBasedReverseGeocodingEnabled: Boolean,
    @c_2("orders_hidden_reason_courier_balance_is_below_minimum_instructions_url") val balanceTopUpInstructionsUrl: String?,
    @c_2("timeslot_instruction_url") val timeslotInstructionsUrl: String?,
    @c_2("eula_url") val eulaUrl: String?,
    @c_2("privacy_policy_url") val privacyPolicyUrl: String?,
    @c_2("is_asking_courier_agree_to_receive_marketing_notifications_enabled") val isAskingCourierAgreeToReceiveMarketingNotificationsEnabled: Boolean?,
    @c_2("point_rules_url") val pointRulesUrl: String?,
    @c_2("week_start_day") val weekStartDay: String?,
    @c_2("agreement_to_receive_marketing_notifications_url") val agreementToReceiveMarketingNotificationsUrl: String?,
    @c_2("is_preferred_district_after_courier_registration_required") val isPreferredDistrictAfterCourierRegistrationRequired: Boolean?,
    @c_2("min_time_between_courier_update_device_info_seconds") val minTimeBetweenUpdateDeviceInfoSeconds: Long?,
    @c_2("number_letters_to_start_geo_suggest") val lettersCountToStartGeoSuggest: Int?,
)
