/*
 * Data class event recording that a verification code was requested, carrying the confirmation
 * transport, experiment segment, authorization id and VPN flag.
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.AnalyticsParam
import ru.mibetec.model.shared.registration.ConfirmationTransport
import ru.mibetec.model.shared.registration.VerificationSpec

data class VerificationCodeRequestedEvent(
    @AnalyticsParam("notification_type") val transport: ConfirmationTransport,
    @AnalyticsParam("experiment_segment") val segment: Int?,
    @AnalyticsParam("authorization_id") val authorizationId: String,
    @AnalyticsParam("is_vpn_used") val isVpnUsed: Boolean
) : Event("verification_code_requested") {
    /**
     * Builds the event from a VerificationSpec by copying its transport and segment.
     */
    constructor(
        spec: VerificationSpec,
        authorizationId: String,
        vpnUsed: Boolean
    ) : this(
        transport = spec.transport,
        segment = spec.segment,
        authorizationId = authorizationId,
        isVpnUsed = vpnUsed
    )

    /**
     * Replaces the generated data class output, so the text starts with "Requested(" instead of
     * the class name.
     */
    override fun toString(): String =
        "Requested(transport=$transport, segment=$segment, authorizationId=$authorizationId, isVpnUsed=$isVpnUsed)"
}
