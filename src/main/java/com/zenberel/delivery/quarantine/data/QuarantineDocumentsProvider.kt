/*
 * Downloads quarantine documents through the API into a downloaded_pdfs folder under the app's
 * external Downloads directory, and turns API validation errors into a requisites exception.
 * getDocumentFile only computes the path that loadDocument writes to, so a file is there only
 * after a successful load; clear deletes the whole folder on the IO scheduler.
 */
package com.zenberel.delivery.quarantine.data

import android.content.Context
import android.os.Environment
import app.context.AppSchedulers
import app.covid.CovidDocumentApi
import app.requisites.RemoteSource
import com.zenberel.delivery.quarantine.data.local.QuarantineDocumentRequisitesException
import io.reactivex.Completable
import io.reactivex.Single
import java.io.File
import ru.mibetec.base.model.network.error.ApiException
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.courier.local.models.Quarantine
import files.FileContentProvider

class QuarantineDocumentsProvider(
    private val api: CovidDocumentApi,
    private val courierProvider: CourierProvider,
    private val fileContentProvider: FileContentProvider,
    private val requisitesProviderContract: RemoteSource,
    context: Context
) : QuarantineDocumentStorage {

    private val downloadDir = File(
        context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
        "downloaded_pdfs"
    )

    override fun clear(): Completable = Completable.fromAction {
        downloadDir.deleteRecursively()
    }.subscribeOn(AppSchedulers.ioScheduler)

    override fun getDocumentFile(document: Quarantine.Document): File = File(downloadDir, document.fileName)

    override fun loadDocument(document: Quarantine.Document): Single<File> = api.queryDocumentContents(document.code)
        .flatMap { fileContentProvider.saveToDirectory(it, downloadDir, document.fileName) }
        .onErrorResumeNext { error ->
            val exception = error as? ApiException
            // Codes come from the code entry of invalidParameters; for a non-ApiException, or when
            // that entry is absent, the list is empty and the original error is passed on.
            val missingCodes = exception?.error?.invalidParameters?.get("code") ?: emptyList()
            // Example: missing_passport matches a requisite keyed passport by suffix, and
            // passport_is_not_approved matches it by prefix; the first matching requisite wins and
            // codes that match none are dropped.
            val missingRequisites = missingCodes
                .filter { it.startsWith("missing_") }
                .mapNotNull { requisitesProviderContract.requisites.find { r -> it.endsWith(r.key) } }
            val notApprovedRequisites = missingCodes
                .filter { it.endsWith("_is_not_approved") }
                .mapNotNull { requisitesProviderContract.requisites.find { r -> it.startsWith(r.key) } }
            return@onErrorResumeNext if (missingRequisites.isEmpty() && notApprovedRequisites.isEmpty()) {
                Single.error(error)
            } else {
                Single.error(QuarantineDocumentRequisitesException(missingRequisites, notApprovedRequisites))
            }
        }

}
