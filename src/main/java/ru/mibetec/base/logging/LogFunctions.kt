package ru.mibetec.base.logging

import app.logging.log
import io.github.aakira.napier.LogLevel

/**
 * Top-level forms of the Log calls. The message lambdas are evaluated only when dispatched.
 */
fun logDebug(tag: String? = null, message: () -> String) = log(LogLevel.DEBUG, tag = tag, message = message)

fun logd(tag: String? = null, message: () -> String) = logDebug(tag, message)

fun logMessage(tag: String? = null, message: () -> String) = logDebug(tag, message)

fun logError(text: String, throwable: Throwable?) = Log.logError(text, throwable)

fun logError(throwable: Throwable? = null, tag: String? = null, message: () -> String) =
    log(LogLevel.ERROR, throwable, tag, message)

fun logThrowable(throwable: Throwable?, tag: String? = null, message: () -> String) =
    logError(throwable, tag, message)

fun logAssert(text: String) = Log.logAssert(text)

fun logAssertTagged(tag: String, info: String) = Log.logAssertTagged(tag, info)

fun logInfoTagged(tag: String, text: String) = Log.logInfoTagged(tag, text)

fun logWarningTagged(tag: String, text: String) = Log.logWarningTagged(tag, text)

/**
 * Reports the exception to crash reporting (skipped in debug builds, see LogUtils).
 */
fun logException(throwable: Throwable) = LogUtils.logException(throwable)

@JvmName("logExceptionOf")
fun Throwable.logException() = logException(this)

fun reportException(throwable: Throwable) = logException(throwable)

fun recordException(throwable: Throwable) = logException(throwable)

/**
 * Adds the message to the crash report's log.
 */
fun crashLog(message: String) = LogUtils.logMessage(message)
