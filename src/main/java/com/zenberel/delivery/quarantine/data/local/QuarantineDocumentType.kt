/*
 * Lists document file types and looks one up by name, ignoring case; null or unknown names fall
 * back to PDF.
 */
package com.zenberel.delivery.quarantine.data.local

enum class QuarantineDocumentType(val extension: String, val mimeType: String) {
    PDF("pdf", "application/pdf");

    companion object {
        @JvmStatic
        fun fromValue(value: String?) = values().find { it.name.equals(value, ignoreCase = true) }
            ?: PDF
    }
}
