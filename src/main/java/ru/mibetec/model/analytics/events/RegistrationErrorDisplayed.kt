/*
 * Reports registration form errors shown to the user as one comma-joined error string plus a VPN
 * flag. It sends them to Firebase and PostHog, paired with "courier_registrationFormError_shown".
 * Two secondary constructors build that string, one from a list and one from an ApiError.
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.AnalyticsParam
import ru.mibetec.model.analytics.systems.AnalyticsSystemType
import ru.mibetec.base.model.network.error.ApiError
import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.utils.toLowerCaseUS

data class RegistrationErrorDisplayed(
    @AnalyticsParam("error_type") val errorType: String,
    @AnalyticsParam("is_vpn_used") val isVpnUsed: Boolean
) : Event(
    name = "registration_error_displayed",
    mapOf(AnalyticsSystemType.POSTHOG to "courier_registrationFormError_shown"),
    systems = listOf(
        AnalyticsSystemType.FIREBASE,
        AnalyticsSystemType.POSTHOG
    )
) {
    /**
     * Joins the names with commas, so ["phone", "email"] gives "phone,email"; an empty list gives
     * an empty string.
     */
    constructor(params: List<String>, isVpnUsed: Boolean) : this(
        errorType = params.toList().joinToString(","),
        isVpnUsed = isVpnUsed
    )

    constructor(apiError: ApiError, isVpnUsed: Boolean) : this(
        errorType = if (apiError.code == ApiErrorCode.INVALID_PARAMETERS) {
            // An INVALID_PARAMETERS error reports the keys of invalidParameters, not the codes.
            apiError.invalidParameters.keys.toList().joinToString(",")
        } else {
            // Any other error reports every code name, lowercased through toLowerCaseUS, so codes
            // FOO and BAR give "foo,bar".
            apiError.codes.map { it.name.toLowerCaseUS() }.toList().joinToString(",")
        },
        isVpnUsed = isVpnUsed
    )

    /**
     * Replaces the data class toString with an "ErrorDisplayed" label; equals and hashCode still
     * come from both constructor properties.
     */
    override fun toString(): String = "ErrorDisplayed(errorType=$errorType, isVpnUsed=$isVpnUsed)"
}
