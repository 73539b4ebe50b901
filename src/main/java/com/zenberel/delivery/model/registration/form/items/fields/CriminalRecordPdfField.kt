package com.zenberel.delivery.model.registration.form.items.fields

import res.DrawableResourceIds
import app.res.StringResourceIds
import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.structure.RegistrationFileField

/**
 * A registration field for criminal record pdf file
 */
class CriminalRecordPdfField(
    titleTextRes: Int = StringResourceIds.criminal_record_pdf_title,
    hintTextRes: Int = StringResourceIds.criminal_record_pdf_hint,
    photoErrorRes: Int = StringResourceIds.criminal_record_pdf_error
) : RegistrationFileField(
    param = RegistrationParam.CRIMINAL_RECORD_PDF,
    titleTextRes = titleTextRes,
    hintTextRes = hintTextRes,
    photoErrorRes = photoErrorRes,
    iconRes = DrawableResourceIds.criminal_record_pdf_icon,
    mimeTypes = listOf("application/pdf"),
    required = true
)
