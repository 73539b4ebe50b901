/*
 * Immutable snapshot of the server-provided app settings (intervals, thresholds, rewards, feature
 * flags and document URLs), built by the DTO mapper. The three mutable lists declared in the body
 * sit outside the primary constructor. The generated equals, hashCode, toString and copy therefore
 * ignore them, and they must be assigned after construction.
 */
package ru.mibetec.model.appconfig.server.local

import java.math.BigDecimal
import org.joda.time.Duration

data class AppServerConfig(
    val id: Long,
    val appMinVersion: Int,
    val verificationSmsResendInterval: Int,
    val dispatchSmsCodeResendInterval: Int,
    val timeToShowLatePointTimerMinutes: Int,
    val timeToShowOrderAbandonCriticalMinutes: Int,
    val timeToShowOrderAbandonWarningMinutes: Int,
    val feeFreeWithdrawLimit: BigDecimal?,
    val maxCheckinDistanceMeters: Int,
    val isAllowedToChangeWaitingTime: Boolean,
    val isReferralProgramEnabled: Boolean,
    val promoFirstOrderReward: Int,
    val promoFifthOrderReward: Int,
    val promoRegistrationReward: Int,
    val availableOrdersRefreshIntervalMilliseconds: Int,
    val codPaymentLinkSmsResendIntervalSeconds: Int,
    val isNeedAskDocsSelfEmploymentInRegistration: Boolean,
    val orderBatchesListVisibilityMode: OrderBatchesListVisibilityMode?,
    val maxDistanceFromPointForPaidWaitingMeters: Long?,
    val backpackPublicOfferUrl: String?,
    val isOrderFiltersLogicEnabled: Boolean,
    val isApiBasedDirectGeocodingEnabled: Boolean,
    val isApiBasedReverseGeocodingEnabled: Boolean,
    val balanceTopUpInstructionsUrl: String?,
    val timeslotInstructionsUrl: String?,
    val eulaUrl: String,
    val privacyPolicyUrl: String,
    val isPreferredDistrictAfterCourierRegistrationRequired: Boolean,
    val ratingChangeStatementUrl: String?,
    val weekStart: WeekStart,
    val isAskingCourierAgreeToReceiveMarketingNotificationsEnabled: Boolean,
    val agreementToReceiveMarketingNotificationsUrl: String,
    val minTimeBetweenUpdateDeviceInfoSeconds: Long,
    val geoCodingQueryLength: Int
) {

    // Starts empty and is not carried over by copy(), so it must be reassigned on every new or
    // copied instance; the same holds for the next two lists.
    var orderBatchFilters: List<CourierInstruction> = emptyList()

    var courierCities: List<RequestBalanceRule> = emptyList()

    var districtList: List<TopUpBalanceMethod> = emptyList()

    // Rebuilds a Joda Duration from the stored second count on every read; for example, 60 gives a
    // 60-second Duration.
    val verificationSmsResendDuration: Duration
        get() = Duration.standardSeconds(verificationSmsResendInterval.toLong())

    // Same seconds-to-Duration conversion, applied to the dispatch code interval.
    val dispatchSmsCodeResendDuration: Duration
        get() = Duration.standardSeconds(dispatchSmsCodeResendInterval.toLong())
}
