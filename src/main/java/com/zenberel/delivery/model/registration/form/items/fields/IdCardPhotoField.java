/*
 * Two-image registration field for an identity card, binding front and back photo parameters and
 * Photo types to fixed resources. Unlike AddressConfirmationPhotoField, it passes true for both
 * boolean flags.
 */
package com.zenberel.delivery.model.registration.form.items.fields;

import com.zenberel.delivery.model.registration.RegistrationParam;
import com.zenberel.delivery.model.registration.form.structure.TwoImageField;

import app.res.ResourceIds2;
import app.res.StringResourceIds;

import ru.mibetec.model.courier.local.models.Photo;

public final class IdCardPhotoField extends TwoImageField {
    public IdCardPhotoField() {
        super(RegistrationParam.ID_CARD_FRONT_PHOTO, RegistrationParam.ID_CARD_BACK_PHOTO, StringResourceIds.idCardPhotoTitle, StringResourceIds.idCardPhotoDescription, ResourceIds2.idCardPhotoImage, Photo.Type.ID_CARD_FRONT_PHOTO, Photo.Type.ID_CARD_BACK_PHOTO, true, true, null, null);
    }
}
