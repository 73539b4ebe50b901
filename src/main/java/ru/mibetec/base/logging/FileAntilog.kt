/*
 * A logging sink that writes messages to a size-rolled log file through logback, and can later
 * hand the whole log back as one Base64 string. The logger is built once, at construction: it
 * resets the shared logback context and attaches a rolling appender to the root logger. Each
 * performLog call resolves a tag, joins the message with any stack trace and queues the write on
 * one single-thread scheduler. loadLogs runs on that same scheduler, so writes queued before it
 * finish before the backups, the current file and the device info are joined into combinedLog.txt.
 */
package ru.mibetec.base.logging

import android.content.Context
import android.os.Build
import android.util.Base64
import android.util.Log
import ch.qos.logback.classic.Logger
import ch.qos.logback.classic.LoggerContext
import ch.qos.logback.classic.encoder.PatternLayoutEncoder
import ch.qos.logback.classic.spi.ILoggingEvent
import ch.qos.logback.core.rolling.FixedWindowRollingPolicy
import ch.qos.logback.core.rolling.RollingFileAppender
import ch.qos.logback.core.rolling.SizeBasedTriggeringPolicy
import ch.qos.logback.core.util.FileSize
import io.github.aakira.napier.LogLevel
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.PrintWriter
import java.io.StringWriter
import java.nio.charset.Charset
import java.util.Locale
import java.util.regex.Pattern
import io.github.aakira.napier.Antilog
import okio.BufferedSink
import okio.buffer
import okio.sink
import okio.source
import org.joda.time.DateTime
import org.slf4j.LoggerFactory

class FileAntilog(
    private val context: Context,
    private val defaultTag: String,
    private val logPath: String,
    private val logFilename: String,
) : Antilog(), LogSource {
    /**
     * One scheduler serves both writes and loadLogs, so file writes and reads never overlap.
     */
    private val scheduler = Schedulers.single()
    private val logger: org.slf4j.Logger = initLogger()

    private fun initLogger(): org.slf4j.Logger {
        File(logPath).mkdirs()

        val logFile = File(logPath, logFilename)
        if (!logFile.exists()) {
            logFile.createNewFile()
        }

        val loggerContext = LoggerFactory.getILoggerFactory() as LoggerContext
        // Resetting drops whatever appenders and levels the shared logback context already had, so
        // building a second instance replaces the first one's setup.
        loggerContext.reset()

        val rollingFileAppender = RollingFileAppender<ILoggingEvent>()
        rollingFileAppender.isAppend = true
        rollingFileAppender.context = loggerContext
        // Lazy mode defers opening the file until the first event is written.
        rollingFileAppender.setLazy(true)

        rollingFileAppender.file = "$logPath${File.separator}$logFilename"

        val triggeringPolicy = SizeBasedTriggeringPolicy<ILoggingEvent>()
        triggeringPolicy.setMaxFileSize(FileSize.valueOf("1MB"))
        triggeringPolicy.context = loggerContext
        triggeringPolicy.start()

        // On rollover, once the current file passes 1MB, it becomes backup.1, older backups shift
        // up one index, and anything beyond backup.3 is dropped, so at most three backups plus the
        // live file exist.
        val rollingPolicy = FixedWindowRollingPolicy()
        rollingPolicy.context = loggerContext
        rollingPolicy.setParent(rollingFileAppender)
        rollingPolicy.fileNamePattern =
            "$logPath${File.separator}backup.%i.$logFilename"
        rollingPolicy.minIndex = 1
        rollingPolicy.maxIndex = 3
        rollingPolicy.start()

        rollingFileAppender.triggeringPolicy = triggeringPolicy
        rollingFileAppender.rollingPolicy = rollingPolicy

        val packedEncoder = PatternLayoutEncoder()
        packedEncoder.context = loggerContext
        // Each line holds only the time and the message; the level chooses the logger method but
        // is not printed.
        packedEncoder.pattern = "%d{HH:mm:ss.SSS} %msg%n"
        packedEncoder.start()

        rollingFileAppender.encoder = packedEncoder
        rollingFileAppender.start()

        val root = LoggerFactory.getLogger("ROOT") as Logger
        // The appender sits on the root logger, so the "LOG" logger below writes to it through
        // inheritance.
        root.addAppender(rollingFileAppender)

        val logger: org.slf4j.Logger = LoggerFactory.getLogger("LOG")
        logger.debug(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>")
        logger.debug("Log start")
        logger.debug(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>")
        return logger
    }

    private fun writeDeviceInfo(outStream: BufferedSink) {
        outStream.writeString("\n\n", Charset.forName("UTF-8"))

        var appVersion = "unknown"
        var appVersionCode = 0
        var appPackageName = ""

        try {
            val packageInfo = context.packageManager.getPackageInfo(
                context.packageName, 0
            )
            // If the package lookup throws, the defaults stay and the header reads "App version:
            // unknown-0" with an empty package line.
            appVersion = packageInfo.versionName
            appVersionCode = packageInfo.versionCode
            appPackageName = packageInfo.packageName
        } catch (e: Exception) {
            // ignore
        }

        outStream.writeString("\nApp version: $appVersion-$appVersionCode", Charset.forName("UTF-8"))
        outStream.writeString("\nApp package: $appPackageName", Charset.forName("UTF-8"))
        outStream.writeString("\nAndroid version: ${Build.VERSION.SDK_INT}", Charset.forName("UTF-8"))
        outStream.writeString("\nDevice name: ${Build.MANUFACTURER} ${Build.MODEL}", Charset.forName("UTF-8"))
        outStream.writeString("\nCurrent time on device: ${DateTime.now()}", Charset.forName("UTF-8"))
    }

    /**
     * Strips trailing anonymous-class suffixes and the package. For example, "a.b.Outer$1$2" loses
     * "$1$2" and then everything up to the last dot, giving "Outer". Only below API level N is the
     * result also cut to 23 characters.
     */
    private fun shortenTag(tag: String): String {
        var shortenTag = tag
        val matcher = Pattern.compile("(\\$\\d+)+$").matcher(shortenTag)
        if (matcher.find()) {
            shortenTag = matcher.replaceAll("")
        }

        shortenTag = shortenTag.substring(shortenTag.lastIndexOf('.') + 1)

        if (shortenTag.length > 23 && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            shortenTag = shortenTag.substring(0, 23)
        }

        return shortenTag
    }

    override fun loadLogs(): Single<String> = Single.fromCallable {
        encodeLogBase64()
    }.subscribeOn(scheduler)

    private fun encodeLogBase64(): String {
        val file = buildCombinedLog()
        val byteArray = file.readBytes()
        return Base64.encodeToString(byteArray, Base64.DEFAULT)
    }

    private fun stackTraceToString(e: Throwable): String {
        val sw = StringWriter(256)
        val pw = PrintWriter(sw, false)
        e.printStackTrace(pw)
        pw.flush()
        return sw.toString()
    }

    private fun logToBackend(fullMessage: String, debugTag: String, priority: LogLevel) {
        // The message is cut to 4000 characters before the "[tag] " prefix is added, so the
        // written line can be slightly longer than that.
        val trancatedMessage = fullMessage.take(4000)
        val messageToLog = String.format(Locale.US, "[%s] %s", debugTag, trancatedMessage)
        // Here Log is android.util.Log, because the explicit import wins over the same-package Log
        // object. Assert-level messages are dropped and never reach the file.
        when (priorityToInt(priority)) {
            Log.DEBUG, Log.VERBOSE -> logger.debug(messageToLog)
            Log.INFO -> logger.info(messageToLog)
            Log.WARN -> logger.warn(messageToLog)
            Log.ERROR -> logger.error(messageToLog)
            Log.ASSERT -> { } // ignore
        }
    }

    private fun callerTag(tag: String): String {
        var tag = tag
        val stackTrace = Thread.currentThread().stackTrace
        // Takes the frame at index 10 and builds "ShortClass$method", as in "Outer$run"; a
        // shallower stack keeps the default tag unchanged.
        if (stackTrace.size > 10) {
            val caller = stackTrace[10]
            tag = shortenTag(caller.className) + '$' + caller.methodName
        }
        return tag
    }

    private fun priorityToInt(level: LogLevel): Int {
        return when (level) {
            LogLevel.VERBOSE -> Log.VERBOSE
            LogLevel.DEBUG -> Log.DEBUG
            LogLevel.INFO -> Log.INFO
            LogLevel.WARNING -> Log.WARN
            LogLevel.ERROR -> Log.ERROR
            LogLevel.ASSERT -> Log.ASSERT
        }
    }

    override fun performLog(priority: LogLevel, tag: String?, throwable: Throwable?, message: String?) {
        // An explicit tag wins; only a null tag costs a stack walk, which runs on the calling
        // thread before the write is queued.
        val debugTag = tag ?: callerTag(defaultTag)

        // With both message and throwable set, the stack trace follows the message on a new line;
        // with only one, that one is used; with neither, nothing is logged.
        val fullMessage = message?.let { msg ->
            throwable?.let { msg + "\n" + stackTraceToString(it) } ?: msg
        } ?: throwable?.let { stackTraceToString(it) } ?: return

        scheduler.scheduleDirect {
            logToBackend(fullMessage, debugTag, priority)
        }
    }

    /**
     * Rebuilds combinedLog.txt from scratch on each call. Backups go in from index 3 down to 1,
     * oldest first, then the live file, then the device info, so the output reads in time order.
     */
    fun buildCombinedLog(): File {
        val outFile = File(logPath, "combinedLog.txt")
        if (outFile.exists()) {
            outFile.delete()
        }

        outFile.createNewFile()

        val outStream: BufferedSink = outFile.sink().buffer()

        outStream.use {
            for (i in 3 downTo 1) {
                val backLogPath = "backup.%i.".replace("%i", i.toString())

                val file = File(logPath, backLogPath + logFilename)
                if (file.exists()) {
                    file.source().buffer().use { outStream.writeAll(it) }
                }
            }

            val lastFile = File(logPath, logFilename)
            lastFile.source().buffer().use { outStream.writeAll(it) }

            writeDeviceInfo(outStream)
        }

        return outFile
    }
}
