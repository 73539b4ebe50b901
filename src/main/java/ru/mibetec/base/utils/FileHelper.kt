/*
 * Opens PDF documents in an external viewer. A local file is wrapped in a FileProvider content URI
 * and a URL is parsed as is, and both go through openPdf. If starting the viewer throws, the error
 * is logged and an alert offers a Google Play search for PDF viewer apps, or a close option.
 */
package ru.mibetec.base.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import resources.Strings
import ru.mibetec.base.logging.Log
import ru.mibetec.base.ui.alerts.AlertOption
import ru.mibetec.base.ui.alerts.showAlert
import java.io.File
import java.net.URLEncoder

object FileHelper {
    private fun createFileUri(context: Context, file: File): Uri {
        // The authority is the package name plus ".provider". getUriForFile throws if no
        // FileProvider with this authority covers the file's directory.
        return FileProvider.getUriForFile(context, "${context.packageName}.provider", file)
    }

    private fun openPdf(context: Context, pdfUri: Uri) {
        try {
            val intent = Intent(Intent.ACTION_VIEW).apply {
                setDataAndType(pdfUri, "application/pdf")
                // This gives the chosen viewer temporary read access to the URI. A viewer in
                // another app could not open a FileProvider content URI without it.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            context.startActivity(intent)
        } catch (e: Exception) {
            Log.logError("Cannot open document", e)
            showPdfViewers(context)
        }
    }

    private fun showPdfViewers(context: Context) {
        context.showAlert(
            message = context.getString(Strings.pdf_viewer_not_found),
            positiveOption = AlertOption("Google Play", AlertOption.OptionStyle.FilledOptionStyle) {
                try {
                    val intent = Intent(Intent.ACTION_VIEW).apply {
                        // The market scheme is handled by the Play Store app, and c=apps limits
                        // the search to apps.
                        data = Uri.parse("market://search?q=${URLEncoder.encode("pdf viewer", "UTF-8")}&c=apps")
                    }
                    context.startActivity(intent)
                } catch (e: Exception) {
                    Log.logError("No google play on device", e)
                }
            },
            negativeOption = AlertOption(context.getString(Strings.close), AlertOption.OptionStyle.OutlinedOptionStyle)
        )
    }

    fun openFile(context: Context, file: File) {
        openPdf(context, createFileUri(context, file))
    }

    fun openUrl(context: Context, url: String) {
        // The URL gets the same PDF MIME type, so it only opens in apps that accept PDFs for that
        // URI.
        openPdf(context, Uri.parse(url))
    }
}
