/*
 * Downloads an invoice by id through the API, then saves the result as Invoice_<id>.pdf in an
 * invoices folder under the app's external Downloads directory and emits the saved File.
 */
package com.zenberel.delivery.model.order.invoices

import android.content.Context
import android.os.Environment
import app.invoice.InvoiceApi
import io.reactivex.Single
import java.io.File
import files.FileContentProvider

class InvoiceProvider(
    private val api: InvoiceApi,
    private val fileContentProvider: FileContentProvider,
    context: Context
) {

    private val invoicesDir = File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "invoices")

    fun downloadInvoice(id: String): Single<File> {
        // Saving runs only after the download emits, and a download error fails the Single without
        // saving.
        return api.download(id)
            .flatMap { fileContentProvider.saveToDirectory(it, invoicesDir, "Invoice_${id}.pdf") }
    }

}
