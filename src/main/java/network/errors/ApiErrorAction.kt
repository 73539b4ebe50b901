/*
 * Turns a thrown error into one of a closed set of singleton actions, so callers can branch on a
 * sealed type instead of on raw error codes.
 */
package network.errors

import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.model.network.error.ApiException

sealed class ApiErrorAction {
    companion object {
        // Maps the first API error code to an action; non-API errors give null
        fun fromThrowable(throwable: Throwable): ApiErrorAction? {
            return if (throwable is ApiException) {
                // Only the first code counts; an empty code list makes first() throw instead of
                // yielding Unknown.
                when (throwable.error.codes.first()) {
                    ApiErrorCode.UNABLE_TO_PERFORM -> UnableToPerform
                    ApiErrorCode.COURIER_HAS_NO_ACTIVE_CONTRACT -> NoActiveContract
                    ApiErrorCode.NETWORK_ERROR -> NetworkError
                    else -> Unknown
                }
            } else {
                null
            }
        }
    }

    object NetworkError : ApiErrorAction()
    object NoActiveContract : ApiErrorAction()
    object ManualAssignDisabled : ApiErrorAction()
    object UnableToPerform : ApiErrorAction()
    object Unknown : ApiErrorAction()
}
