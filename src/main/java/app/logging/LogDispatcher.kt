package app.logging

import io.github.aakira.napier.Antilog
import io.github.aakira.napier.LogLevel
import java.util.concurrent.CopyOnWriteArrayList

object LogDispatcher {

    internal val antilogs: CopyOnWriteArrayList<Antilog> = CopyOnWriteArrayList()

    fun addAntilog(antilog: Antilog) {
        antilogs.add(antilog)
    }

    fun isLoggable(priority: LogLevel, tag: String?): Boolean {
        // False when no antilog is registered, so nothing is logged.
        return antilogs.any { it.isEnable(priority, tag) }
    }

    fun log(
        priority: LogLevel,
        tag: String?,
        throwable: Throwable?,
        message: String
    ) {
        // If any antilog accepts the message, dispatch sends it to every registered antilog, and
        // each one drops it unless its own isLoggable accepts it.
        if (isLoggable(priority, tag)) {
            dispatch(priority, tag, throwable, message)
        }
    }

    internal fun dispatch(
        priority: LogLevel,
        tag: String?,
        throwable: Throwable?,
        message: String?
    ) {
        antilogs.forEach {
            it.log(priority, tag, throwable, message)
        }
    }

}
