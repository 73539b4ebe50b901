package app.bankcard

import com.google.gson.annotations.SerializedName as c_2

/**
 * All three URLs are nullable, so callers must handle any of them being absent.
 */
data class BankCardBindingPageDto(
	@c_2("binding_form_url") val formUrl: String?,
	@c_2("binding_redirect_success_url") val successUrl: String?,
	@c_2("binding_redirect_fail_url") val failUrl: String?
)
