/*
 * Turns Napier log calls into Android Log output. The message and any stack trace are joined into
 * one text, tagged with the caller's tag or the default one, and written in one call. When the
 * text is longer than 4000 characters, it is split into lines and then into pieces of at most 4000
 * characters.
 */
package ru.mibetec.base.logging

import android.util.Log
import io.github.aakira.napier.LogLevel
import io.github.aakira.napier.Antilog
import java.io.PrintWriter
import java.io.StringWriter

internal class AndroidAntilog(
    private val defaultTag: String
) : Antilog() {
    override fun performLog(priority: LogLevel, tag: String?, throwable: Throwable?, message: String?) {
        val textMessage = when {
            // With no throwable and no message there is nothing to print, so the call returns
            // without logging.
            throwable == null -> message ?: return
            message == null -> stackTraceString(throwable)
            else -> message + '\n' + stackTraceString(throwable)
        }
        val textTag = tag ?: defaultTag

        if (textMessage.length <= MAX_LOG_LENGTH) {
            if (priority == LogLevel.ASSERT) {
                Log.wtf(textTag, textMessage)
            } else {
                Log.println(priority.toAndroidPriority(), textTag, textMessage)
            }
        } else { // Split by line, then ensure each line can fit into Log's maximum length.
            // Example: a 9000-character single line yields chunks of 4000, 4000 and 1000
            // characters, each logged separately.
            val chunks = textMessage.split('\n').map { it.chunked(MAX_LOG_LENGTH) }.flatten()
            for (chunk in chunks) {
                if (priority.toAndroidPriority() == Log.ASSERT) {
                    Log.wtf(textTag, chunk)
                } else {
                    Log.println(priority.toAndroidPriority(), textTag, chunk)
                }
            }
        }
    }

    /**
     * printStackTrace writes into the in-memory writer, and flushing before reading makes sure all
     * buffered text has reached it.
     */
    private fun stackTraceString(throwable: Throwable): String {
        val stringWriter = StringWriter(256)
        val printWriter = PrintWriter(stringWriter, false)
        throwable.printStackTrace(printWriter)
        printWriter.flush()
        return stringWriter.toString()
    }

    private fun LogLevel.toAndroidPriority(): Int = when (this) {
        LogLevel.VERBOSE -> Log.VERBOSE
        LogLevel.DEBUG -> Log.DEBUG
        LogLevel.INFO -> Log.INFO
        LogLevel.WARNING -> Log.WARN
        LogLevel.ERROR -> Log.ERROR
        LogLevel.ASSERT -> Log.ASSERT
    }

    companion object {
        private const val MAX_LOG_LENGTH = 4000
    }
}
