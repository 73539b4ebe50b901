/*
 * Gson-mapped request body that sends one code id under the JSON key "code_id".
 */
package app.partner2

import com.google.gson.annotations.SerializedName

internal data class PartnerRequestIdReq(
	@SerializedName("code_id") val cid: Long
)
