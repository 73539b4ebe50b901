/*
 * Single-image field for the legal certificate photo. The caller supplies the title, description
 * and gallery permission, while the parameter, photo type, illustration and SMALL display style
 * are fixed.
 */
package com.zenberel.delivery.model.registration.form.items.fields;

import com.zenberel.delivery.model.registration.RegistrationParam;
import com.zenberel.delivery.model.registration.form.structure.RegistrationSingleImageField;

import app.res.ResourceIds2;

import ru.mibetec.model.courier.local.models.Photo;

public final class LegalCertificatePhotoField extends RegistrationSingleImageField {
    public LegalCertificatePhotoField(int titleResId, int descriptionResId, boolean galleryAllowed) {
        super(RegistrationParam.LEGAL_CERTIFICATE_PHOTO, titleResId, descriptionResId, ResourceIds2.legalCertificatePhotoImage, Photo.Type.LEGAL_CERTIFICATE_PHOTO, galleryAllowed, RegistrationSingleImageField.ImageFieldDisplayStyle.SMALL, true, null);
    }
}
