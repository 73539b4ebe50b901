package app.partner2

import com.google.gson.annotations.SerializedName as c_2

/**
 * Carries the code_id taken from PartnerRequestDto.cid.
 */
internal data class PartnerRequestIdReq(
	@c_2("code_id") val cid: Long
)
