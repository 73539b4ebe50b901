package app.logging

import io.github.aakira.napier.LogLevel

abstract class Antilog {
    /**
     * Defaults to accepting everything; log never consults it, so any filtering happens before log
     * is called.
     */
    open fun isLoggable(priority: LogLevel, tag: String?): Boolean = true

    fun log(
        priority: LogLevel,
        tag: String?,
        throwable: Throwable?,
        message: String?
    ) {
        performLog(priority, tag, throwable, message)
    }

    protected abstract fun performLog(
        priority: LogLevel,
        tag: String?,
        throwable: Throwable?,
        message: String?
    )
}
