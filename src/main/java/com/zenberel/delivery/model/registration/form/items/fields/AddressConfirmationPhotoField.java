/*
 * Two-image registration field for an address confirmation document, tying front and back
 * RegistrationParam entries to the matching Photo types and to fixed title, description and
 * illustration resources.
 */
package com.zenberel.delivery.model.registration.form.items.fields;

import com.zenberel.delivery.model.registration.RegistrationParam;
import com.zenberel.delivery.model.registration.form.structure.TwoImageField;

import app.res.ResourceIds2;
import app.res.StringResourceIds;

import ru.mibetec.model.courier.local.models.Photo;

public final class AddressConfirmationPhotoField extends TwoImageField {
    public AddressConfirmationPhotoField() {
        // Besides its own parameters, types and resources, this call differs from IdCardPhotoField
        // only in the second boolean, which is false here.
        super(RegistrationParam.ADDRESS_CONFIRMATION_FRONT_PHOTO, RegistrationParam.ADDRESS_CONFIRMATION_BACK_PHOTO, StringResourceIds.addressConfirmationPhotoTitle, StringResourceIds.addressConfirmationPhotoDescription, ResourceIds2.addressConfirmationPhotoImage, Photo.Type.ADDRESS_CONFIRMATION_FRONT_PHOTO, Photo.Type.ADDRESS_CONFIRMATION_BACK_PHOTO, true, false, null, null);
    }
}
