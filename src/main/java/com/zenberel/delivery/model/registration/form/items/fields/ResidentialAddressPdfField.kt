/*
 * Declares the residential address file field, a FileField under RESIDENTIAL_ADDRESS_PDF with its
 * own name, hint and icon, and the already-uploaded string as its description.
 */
package com.zenberel.delivery.model.registration.form.items.fields

import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.structure.FileField
import resources.R

/**
 * Passes a MIME type list that holds only application/pdf, followed by a true flag.
 */
class ResidentialAddressPdfField(
    resIdName: Int = R.string.form_item_register_file_residential_address,
    resIdHint: Int = R.string.form_item_register_file_residential_address_hint,
    resIdDescription: Int = R.string.generic_already_uploaded
) :
    FileField(
        RegistrationParam.RESIDENTIAL_ADDRESS_PDF,
        resIdName,
        resIdHint,
        resIdDescription,
        R.drawable.ic_residential_address_pdf,
        listOf("application/pdf"),
        true
    )
