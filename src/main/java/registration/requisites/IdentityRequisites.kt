/*
 * Titles come partly from res.R strings and partly from StringResourceIds. Text requisites take
 * the RegistrationParam, photo requisites its paramName, each photo with confirmationHint 0 and
 * isGalleryAllowed false.
 */
package registration.requisites

import android.text.InputType
import app.res.StringResourceIds
import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.user.requisites.structure.PhotoRequisite
import com.zenberel.delivery.model.user.requisites.structure.TextRequisite
import res.R

/**
 * The courier's identity, address, licence and bank requisites as asked for in Indonesia, keyed
 * as the registration params name them.
 */
object IdentityRequisites {

    /**
     * Number input class, as for bankAccountNumber.
     */
    val idCardNumber = TextRequisite(RegistrationParam.ID_CARD_NUMBER, R.string.requisite_id_card_number, InputType.TYPE_CLASS_NUMBER)

    val idCardFrontPhoto = PhotoRequisite(
        RegistrationParam.ID_CARD_FRONT_PHOTO.paramName, StringResourceIds.id_card_front_photo_label, 0,
        confirmationHint = 0, isGalleryAllowed = false
    )

    val residentialAddress = TextRequisite(RegistrationParam.RESIDENTIAL_ADDRESS, StringResourceIds.residentialAddressTitle)

    /**
     * Uses the ADDRESS_CONFIRMATION_PHOTO param under its own title, the same key as
     * BrazilRequisites.addressConfirmationPhoto.
     */
    val residentialAddressPhoto = PhotoRequisite(
        RegistrationParam.ADDRESS_CONFIRMATION_PHOTO.paramName, R.string.requisite_residential_address_photo, 0,
        confirmationHint = 0, isGalleryAllowed = false
    )

    /**
     * The only photo here with a hint string in the third slot; TurkeyRequisites holds the same
     * definition.
     */
    val drivingLicensePhoto = PhotoRequisite(
        RegistrationParam.DRIVING_LICENSE_PHOTO.paramName, StringResourceIds.driving_license_photo_label,
        StringResourceIds.driving_license_photo_hint, confirmationHint = 0, isGalleryAllowed = false
    )

    val bankAccountNumber = TextRequisite(RegistrationParam.BANK_ACCOUNT_NUMBER, StringResourceIds.bankAccountNumberTitle, InputType.TYPE_CLASS_NUMBER)

    /**
     * Text input that capitalises the first letter of each word of the holder's name.
     */
    val bankAccountHolderName = TextRequisite(RegistrationParam.BANK_ACCOUNT_HOLDER_NAME, R.string.requisite_bank_account_holder_name, InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS)
}
