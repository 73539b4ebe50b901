package ru.mibetec.model.analytics.screens

/**
 * The repeated phone verification (a changed phone number, or a wrong code at registration).
 */
object RetryVerifyPhoneScreen : Screen("authorization", "retry_verify_phone")
