/*
 * Converts the server DTO into AppServerConfig, replacing most missing optional fields with fixed
 * fallbacks so that every non-null domain field gets a value. Some fields pass through unchanged
 * or through helpers. The id is always zero, and a few DTO names differ from the target names.
 */
package ru.mibetec.model.appconfig.server.local

import app.config.AppServerConfigDto
import java.math.BigDecimal
import java.util.concurrent.TimeUnit
import ru.mibetec.base.utils.parseVersion

/**
 * Fallbacks are 60 s for the SMS resend intervals, 130 min for the late-point timer, 120 and 30
 * min for the abandon critical and warning times, 1500 m for check-in distance, 500 for the
 * first-order reward, 60 s for the COD link resend, 3 letters for the geo-suggest threshold and 24
 * h = 86400 s between device info updates. Most flags default to false. Week start is matched
 * case-insensitively, so "monday" gives MONDAY, and an unknown or missing value also falls back to
 * MONDAY. pointRulesUrl feeds ratingChangeStatementUrl.
 */
fun AppServerConfigDto.toAppServerConfig() = AppServerConfig(
    id = 0L,
    appMinVersion = parseVersion(appMinVersion),
    verificationSmsResendInterval = verificationSmsResendInterval ?: 60,
    dispatchSmsCodeResendInterval = dispatchSmsCodeResendInterval ?: 60,
    timeToShowLatePointTimerMinutes = timeToShowLatePointTimerMinutes ?: 130,
    timeToShowOrderAbandonCriticalMinutes = timeToShowOrderAbandonCriticalMinutes ?: 120,
    timeToShowOrderAbandonWarningMinutes = timeToShowOrderAbandonWarningMinutes ?: 30,
    feeFreeWithdrawLimit = feeFreeWithdrawLimit?.let(::BigDecimal),
    maxCheckinDistanceMeters = maxCheckInDistanceMeters ?: 1500,
    isAllowedToChangeWaitingTime = isAllowedToChangeWaitingTime ?: false,
    isReferralProgramEnabled = isReferralProgramEnabled ?: false,
    promoFirstOrderReward = promoFirstOrderReward ?: 500,
    promoFifthOrderReward = promoFifthOrderReward ?: 0,
    promoRegistrationReward = promoRegistrationReward ?: 0,
    availableOrdersRefreshIntervalMilliseconds = availableOrdersRefreshIntervalMilliseconds ?: 0,
    codPaymentLinkSmsResendIntervalSeconds = codPaymentLinkSmsResendIntervalSeconds ?: 60,
    isNeedAskDocsSelfEmploymentInRegistration = isNeedAskDocsSelfEmploymentInRegistration ?: false,
    orderBatchesListVisibilityMode = OrderBatchesListVisibilityMode.fromOrNull(orderBatchesListVisibilityMode),
    maxDistanceFromPointForPaidWaitingMeters = maxDistanceFromPointForPaidWaitingMeters,
    backpackPublicOfferUrl = backpackPublicOfferUrl,
    isOrderFiltersLogicEnabled = isOrderFiltersLogicEnabled ?: false,
    isApiBasedDirectGeocodingEnabled = isApiBasedDirectGeocodingEnabled,
    isApiBasedReverseGeocodingEnabled = isApiBasedReverseGeocodingEnabled,
    balanceTopUpInstructionsUrl = balanceTopUpInstructionsUrl,
    timeslotInstructionsUrl = timeslotInstructionsUrl,
    eulaUrl = eulaUrl ?: "",
    privacyPolicyUrl = privacyPolicyUrl ?: "",
    isPreferredDistrictAfterCourierRegistrationRequired = isPreferredDistrictAfterCourierRegistrationRequired ?: false,
    ratingChangeStatementUrl = pointRulesUrl,
    weekStart = weekStartDay?.let { name -> WeekStart.entries.firstOrNull { it.name.equals(name, ignoreCase = true) } } ?: WeekStart.MONDAY,
    isAskingCourierAgreeToReceiveMarketingNotificationsEnabled = isAskingCourierAgreeToReceiveMarketingNotificationsEnabled ?: false,
    agreementToReceiveMarketingNotificationsUrl = agreementToReceiveMarketingNotificationsUrl ?: "",
    minTimeBetweenUpdateDeviceInfoSeconds = minTimeBetweenUpdateDeviceInfoSeconds ?: TimeUnit.HOURS.toSeconds(24),
    geoCodingQueryLength = lettersCountToStartGeoSuggest ?: 3
)
