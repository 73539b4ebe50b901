@file:JvmName("Log2")

package ru.mibetec.base.logging

import app.logging.log
import io.github.aakira.napier.LogLevel

/**
 * The message is passed as a lambda and is not evaluated in these wrappers.
 */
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
 * Only error takes a throwable. It comes first so the message lambda can still be trailing.
 */
fun error(
    throwable: Throwable? = null,
    tag: String? = null,
    message: () -> String
) = log(LogLevel.ERROR, throwable, tag, message)
