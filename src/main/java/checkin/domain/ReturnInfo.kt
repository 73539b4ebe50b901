package checkin.domain

import org.joda.time.DateTime

/**
 * Where and when a parcel that could not be delivered goes back, as a failed delivery reports it
 * (the return options screen fills it; each part is sent only when the check-in issue allows it).
 */
data class ReturnInfo(
    val returnAddress: String?,
    val returnStartDatetime: DateTime?,
    val returnFinishDatetime: DateTime?
)
