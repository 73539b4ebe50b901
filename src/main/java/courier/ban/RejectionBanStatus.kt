/*
 * Maps a reject-order response to a ban flag, treating null as not banned.
 */
package courier.ban

import app.ondemand.RejectOrderResponse

data class RejectionBanStatus(
    val isCourierBanned: Boolean
) {
    constructor(dto: RejectOrderResponse) : this(
        isCourierBanned = dto.isCourierBanned == true
    )
}
