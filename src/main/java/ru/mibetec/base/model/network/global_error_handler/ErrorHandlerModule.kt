package ru.mibetec.base.model.network.global_error_handler

/**
 * Provides the app's one handler of global API errors.
 */
class ErrorHandlerModule {

    fun createGlobalErrorHandler(): GlobalErrorHandlerContract = GlobalErrorHandler()
}
