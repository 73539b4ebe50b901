/*
 * Runs as a periodic background job that walks the app's whole data directory and logs the total
 * size and the five largest files. If the total exceeds 512 MB, each message is also sent to
 * LogUtils and a DiskUsageExceededException is reported at the end. Database files over 64 MB
 * among those five are opened read-only, and the row counts of their five largest tables are
 * logged. schedule registers the job once as unique periodic work.
 */
package com.zenberel.utils.watchdogs

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import buildinfo.AppBuildInfo
import java.io.File
import java.text.NumberFormat
import java.util.concurrent.TimeUnit
import ru.mibetec.base.logging.Log
import ru.mibetec.base.logging.LogUtils

/**
 * A watchdog that periodically checks disk usage and logs a non-fatal
 * exception if it exceeds a threshold.
 */
class DiskUsageWatchdogWorker(appContext: Context, params: WorkerParameters) : Worker(appContext, params) {

    private val context = appContext

    override fun doWork(): Result {
        Log.logAssertTagged(TAG, "Checking disk usage...")

        // The data directory covers the app's files, databases and shared preferences, not only
        // filesDir.
        val filesDir = context.dataDir

        val fileSizes = listFileSizes(filesDir)
        val largestFiles = fileSizes.sortedByDescending { it.length }.take(5)

        val totalSize = fileSizes.sumOf { it.length }

        // A single flag decides for every message below whether it also goes to LogUtils.
        val logToCrashlytics = totalSize > USAGE_WARNING_THRESHOLD

        logMessage("Total space used: ${formatBytes(totalSize)}", logToCrashlytics)
        logMessage("Largest files:", logToCrashlytics)

        largestFiles.forEach {
            logMessage("${it.file.name} ${formatBytes(it.length)}", logToCrashlytics)
        }

        // Print statistics on large DB files.
        largestFiles
            .filter {
                (it.length > DB_PRINTING_THRESHOLD) && (it.file.extension in listOf("db", "db-shm", "db-wal"))
            }
            .forEach {
                // A database's db, db-shm and db-wal files share this name, so each resolves to
                // the same database file below.
                val dbName = it.file.nameWithoutExtension
                logMessage("Disk usage by database $dbName:", logToCrashlytics)

                // A database that can't be opened or queried is logged and skipped without failing
                // the job.
                try {
                    printTableCounts(dbName, logToCrashlytics)
                } catch (e: Exception) {
                    Log.logError("Failed to print data for table $dbName", e)
                }
            }

        if (logToCrashlytics) {
            LogUtils.logException(DiskUsageExceededException())
        }

        // The job succeeds even when the threshold is exceeded, so the periodic schedule is
        // unaffected.
        return Result.success()
    }

    private fun listFileSizes(root: File): List<FileSize> {
        if (root.isDirectory) {
            // Directories are flattened recursively, and an unreadable directory (null listing)
            // counts as empty.
            return root.listFiles()?.map(::listFileSizes)?.flatten() ?: listOf()
        } else {
            return listOf(FileSize(root, root.length()))
        }
    }

    /**
     * Every message goes to the tagged assert log, and to LogUtils only when isAssert is true.
     */
    private fun logMessage(message: String, isAssert: Boolean) {
        Log.logAssertTagged(TAG, message)
        if (isAssert) {
            LogUtils.logMessage(message)
        }
    }

    private fun printTableCounts(dbName: String, shouldLogAssert: Boolean) {
        val tableRowCounts = mutableListOf<TableRowCount>()

        val dbPath = context.getDatabasePath("$dbName.db").absolutePath
        val dbObj = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READONLY)

        dbObj.use { db ->
            val tableNames = mutableListOf<String>()
            // Table names are read from sqlite_master so that every table, including internal
            // ones, is counted.
            db.rawQuery("select name from sqlite_master where type = 'table'", arrayOf()).use { c ->
                while (c.moveToNext()) {
                    tableNames.add(c.getString(0))
                }
            }

            tableNames.forEach { tr ->
                db.rawQuery("select count(*) from $tr", arrayOf()).use { c ->
                    if (c.moveToFirst()) {
                        tableRowCounts.add(TableRowCount(tr, c.getLong(0)))
                    }
                }
            }
        }

        tableRowCounts
            .sortedByDescending { it.count }
            .take(5)
            .forEach {
                logMessage("Table ${it.tableName} contains ${it.count} records", shouldLogAssert)
            }
    }

    private data class TableRowCount(val tableName: String, val count: Long)

    private data class FileSize(val file: File, val length: Long)

    /**
     * Formats bytes to a more readable format.
     */
    private fun formatBytes(bytes: Long): String {
        /**
         * With two fixed fraction digits, 1536 bytes gives "1.50KB" (separator per locale), while
         * exactly 1024 bytes fails the strict check and stays "1024B".
         */
        val numberFormat = NumberFormat.getInstance()
        numberFormat.minimumFractionDigits = 2
        numberFormat.maximumFractionDigits = 2

        return if (bytes > GB_LIMIT) {
            "${numberFormat.format(bytes / GB_LIMIT.toDouble())}GB"
        } else if (bytes > MB_LIMIT) {
            "${numberFormat.format(bytes / MB_LIMIT.toDouble())}MB"
        } else if (bytes > KB_LIMIT) {
            "${numberFormat.format(bytes / KB_LIMIT.toDouble())}KB"
        } else {
            "${bytes}B"
        }
    }

    /**
     * An exception that will be logged if disk usage exceeds a certain threshold.
     */
    class DiskUsageExceededException: Exception()

    companion object {
        private const val TAG = "DiskUsageWatchdogWorker"

        private const val KB_LIMIT = 1024L
        private const val MB_LIMIT = KB_LIMIT * 1024
        private const val GB_LIMIT = MB_LIMIT * 1024

        /**
         * Disk usage threshold for logging an exception.
         */
        private const val USAGE_WARNING_THRESHOLD = 512 * MB_LIMIT

        /**
         * Disk usage threshold for printing table statistics.
         */
        private const val DB_PRINTING_THRESHOLD = 64 * MB_LIMIT

        fun schedule(context: Context) {
            val wm = WorkManager.getInstance(context)
            val isDebug = AppBuildInfo.isDebugBuild()
            // Release builds run every 24 hours within a 12-hour flex window, and debug builds run
            // every 15 minutes, the WorkManager minimum.
            val workRequest = PeriodicWorkRequestBuilder<DiskUsageWatchdogWorker>(
                if (isDebug) 15 else 24,
                if (isDebug) TimeUnit.MINUTES else TimeUnit.HOURS,
                if (isDebug) 15 else 12,
                if (isDebug) TimeUnit.MINUTES else TimeUnit.HOURS
            )
                .apply {
                    setConstraints(
                        Constraints.Builder().apply {
                            // Debug builds skip the charging, battery and idle constraints so the
                            // job runs promptly.
                            if (!isDebug) {
                                setRequiresCharging(true)
                                setRequiresBatteryNotLow(true)
                                setRequiresDeviceIdle(true)
                            }
                        }.build()
                    )
                }.build()

            // KEEP leaves an existing job with this name untouched, so repeated calls don't reset
            // its schedule.
            wm.enqueueUniquePeriodicWork(TAG, ExistingPeriodicWorkPolicy.KEEP, workRequest)
        }
    }
}
