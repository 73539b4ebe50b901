/*
 * Top-level log call: evaluates the message lambda, then hands everything to LogDispatcher.
 */
package app.logging

import io.github.aakira.napier.LogLevel

fun log(
    priority: LogLevel = LogLevel.DEBUG,
    throwable: Throwable? = null,
    tag: String? = null,
    message: () -> String
) {
    LogDispatcher.log(priority, tag, throwable, message())
}
