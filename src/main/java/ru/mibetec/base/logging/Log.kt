/*
 * A static logging facade used from Kotlin and Java. init registers a file-backed antilog, plus a
 * console one in debug builds, and keeps the file one in antilog so its logs can be loaded later.
 * The many functions are aliases that route into either Log2 or the log function with a level, an
 * optional throwable and an optional tag.
 */
package ru.mibetec.base.logging

import android.content.Context
import buildinfo.AppBuildInfo
import io.github.aakira.napier.LogLevel
import java.io.File
import kotlin.math.min
import app.logging.log
import app.logging.LogDispatcher

object Log {

    /**
     * Read once, when the object is first touched; the build flag is not rechecked later.
     */
    private val debugEnabled = AppBuildInfo.isDebug()
    var antilog: LogSource? = null
        private set

    /**
     * Until this runs, antilog is null. Each call builds a new FileAntilog over
     * filesDir/app_logs/log.txt, registers it and replaces the stored reference.
     */
    @JvmStatic
    fun init(context: Context) {
        if (debugEnabled) {
            LogDispatcher.addAntilog(AndroidAntilog("ExampleApp"))
        }

        val fileAntilog = FileAntilog(
            context, "ExampleApp", File(context.filesDir, "app_logs").toString(), "log.txt")
        this.antilog = fileAntilog
        LogDispatcher.addAntilog(fileAntilog)
    }

    /**
     * Tagged logs (tag is used instead of class name when logging)
     */
    @JvmStatic
    fun logDebugTagged(tag: String, text: String) = Log2.d(tag) { text }
    @JvmStatic
    fun logErrorTagged(tag: String, text: String, throwable: Throwable?) = log(LogLevel.ERROR, throwable, tag) { text }
    @JvmStatic
    fun logErrorMessageTagged(tag: String, text: String) = Log2.e(tag = tag) { text }
    @JvmStatic
    fun logInfoTagged(tag: String, text: String) = Log2.i(tag) { text }
    @JvmStatic
    fun logVerboseTagged(tag: String, text: String) = Log2.v(tag) { text }
    @JvmStatic
    fun logWarningTagged(tag: String, text: String) = Log2.w(tag) { text }
    @JvmStatic
    fun logWarn(tag: String, text: String) = Log2.w(tag) { text }
    @JvmStatic
    fun logAssertTagged(tag: String, info: String) = log(LogLevel.ASSERT, tag = tag) { info }
    @JvmStatic
    fun assertion(tag: String, text: String) = logAssertTagged(tag, text)
    @JvmStatic
    fun debug(tag: String, text: String) = logDebugTagged(tag, text)
    @JvmStatic
    fun debug(tag: String, message: () -> String) = Log2.d(tag, message)
    @JvmStatic
    fun verbose(tag: String, text: String) = logVerboseTagged(tag, text)
    @JvmStatic
    fun warning(tag: String, text: String) = logWarningTagged(tag, text)
    @JvmStatic
    fun e(tag: String, text: String, throwable: Throwable?) = logErrorTagged(tag, text, throwable)
    @JvmStatic
    fun error(tag: String, text: String, throwable: Throwable?) = logErrorTagged(tag, text, throwable)

    /**
     * Untagged (tag is a name of caller function)
     */
    @JvmStatic
    fun logDebug(text: String) = Log2.d { text }
    @JvmStatic
    fun logDebugThrowable(text: String, throwable: Throwable?) = log(LogLevel.DEBUG, throwable) { text }
    @JvmStatic
    fun logErrorMessage(text: String) = Log2.e { text }
    @JvmStatic
    fun logError(text: String, throwable: Throwable?) = log(LogLevel.ERROR, throwable) { text }
    @JvmStatic
    fun logInfo(text: String) = Log2.i { text }
    @JvmStatic
    fun logVerbose(text: String) = Log2.v { text }
    @JvmStatic
    fun logWarning(text: String) = Log2.w { text }
    @JvmStatic
    fun logAssert(text: String) = log(LogLevel.ASSERT) { text }
    @JvmStatic
    fun d(text: String) = logDebug(text)
    @JvmStatic
    fun error(text: String, throwable: Throwable?) = logError(text, throwable)

    @JvmStatic
    fun logLongText(tag: String?, text: String, short: Boolean) {
        val textToLog = if (short) text.substring(0, min(4000, text.length)) else text
        Log2.v(tag) { textToLog }
    }

    @JvmStatic
    fun logException(message: String, t: Throwable) {
        if (AppBuildInfo.isTestBuild()) return
        logErrorTagged("ExampleApp", message, t)
        ru.mibetec.base.logging.logException(t)
    }
}
