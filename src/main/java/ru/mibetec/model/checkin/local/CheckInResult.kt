package ru.mibetec.model.checkin.local

import ru.mibetec.base.model.templates.local.ApiTemplate
import ru.mibetec.model.order.local.Order

/**
 * Check-In result.
 *
 * @param order Updated order if exists.
 * @param ratingNotification Rating notification if needed.
 */
data class CheckInResult(
	val order: Order?,
	val ratingNotification: RatingNotification?
) {
	/**
	 * Both templates are nullable, so a notification may hold only a title or only a body.
	 */
	data class RatingNotification(
		val title: ApiTemplate?,
		val body: ApiTemplate?
	)
}
