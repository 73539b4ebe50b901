package com.zenberel.delivery.model.registration.form.items.fields

import app.res.StringResourceIds
import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.structure.RegistrationSingleImageField
import ru.mibetec.model.courier.local.models.Photo

/**
 * A registration field for the back photo of the bank account statement
 */
class BankAccountStatementBackPhotoField(
    labelTextRes: Int = StringResourceIds.bank_account_statement_back_photo_label,
    hintTextRes: Int = 0,
    required: Boolean = false,
    visible: Boolean = true,
) : RegistrationSingleImageField(
    param = RegistrationParam.BANK_ACCOUNT_STATEMENT_BACK_PHOTO,
    labelTextRes = labelTextRes,
    hintTextRes = hintTextRes,
    photoType = Photo.Type.BANK_ACCOUNT_STATEMENT_BACK_PHOTO,
    required = required,
    visible = visible,
)
