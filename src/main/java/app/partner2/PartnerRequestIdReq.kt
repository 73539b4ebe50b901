package app.partner2

import ib.c_2

/**
 * Carries the code_id taken from PartnerRequestDto.cid.
 */
internal data class PartnerRequestIdReq(
	@c_2("code_id") val cid: Long
)
