/*
 * Sends a photo check-in by mapping CheckInWithPhoto fields onto a CheckInWithPhotoRequest and
 * calling the API. The base class calls `sendCheckIn` from `submit`, and the cast there holds
 * because the constructor accepts only CheckInWithPhoto. The photo bytes are Base64-encoded
 * without padding or line breaks.
 */
package ru.mibetec.model.checkin.local

import android.util.Base64
import app.checkin.CheckInApi
import app.checkin.CheckInResponse
import app.checkin.CheckInWithPhotoRequest
import dates.formatApiDateTime
import io.reactivex.Single
import ru.mibetec.model.checkin.local.CheckIn.CheckInWithPhoto

internal class PhotoCheckInOfflineRequest(
	checkIn: CheckInWithPhoto, private val api: CheckInApi,
	isFailedAtLeastOnce: Boolean = false
) : CheckInOfflineRequest(checkIn, isFailedAtLeastOnce) {

	override fun sendCheckIn(checkIn: CheckIn): Single<CheckInResponse> {
		return sendPhotoCheckIn(checkIn as CheckInWithPhoto)
	}

	fun sendPhotoCheckIn(checkIn: CheckInWithPhoto): Single<CheckInResponse> {
		// The comment goes to `recipientPosition` and the rating to `paidWaitCompensationMinutes`,
		// so the two models' field names differ.
		return api.checkInWithPhoto(
			CheckInWithPhotoRequest(
				orderId = checkIn.orderId,
				pointId = checkIn.pointId,
				checkInDateTime = formatApiDateTime(checkIn.checkInDateTime),
				lat = checkIn.latitude,
				lon = checkIn.longitude,
				recipientFullName = checkIn.recipientName,
				recipientPosition = checkIn.comment,
				paidWaitCompensationMinutes = checkIn.rating,
				placePhotoBase64 = Base64.encodeToString(checkIn.photo, Base64.NO_PADDING or Base64.NO_WRAP)
			)
		)
	}
}
