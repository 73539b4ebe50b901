/*
 * Sends a signature check-in by mapping CheckInWithSignature fields onto a
 * CheckInWithSignatureRequest and calling the API. The base class calls `sendCheckIn` from
 * `submit`, and the cast there holds because the constructor accepts only CheckInWithSignature.
 * The signature bytes are Base64-encoded without padding or line breaks.
 */
package ru.mibetec.model.checkin.local

import android.util.Base64
import app.checkin.CheckInApi
import app.checkin.CheckInResponse
import app.checkin.CheckInWithSignatureRequest
import dates.formatApiDateTime
import io.reactivex.Single
import ru.mibetec.model.checkin.local.CheckIn.CheckInWithSignature

internal class SignatureCheckInOfflineRequest(
	checkIn: CheckInWithSignature, private val api: CheckInApi,
	isFailedAtLeastOnce: Boolean = false
) : CheckInOfflineRequest(checkIn, isFailedAtLeastOnce) {

	override fun sendCheckIn(checkIn: CheckIn): Single<CheckInResponse> {
		return sendSignatureCheckIn(checkIn as CheckInWithSignature)
	}

	fun sendSignatureCheckIn(checkIn: CheckInWithSignature): Single<CheckInResponse> {
		// As with photos, the comment is sent as `recipientPosition` and the rating as
		// `paidWaitCompensationMinutes`.
		return api.checkInWithSignature(
			CheckInWithSignatureRequest(
				orderId = checkIn.orderId,
				pointId = checkIn.pointId,
				checkInDateTime = formatApiDateTime(checkIn.checkInDateTime),
				lat = checkIn.latitude,
				lon = checkIn.longitude,
				recipientFullName = checkIn.recipientName,
				recipientPosition = checkIn.comment,
				paidWaitCompensationMinutes = checkIn.rating,
				signatureBase64 = Base64.encodeToString(checkIn.signature, Base64.NO_PADDING or Base64.NO_WRAP)
			)
		)
	}
}
