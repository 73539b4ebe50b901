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
		// The cast holds because the constructor accepts only CheckInWithPhoto.
		return sendPhotoCheckIn(checkIn as CheckInWithPhoto)
	}

	fun sendPhotoCheckIn(checkIn: CheckInWithPhoto): Single<CheckInResponse> {
		// The photo goes last, as Base64 with no padding or line breaks; it is passed
		// positionally, so it must stay after rating.
		return api.checkInWithPhoto(
			CheckInWithPhotoRequest(
				orderId = checkIn.orderId,
				pointId = checkIn.pointId,
				checkInAt = formatApiDateTime(checkIn.checkInDateTime),
				latitude = checkIn.latitude,
				longitude = checkIn.longitude,
				recipient = checkIn.recipientName,
				comment = checkIn.comment,
				rating = checkIn.rating,
				Base64.encodeToString(checkIn.photo, Base64.NO_PADDING or Base64.NO_WRAP)
			)
		)
	}
}
