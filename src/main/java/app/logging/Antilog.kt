package app.logging

import io.github.aakira.napier.LogLevel

abstract class Antilog {
    /**
     * Defaults to accepting everything; log consults it and drops any message it rejects.
     */
    open fun isLoggable(priority: LogLevel, tag: String?): Boolean = true

    fun log(
        priority: LogLevel,
        tag: String?,
        throwable: Throwable?,
        message: String?
    ) {
        if (isLoggable(priority, tag)) {
            performLog(priority, tag, throwable, message)
        }
    }

    protected abstract fun performLog(
        priority: LogLevel,
        tag: String?,
        throwable: Throwable?,
        message: String?
    )
}
