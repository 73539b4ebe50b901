package com.zenberel.delivery.ui.profile.gst.form

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Sealed, so a `when` over form files must handle every kind. Parcelable lets instances be passed
 * in a Bundle or Intent.
 */
sealed interface GoodsAndServicesTaxFormFile : Parcelable {

    /**
     * Nullable, since a file may come without hint text.
     */
    val help: String?

    val supportedMimeTypes: List<String>

    /**
     * Максимальный размер файла в байтах
     */
    val maxSizeBytes: Int

    /**
     * Выписка о регистрации в качестве поставщика по НДС
     */
    @Parcelize
    data class RegistrationCertificateFile(
        override val help: String?,
        override val supportedMimeTypes: List<String>,
        override val maxSizeBytes: Int,
    ) : GoodsAndServicesTaxFormFile

    /**
     * Копия налоговой декларации (возврат) за определенный год
     */
    @Parcelize
    data class TaxReturnFile(
        val year: Int,
        override val help: String?,
        override val supportedMimeTypes: List<String>,
        override val maxSizeBytes: Int,
    ) : GoodsAndServicesTaxFormFile
}
