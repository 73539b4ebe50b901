/*
 * Turns a thrown error into one of a closed set of singleton states, like ApiErrorAction but also
 * covering failures of manual order assignment.
 */
package network.errors

import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.model.network.error.ApiException

sealed class ApiErrorState {
    companion object {
        // Maps the first API error code to a state; non-API errors give null
        fun fromThrowable(throwable: Throwable): ApiErrorState? {
            return if (throwable is ApiException) {
                // Only the first code counts, and an empty code list makes first() throw;
                // UNABLE_TO_PERFORM has no branch here, so it maps to Unknown.
                when (throwable.error.codes.first()) {
                    ApiErrorCode.MANUAL_ORDER_ASSIGN_FAILED -> ManualOrderAssignFailed
                    ApiErrorCode.MANUAL_ASSIGN_MODE_DISABLED -> ManualAssignDisabled
                    ApiErrorCode.COURIER_HAS_NO_ACTIVE_CONTRACT -> NoActiveContract
                    ApiErrorCode.NETWORK_ERROR -> NetworkError
                    else -> Unknown
                }
            } else {
                null
            }
        }
    }

    object NetworkError : ApiErrorState()
    object NoActiveContract : ApiErrorState()
    object ManualAssignDisabled : ApiErrorState()
    object ManualOrderAssignFailed : ApiErrorState()
    object Generic : ApiErrorState()
    object Unknown : ApiErrorState()
}
