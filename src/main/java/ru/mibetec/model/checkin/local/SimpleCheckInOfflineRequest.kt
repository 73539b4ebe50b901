/*
 * Sends a simple check-in by mapping CheckInSimple's ids, time, coordinates and rating onto a
 * CheckInSimpleRequest. The base class calls `sendCheckIn` from `submit`, and the constructor
 * accepts only CheckInSimple, so the cast holds.
 */
package ru.mibetec.model.checkin.local

import app.checkin.CheckInApi
import app.checkin.CheckInResponse
import app.checkin.CheckInSimpleRequest
import dates.formatApiDateTime
import io.reactivex.Single
import ru.mibetec.model.checkin.local.CheckIn.CheckInSimple

internal class SimpleCheckInOfflineRequest(
	checkIn: CheckInSimple,
	private val api: CheckInApi,
	isFailedAtLeastOnce: Boolean = false
) : CheckInOfflineRequest(checkIn, isFailedAtLeastOnce) {

	override fun sendCheckIn(checkIn: CheckIn): Single<CheckInResponse> {
		return sendSimpleCheckIn(checkIn as CheckInSimple)
	}

	fun sendSimpleCheckIn(checkIn: CheckInSimple): Single<CheckInResponse> {
		// No recipient, comment or image is sent, and the rating is sent as
		// `paidWaitCompensationMinutes`.
		return api.checkInSimple(
			CheckInSimpleRequest(
				orderId = checkIn.orderId,
				pointId = checkIn.pointId,
				checkInDateTime = formatApiDateTime(checkIn.checkInDateTime),
				lat = checkIn.latitude,
				lon = checkIn.longitude,
				paidWaitCompensationMinutes = checkIn.rating
			)
		)
	}
}
