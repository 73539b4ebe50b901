/*
 * Single-image registration field for a vehicle registration photo, bound to the CRV_PHOTO
 * parameter and the VEHICLE_REGISTRATION photo type, with fixed title, description and
 * illustration resources.
 */
package com.zenberel.delivery.model.registration.form.items.fields;

import com.zenberel.delivery.model.registration.RegistrationParam;
import com.zenberel.delivery.model.registration.form.structure.RegistrationSingleImageField;

import app.res.ResourceIds2;
import app.res.StringResourceIds;

import registration.requisites.DocumentRequisites;

import ru.mibetec.model.courier.local.models.Photo;

public final class VehicleRegistrationPhotoField extends RegistrationSingleImageField {
    public VehicleRegistrationPhotoField() {
        // Gallery use is read from the config of DocumentRequisites.residentialAddress once, when
        // the field is constructed, so later config changes do not reach instances that already
        // exist.
        super(RegistrationParam.CRV_PHOTO, StringResourceIds.vehicleRegistrationPhotoTitle, StringResourceIds.vehicleRegistrationPhotoDescription, ResourceIds2.vehicleRegistrationPhotoImage, Photo.Type.VEHICLE_REGISTRATION, DocumentRequisites.residentialAddress.getConfig().isGalleryAllowed(), null, true, null, 320, null);
    }
}
