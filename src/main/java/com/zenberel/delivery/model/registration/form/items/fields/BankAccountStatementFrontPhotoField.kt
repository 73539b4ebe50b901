package com.zenberel.delivery.model.registration.form.items.fields

import app.res.StringResourceIds
import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.structure.RegistrationSingleImageField
import ru.mibetec.model.courier.local.models.Photo

/**
 * A registration field for the front photo of the bank account statement
 */
class BankAccountStatementFrontPhotoField(
    labelTextRes: Int = StringResourceIds.bank_account_statement_front_photo_label,
    hintTextRes: Int = StringResourceIds.bank_account_statement_front_photo_hint,
    required: Boolean = false,
) : RegistrationSingleImageField(
    param = RegistrationParam.BANK_ACCOUNT_STATEMENT_FRONT_PHOTO,
    labelTextRes = labelTextRes,
    hintTextRes = hintTextRes,
    photoType = Photo.Type.BANK_ACCOUNT_STATEMENT_FRONT_PHOTO,
    required = required,
    visible = true,
)
