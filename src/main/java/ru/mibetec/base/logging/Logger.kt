/*
 * Forwards each call, many of them aliases of one another, to the Log, Log2 or app.logging.log
 * functions; @JvmStatic lets Java call Logger.d(...) directly instead of through INSTANCE. Nothing
 * is kept between calls, so the methods can be called in any order.
 */
package ru.mibetec.base.logging

import io.github.aakira.napier.LogLevel

/**
 * Static logging facade of the older code; every call goes through Log. The report* calls also
 * send the exception to crash reporting.
 */
object Logger {
    @JvmStatic
    fun d(text: String) = Log.logDebug(text)
    @JvmStatic
    fun debug(text: String) = Log.logDebug(text)
    @JvmStatic
    fun debug(tag: String, text: String) = Log.logDebugTagged(tag, text)
    /**
     * Passes the lambda on to Log2.d without calling it; Kotlin picks between this and debug(tag,
     * text) by the type of the second argument.
     */
    @JvmStatic
    fun debug(tag: String, message: () -> String) = Log2.d(tag, message)

    @JvmStatic
    fun log(text: String) = Log.logDebug(text)
    @JvmStatic
    fun log(tag: String, text: String) = Log.logDebugTagged(tag, text)

    @JvmStatic
    fun info(text: String) = Log.logInfo(text)

    @JvmStatic
    fun warn(text: String) = Log.logWarning(text)
    @JvmStatic
    fun warn(tag: String, text: String) = Log.logWarningTagged(tag, text)
    /**
     * Wraps text in a lambda for app.logging.log at WARNING level, with the throwable attached.
     */
    @JvmStatic
    fun warn(text: String, throwable: Throwable?) = app.logging.log(LogLevel.WARNING, throwable) { text }
    @JvmStatic
    fun warning(text: String) = Log.logWarning(text)
    @JvmStatic
    fun warning(text: String, throwable: Throwable?) = warn(text, throwable)

    @JvmStatic
    fun error(text: String) = Log.logErrorMessage(text)
    /**
     * From Java, a bare null second argument matches both this and error(tag, text), so cast it to
     * Throwable.
     */
    @JvmStatic
    fun error(text: String, throwable: Throwable?) = Log.logError(text, throwable)
    @JvmStatic
    fun error(tag: String, text: String) = Log.logErrorMessageTagged(tag, text)
    @JvmStatic
    fun error(tag: String, text: String, throwable: Throwable?) = Log.logErrorTagged(tag, text, throwable)
    @JvmStatic
    fun logError(text: String, throwable: Throwable?) = Log.logError(text, throwable)
    @JvmStatic
    fun logError(tag: String, text: String, throwable: Throwable?) = Log.logErrorTagged(tag, text, throwable)
    @JvmStatic
    fun failure(text: String, throwable: Throwable?) = Log.logError(text, throwable)

    /**
     * This and the four methods below all forward to Log.logException; here the throwable is
     * non-null, unlike in error.
     */
    @JvmStatic
    fun logException(text: String, throwable: Throwable) = Log.logException(text, throwable)
    @JvmStatic
    fun report(text: String, throwable: Throwable) = Log.logException(text, throwable)
    @JvmStatic
    fun reportError(text: String, throwable: Throwable) = Log.logException(text, throwable)
    @JvmStatic
    fun reportException(text: String, throwable: Throwable) = Log.logException(text, throwable)
    @JvmStatic
    fun serverError(text: String, throwable: Throwable) = Log.logException(text, throwable)
}
