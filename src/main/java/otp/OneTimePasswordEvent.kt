package otp

/**
 * A one-time password that arrived by push while the sign-in flow was open.
 */
data class OneTimePasswordEvent(val code: String)
