/*
 * Models three kinds of check-in under one sealed interface: with a photo, with a signature, or
 * simple. Because the interface is sealed, a `when` over these types can be exhaustive. The photo
 * and signature kinds also carry a recipient name, a comment and raw image bytes. They are plain
 * classes rather than data classes, so `equals` compares identity.
 */
package ru.mibetec.model.checkin.local

import org.joda.time.DateTime

/**
 * Check-in data.
 */
internal sealed interface CheckIn {
	/**
	 * Every variant exposes these ids, and the offline request senders copy them unchanged into
	 * each API request.
	 */
	val orderId: String
	val pointId: String

	/**
	 * Check-in with photo.
	 */
	class CheckInWithPhoto(
		override val orderId: String,
		override val pointId: String,
		val checkInDateTime: DateTime,
		val latitude: Double?,
		val longitude: Double?,
		val recipientName: String?,
		val comment: String?,
		val rating: Int?,
		val photo: ByteArray
	) : CheckIn

	/**
	 * Check-in with signature.
	 */
	class CheckInWithSignature(
		override val orderId: String,
		override val pointId: String,
		val checkInDateTime: DateTime,
		val latitude: Double?,
		val longitude: Double?,
		val recipientName: String?,
		val comment: String?,
		val rating: Int?,
		val signature: ByteArray
	) : CheckIn

	/**
	 * Simple check-in.
	 */
	class CheckInSimple(
		override val orderId: String,
		override val pointId: String,
		val checkInDateTime: DateTime,
		val latitude: Double?,
		val longitude: Double?,
		val rating: Int?
	) : CheckIn
}
