/*
 * Outcome of checking a verification code: success, or a failure that carries the API error and
 * the number and code that were checked.
 */
package verification

import ru.mibetec.base.model.network.error.ApiError
import ru.mibetec.base.model.network.error.ApiErrorCode

sealed class CheckCodeResult {
    object Success : CheckCodeResult()

    data class Failure(
        val error: ApiError,
        val number: String,
        val code: String
    ) : CheckCodeResult() {
        /**
         * A null error code falls back to UNKNOWN_ERROR, so this is never null.
         */
        val errorCode: ApiErrorCode = error.code ?: ApiErrorCode.UNKNOWN_ERROR
    }
}
