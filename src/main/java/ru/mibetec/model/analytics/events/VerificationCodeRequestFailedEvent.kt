/*
 * Defines the verification_code_request_failed analytics event with the API error code, the
 * authorization id and whether a VPN was in use.
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.model.analytics.AnalyticsParam

/**
 * The code property is reported under the key error.
 */
data class VerificationCodeRequestFailedEvent(
    @AnalyticsParam("error") val code: ApiErrorCode,
    @AnalyticsParam("authorization_id") val authorizationId: String,
    @AnalyticsParam("is_vpn_used") val isVpnUsed: Boolean,
) : Event("verification_code_request_failed") {

    /**
     * Prints as RequestFailed(...) with all three values.
     */
    override fun toString(): String = "RequestFailed(code=$code, authorizationId=$authorizationId, isVpnUsed=$isVpnUsed)"
}
