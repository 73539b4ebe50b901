/*
 * Wraps a failed upload's cause with its API code and the resend flag that `submit` sets.
 */
package ru.mibetec.model.checkin.local

import ru.mibetec.base.model.network.error.ApiErrorCode

internal class OfflineRequestException(
	cause: Throwable,
	val apiErrorCode: ApiErrorCode,
	val canBeResent: Boolean
) : Exception(cause)
