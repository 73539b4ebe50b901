/*
 * Plain value holding an offline check-in's ids and its uploading and failed-before flags.
 */
package ru.mibetec.model.checkin.local

internal data class CheckInOfflineRequestSummary(
	val orderId: String,
	val pointId: String,
	val isUploading: Boolean,
	val isFailedAtLeastOnce: Boolean
)
