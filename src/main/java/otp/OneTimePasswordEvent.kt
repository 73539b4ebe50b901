package otp

import com.zenberel.delivery.ui.authorization.verify.models.PhoneCode

/**
 * A one-time password that arrived by push while the sign-in flow was open.
 */
data class OneTimePasswordEvent(val code: PhoneCode.ValidPhoneCode)
