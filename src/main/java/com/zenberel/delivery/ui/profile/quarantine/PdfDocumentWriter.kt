/*
 * Copies a local file into a document Uri through the content resolver and then shows a "file
 * saved" dialog. saveToUri opens the output stream and hands it to copyFileTo, which closes both
 * streams. The dialog is reached only if opening and copying did not throw.
 */
package com.zenberel.delivery.ui.profile.quarantine

import android.content.Context
import android.net.Uri
import java.io.File
import java.io.FileInputStream
import java.io.OutputStream
import app.res.StringResourceIds
import ru.mibetec.base.ui.alerts.AlertDialogBuilder
import ru.mibetec.base.ui.alerts.DAlertDialog

object PdfDocumentWriter {
    private fun copyFileTo(file: File, stream: OutputStream) {
        FileInputStream(file).use { source ->
            stream.use {
                val buf = ByteArray(8192)

                while (true) {
                    val sz = source.read(buf)
                    // read returns -1 at end of file, so the loop stops there; a read of 0 also
                    // stops it.
                    if (sz <= 0) break
                    stream.write(buf, 0, sz)
                }
            }
        }
    }

    fun saveToUri(context: Context, file: File, uri: Uri) {
        val output = context.contentResolver.openOutputStream(uri)
        // If the resolver gives no stream, this throws and no dialog is shown.
        if (output != null) {
            copyFileTo(file, output)
        } else {
            throw IllegalStateException()
        }

        val alertDialog = AlertDialogBuilder().apply {
            setMessageRes(StringResourceIds.fileSavedMessage)
            setPositiveButton(StringResourceIds.alertPositiveButton, null)
        }.build()

        DAlertDialog(context, alertDialog).show()
    }
}
