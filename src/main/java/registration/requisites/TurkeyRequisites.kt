/*
 * Holds Turkey's requisite definitions; three of them are PDF file uploads limited to the
 * application/pdf MIME type.
 */
package registration.requisites

import android.text.InputType
import app.res.StringResourceIds
import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.user.requisites.structure.FileRequisite
import com.zenberel.delivery.model.user.requisites.structure.PhotoRequisite
import com.zenberel.delivery.model.user.requisites.structure.TextRequisite
import res.R

/**
 * The courier requisites asked for in Turkey, keyed as the registration params name them.
 */
object TurkeyRequisites {

    /**
     * Number input class, the same definition as IdentityRequisites.idCardNumber.
     */
    val idCardNumber = TextRequisite(RegistrationParam.ID_CARD_NUMBER, R.string.requisite_id_card_number, InputType.TYPE_CLASS_NUMBER)

    /**
     * Same definition as in IdentityRequisites and BrazilRequisites, with TextRequisite's default
     * input type.
     */
    val residentialAddress = TextRequisite(RegistrationParam.RESIDENTIAL_ADDRESS, StringResourceIds.residentialAddressTitle)

    /**
     * Both slots after the title are 0, while criminalRecordPdf and taxPlateRecordPdf fill the
     * fourth with a hint string.
     */
    val residentialAddressPdf = FileRequisite(
        RegistrationParam.RESIDENTIAL_ADDRESS_PDF.paramName, R.string.requisite_residential_address_pdf, 0, 0, listOf("application/pdf")
    )

    val criminalRecordPdf = FileRequisite(
        RegistrationParam.CRIMINAL_RECORD_PDF.paramName, StringResourceIds.criminal_record_pdf_title, 0,
        StringResourceIds.criminal_record_pdf_hint, listOf("application/pdf")
    )

    val taxPlateRecordPdf = FileRequisite(
        RegistrationParam.TAX_PLATE_RECORD_PDF.paramName, R.string.form_item_register_file_tax_plate_record, 0,
        R.string.form_item_register_file_tax_plate_record_hint, listOf("application/pdf")
    )

    /**
     * No input type is passed, so the IBAN uses TextRequisite's default rather than the number
     * class.
     */
    val ibanNumber = TextRequisite(RegistrationParam.IBAN_NUMBER, R.string.registration_document_title_bank_iban)

    /**
     * Same arguments as IdentityRequisites.drivingLicensePhoto, with a hint string in the third
     * slot.
     */
    val drivingLicensePhoto = PhotoRequisite(
        RegistrationParam.DRIVING_LICENSE_PHOTO.paramName, StringResourceIds.driving_license_photo_label,
        StringResourceIds.driving_license_photo_hint, confirmationHint = 0, isGalleryAllowed = false
    )
}
