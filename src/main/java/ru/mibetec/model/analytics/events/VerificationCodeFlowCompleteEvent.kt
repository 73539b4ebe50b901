/*
 * Defines the verification_code_flow_complete analytics event, identified only by the
 * authorization id.
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.AnalyticsParam

data class VerificationCodeFlowCompleteEvent(
    @AnalyticsParam("authorization_id") val authorizationId: String,
) : Event("verification_code_flow_complete") {

    /**
     * Gives the shorter FlowComplete(...) text instead of the data-class default.
     */
    override fun toString(): String = "FlowComplete(authorizationId=$authorizationId)"
}
