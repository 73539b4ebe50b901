/*
 * Sends a problem report to the report API as a Completable. The device log (when a log source
 * exists) and an optional attachment, Base64-encoded, are zipped together. They are then combined
 * with an Android version string into one ReportRequest, and the response value is discarded. Both
 * public methods feed one internal pipeline and differ only in topic, attachment and the automatic
 * flag.
 */
package com.zenberel.delivery.model.messages.report

import android.os.Build
import android.util.Base64
import io.reactivex.Completable
import io.reactivex.Single
import java.io.File
import reports.ReportApi
import reports.ReportRequest
import ru.mibetec.base.logging.LogSource
import app.context.AppSchedulers

class ReportProvider(
    private val api: ReportApi,
    private val logSource: LogSource?
) {

    private fun loadLog(): Single<String> {
        return logSource?.loadLogs() ?: Single.just("")
    }

    private fun readFileAsync(file: File?): Single<String> {
        // A missing file becomes an empty string because a Single cannot emit null; the blank
        // check in sendReportInternal turns it back into a null field.
        return if (file == null) {
            Single.just("")
        } else {
            // Reading is deferred until subscription, and an IO failure errors the whole report
            // Completable.
            Single.fromCallable { encodeFileBase64(file) }
        }
    }

    private fun encodeFileBase64(file: File): String {
        val data = file.readBytes()
        return Base64.encodeToString(data, Base64.DEFAULT)
    }

    private fun sendReportInternal(
        reportTopicId: Int?,
        description: String,
        attachment: File?,
        isAutomatic: Boolean
    ): Completable {
        return loadLog()
            .subscribeOn(AppSchedulers.ioBackgroundScheduler)
            .zipWith(readFileAsync(attachment)) { log, screen ->
                log to screen
            }
            .flatMap { (testLogData, screenshotAttachment) ->
                val appAndOsVersionProperty =
                    Build.VERSION.RELEASE + " (" + Build.VERSION.SDK_INT + ")"
                // The version string looks like "13 (33)". A blank log or attachment is sent as
                // null rather than as empty text.
                api.sendReport(
                    ReportRequest(
                        reportTopicId,
                        description,
                        appAndOsVersionProperty,
                        if (testLogData.isBlank()) null else testLogData,
                        if (screenshotAttachment.isBlank()) null else screenshotAttachment,
                        isAutomatic
                    )
                )
            }
            .ignoreElement()
    }

    fun sendAutomaticReport(description: String): Completable {
        return sendReportInternal(null, description, null, true)
    }

    /**
     * Sends report and relevant parts of device log to the API.
     * @param description Text message
     */
    fun sendReport(reportTopicId: Int, description: String, attachment: File?): Completable {
        return sendReportInternal(reportTopicId, description, attachment, false)
    }
}
