package ru.mibetec.ui.account_security.security_selfie.failed

/**
 * Texts of the failed security check screen; cta is the log-out button's title.
 */
data class FailedState(
    val title: String,
    val supportMessage: String,
    val cta: String,
)
