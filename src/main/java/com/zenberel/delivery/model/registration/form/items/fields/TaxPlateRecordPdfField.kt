/*
 * Declares the tax plate record file field, a FileField under TAX_PLATE_RECORD_PDF with its own
 * name, hint and icon, and the already-uploaded string as its description.
 */
package com.zenberel.delivery.model.registration.form.items.fields

import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.structure.FileField
import resources.R

/**
 * Passes a MIME type list that holds only application/pdf, followed by a true flag.
 */
class TaxPlateRecordPdfField(
        resIdName: Int = R.string.form_item_register_file_tax_plate_record,
        resIdHint: Int = R.string.form_item_register_file_tax_plate_record_hint,
        resIdDescription: Int = R.string.generic_already_uploaded
) :
    FileField(
        RegistrationParam.TAX_PLATE_RECORD_PDF,
        resIdName,
        resIdHint,
        resIdDescription,
        R.drawable.ic_tax_plate_record_pdf,
        listOf("application/pdf"),
        true,
    )
