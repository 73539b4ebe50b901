/*
 * Holds a selfie verification status and a remaining-attempt count that may be null; status names
 * must match server strings, ignoring case.
 */
package ru.mibetec.model.account_security.local

data class SecuritySelfieState(
    val status: Status,
    val attemptsRemaining: Int?
) {
    enum class Status {
        NEED_TAKE_SELFIE,
        AWAITING_AUTOMATIC_DECISION,
        AWAITING_MANUAL_DECISION,
        PASSED,
        FAILED
    }
}
