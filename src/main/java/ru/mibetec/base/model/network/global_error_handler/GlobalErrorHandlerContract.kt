/*
 * Declares how API error codes are routed to pluggable callbacks, each of which answers with an
 * Action that tells the caller whether to retry the request.
 */
package ru.mibetec.base.model.network.global_error_handler

import okhttp3.Request
import ru.mibetec.base.model.network.error.ApiErrorCode

interface GlobalErrorHandlerContract {
    enum class Action {
        NO_ACTION,
        RETRY
    }

    interface ErrorCallback {
        fun handleError(request: Request, error: ApiErrorCode): Action
    }

    fun handleErrorResponse(request: Request, errors: Set<ApiErrorCode>): Action

    fun registerCallback(callback: ErrorCallback)

    fun unregisterCallback(callback: ErrorCallback)
}
