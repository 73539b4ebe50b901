/*
 * Holds a document's code, title and type; getFilename joins code and extension, e.g. "a1.pdf".
 */
package com.zenberel.delivery.quarantine.data.local

import java.io.Serializable

data class QuarantineDocument(
    val code: String,
    val title: String,
    val type: QuarantineDocumentType,
) : Serializable {

    fun getFilename() = "$code.${type.extension}"
}
