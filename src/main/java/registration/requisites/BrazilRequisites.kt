/*
 * Holds Brazil's registration requisites as ready-made text and photo definitions. Text requisites
 * take the RegistrationParam itself, while photo requisites take its paramName string. Every photo
 * here sets confirmationHint to 0 and isGalleryAllowed to false.
 */
package registration.requisites

import android.text.InputType
import app.res.StringResourceIds
import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.user.requisites.structure.PhotoRequisite
import com.zenberel.delivery.model.user.requisites.structure.TextRequisite

/**
 * The courier requisites asked for in Brazil, keyed as the registration params name them.
 */
object BrazilRequisites {

    /**
     * Number input class, so the numeric keyboard is shown; cnpjNumber, bankAccountNumber and
     * bankBranchNumber do the same.
     */
    val cpfNumber = TextRequisite(RegistrationParam.CPF_NUMBER, StringResourceIds.cpfNumberTitle, InputType.TYPE_CLASS_NUMBER)

    val cnpjNumber = TextRequisite(RegistrationParam.CNPJ_NUMBER, StringResourceIds.cnpjNumberTitle, InputType.TYPE_CLASS_NUMBER)

    /**
     * Passes 0 in the third slot, where legalCertificatePhoto and the bank statement photos pass a
     * note or subtitle string.
     */
    val idCardFrontPhoto = PhotoRequisite(
        RegistrationParam.ID_CARD_FRONT_PHOTO.paramName, StringResourceIds.idCardPhotoTitle, 0,
        confirmationHint = 0, isGalleryAllowed = false
    )

    val idCardBackPhoto = PhotoRequisite(
        RegistrationParam.ID_CARD_BACK_PHOTO.paramName, StringResourceIds.idCardBackPhotoTitle, 0,
        confirmationHint = 0, isGalleryAllowed = false
    )

    /**
     * No input type is passed, so TextRequisite's own default applies.
     */
    val residentialAddress = TextRequisite(RegistrationParam.RESIDENTIAL_ADDRESS, StringResourceIds.residentialAddressTitle)

    val addressConfirmationPhoto = PhotoRequisite(
        RegistrationParam.ADDRESS_CONFIRMATION_PHOTO.paramName, StringResourceIds.addressConfirmationPhotoTitle, 0,
        confirmationHint = 0, isGalleryAllowed = false
    )

    /**
     * Unlike most photos here, it passes legalCertificatePhotoNote as its third argument.
     */
    val legalCertificatePhoto = PhotoRequisite(
        RegistrationParam.LEGAL_CERTIFICATE_PHOTO.paramName, StringResourceIds.legalCertificatePhotoTitle,
        StringResourceIds.legalCertificatePhotoNote, confirmationHint = 0, isGalleryAllowed = false
    )

    val bankAccountNumber = TextRequisite(RegistrationParam.BANK_ACCOUNT_NUMBER, StringResourceIds.bankAccountNumberTitle, InputType.TYPE_CLASS_NUMBER)

    /**
     * Keyed by the FRONT statement param and paired with bankAccountStatementBackPhoto under the
     * BACK one.
     */
    val bankAccountStatementPhoto = PhotoRequisite(
        RegistrationParam.BANK_ACCOUNT_STATEMENT_FRONT_PHOTO.paramName, StringResourceIds.bankAccountStatementPhotoTitle,
        StringResourceIds.bankAccountStatementPhotoSubtitle, confirmationHint = 0, isGalleryAllowed = false
    )

    val bankAccountStatementBackPhoto = PhotoRequisite(
        RegistrationParam.BANK_ACCOUNT_STATEMENT_BACK_PHOTO.paramName, StringResourceIds.bankAccountStatementBackPhotoTitle,
        StringResourceIds.bankAccountStatementBackPhotoSubtitle, confirmationHint = 0, isGalleryAllowed = false
    )

    val bankBranchNumber = TextRequisite(RegistrationParam.BANK_BRANCH_NUMBER, StringResourceIds.bankBranchNumberTitle, InputType.TYPE_CLASS_NUMBER)

    val crvPhoto = PhotoRequisite(
        RegistrationParam.CRV_PHOTO.paramName, StringResourceIds.crvPhotoTitle, 0,
        confirmationHint = 0, isGalleryAllowed = false
    )

    /**
     * Text class with the caps-characters flag, so letters are capitalised as they are typed.
     */
    val vehicleRegistrationPlate = TextRequisite(
        RegistrationParam.VEHICLE_REGISTRATION_PLATE, StringResourceIds.vehicleRegistrationPlateTitle,
        InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
    )
}
