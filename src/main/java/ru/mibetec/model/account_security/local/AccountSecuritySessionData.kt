/*
 * Carries one selfie session's phone number, verification code, spec and first-upload flag.
 */
package ru.mibetec.model.account_security.local

import ru.mibetec.model.shared.registration.VerificationSpec

data class AccountSecuritySessionData(
    val phoneNumber: String,
    val verificationCode: String,
    val verificationSpec: VerificationSpec,
    val isFirstUpload: Boolean
)
