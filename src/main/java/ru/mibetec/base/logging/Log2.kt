/*
 * Top-level functions fix the Napier level for each call and pass the tag, an optional throwable
 * and the lazy message on to log. The Log2 object only forwards its short and long names to these
 * functions.
 */
package ru.mibetec.base.logging

import app.logging.log
import io.github.aakira.napier.LogLevel

fun verbose(
    tag: String? = null,
    message: () -> String
) = log(LogLevel.VERBOSE, tag = tag, message = message)

fun debug(
    tag: String? = null,
    message: () -> String
) = log(LogLevel.DEBUG, tag = tag, message = message)

fun info(
    tag: String? = null,
    message: () -> String
) = log(LogLevel.INFO, tag = tag, message = message)

fun warning(
    tag: String? = null,
    message: () -> String
) = log(LogLevel.WARNING, tag = tag, message = message)

/**
 * Only the error level takes a throwable, which is passed positionally before the tag and message.
 */
fun error(
    throwable: Throwable? = null,
    tag: String? = null,
    message: () -> String
) = log(LogLevel.ERROR, throwable, tag, message)

/**
 * The same wrappers under one name, in short (v, d, i, w, e) and long forms; the message lambda is
 * evaluated only when the message is dispatched.
 */
object Log2 {
    // Inside Log2 this call resolves to the member verbose below, which in turn calls the
    // top-level function.
    fun v(tag: String? = null, message: () -> String) = verbose(tag, message)

    fun d(tag: String? = null, message: () -> String) = debug(tag, message)

    fun i(tag: String? = null, message: () -> String) = info(tag, message)

    fun w(tag: String? = null, message: () -> String) = warning(tag, message)

    fun e(throwable: Throwable? = null, tag: String? = null, message: () -> String) =
        error(throwable, tag, message)

    // The full package name is needed because an unqualified verbose here would resolve to this
    // member itself and recurse endlessly.
    fun verbose(tag: String? = null, message: () -> String) =
        ru.mibetec.base.logging.verbose(tag, message)

    fun debug(tag: String? = null, message: () -> String) =
        ru.mibetec.base.logging.debug(tag, message)

    fun info(tag: String? = null, message: () -> String) =
        ru.mibetec.base.logging.info(tag, message)

    fun warning(tag: String? = null, message: () -> String) =
        ru.mibetec.base.logging.warning(tag, message)

    fun error(throwable: Throwable? = null, tag: String? = null, message: () -> String) =
        ru.mibetec.base.logging.error(throwable, tag, message)

    /**
     * Logs at debug level.
     */
    fun log(tag: String? = null, message: () -> String) = debug(tag, message)

    // logError and logDebug are further aliases that end in the same top-level error and debug
    // calls.
    fun logError(throwable: Throwable? = null, tag: String? = null, message: () -> String) =
        error(throwable, tag, message)

    fun logDebug(tag: String? = null, message: () -> String) = debug(tag, message)
}
