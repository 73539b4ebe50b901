/*
 * Dispatches API error codes to registered callbacks and reports whether any of them asked for a
 * retry. Callbacks can be added or removed while a dispatch is running, because each iteration of
 * the copy-on-write set works on a snapshot.
 */
package ru.mibetec.base.model.network.global_error_handler

import java.util.concurrent.CopyOnWriteArraySet
import okhttp3.Request
import ru.mibetec.base.model.network.global_error_handler.GlobalErrorHandlerContract.Action
import ru.mibetec.base.model.network.global_error_handler.GlobalErrorHandlerContract.ErrorCallback
import ru.mibetec.base.model.network.error.ApiErrorCode

class GlobalErrorHandler : GlobalErrorHandlerContract {

    private val callbacks = CopyOnWriteArraySet<ErrorCallback>()

    init {
        instance = this
    }

    override fun handleErrorResponse(request: Request, errors: Set<ApiErrorCode>): Action {
        // Errors are visited in set order, and for each error the callbacks are asked in the order
        // they were added. The lazy sequences stop at the first result that is not NO_ACTION, so
        // later callbacks and later errors are not consulted. With an empty error set or no
        // callbacks, the result is NO_ACTION.
        return errors.asSequence().map { error ->
            callbacks.asSequence()
                .map { it.handleError(request, error) }
                .firstOrNull { it != Action.NO_ACTION }
                ?: Action.NO_ACTION
        }.firstOrNull { it != Action.NO_ACTION } ?: Action.NO_ACTION
    }

    override fun registerCallback(callback: ErrorCallback) {
        callbacks.add(callback)
    }

    override fun unregisterCallback(callback: ErrorCallback) {
        callbacks.remove(callback)
    }

    companion object {
        private var instance: GlobalErrorHandlerContract? = null
    }
}
