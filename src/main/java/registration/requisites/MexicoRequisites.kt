/*
 * Holds Mexico's text, photo and PDF requisite definitions. The file requisite takes the param's
 * paramName as photos do, while text requisites take the RegistrationParam itself.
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
 * The courier requisites asked for in Mexico, keyed as the registration params name them.
 */
object MexicoRequisites {

    /**
     * Stored under MOTHER_NAME, with each word capitalised on input.
     */
    val motherLastName = TextRequisite(RegistrationParam.MOTHER_NAME, R.string.requisite_mother_last_name, InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS)

    /**
     * All characters capitalised, as for taxIdNumber.
     */
    val curpNumber = TextRequisite(RegistrationParam.CURP_NUMBER, R.string.requisite_curp_number, InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS)

    val voterIdCardFrontPhoto = PhotoRequisite(
        RegistrationParam.VOTER_ID_CARD_FRONT_PHOTO.paramName, StringResourceIds.voter_id_card_front_photo_label, 0,
        confirmationHint = 0, isGalleryAllowed = false
    )

    /**
     * Number input class, so the numeric keyboard is shown.
     */
    val clabeNumber = TextRequisite(RegistrationParam.CLABE_NUMBER, R.string.requisite_clabe_number, InputType.TYPE_CLASS_NUMBER)

    /**
     * Its title comes from a form_item string rather than a requisite_ one.
     */
    val accountStatusPhoto = PhotoRequisite(
        RegistrationParam.ACCOUNT_STATUS_PHOTO.paramName, R.string.form_item_account_status_photo, 0,
        confirmationHint = 0, isGalleryAllowed = false
    )

    val taxIdNumber = TextRequisite(RegistrationParam.TAX_ID_NUMBER, R.string.requisite_tax_id_number, InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS)

    /**
     * Passes 0 for both resource slots after the title and accepts only the application/pdf MIME
     * type.
     */
    val cifPdf = FileRequisite(RegistrationParam.CIF_FILE.paramName, R.string.requisite_cif_pdf, 0, 0, listOf("application/pdf"))
}
