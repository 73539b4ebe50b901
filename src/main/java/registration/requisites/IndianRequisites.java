/*
 * Defines a fixed set of registration fields for PAN, address, driving licence, bank and GST
 * details. They are built once in the static initializer and exposed as static fields plus getters
 * on the singleton INSTANCE. Besides text and photo fields, there is an options-list field built
 * from only a key and a title, and a file field given a MIME type list and a size value.
 * SLOT_COUNT is set to 8 alongside them.
 */
package registration.requisites;

import app.res.DrawableIds;
import app.res.StringResourceIds;

import com.zenberel.delivery.model.registration.RegistrationParam;
import com.zenberel.delivery.model.user.requisites.structure.FileRequisite;
import com.zenberel.delivery.model.user.requisites.structure.OptionsListRequisite;
import com.zenberel.delivery.model.user.requisites.structure.PhotoRequisite;
import com.zenberel.delivery.model.user.requisites.structure.TextRequisite;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

import ru.mibetec.ui.camera.CameraType;

public final class IndianRequisites {
    @NotNull
    public static final IndianRequisites INSTANCE = new IndianRequisites();
    @NotNull
    public static final TextRequisite panNumber;
    @NotNull
    public static final PhotoRequisite panCardPhoto;
    @NotNull
    public static final TextRequisite residentialAddress;
    @NotNull
    public static final PhotoRequisite addressConfirmationFrontPhoto;
    @NotNull
    public static final PhotoRequisite addressConfirmationBackPhoto;
    @NotNull
    public static final TextRequisite drivingLicenseNumber;
    @NotNull
    public static final PhotoRequisite drivingLicenseFrontPhoto;
    @NotNull
    public static final PhotoRequisite drivingLicenseBackPhoto;
    @NotNull
    public static final TextRequisite ifscNumber;
    @NotNull
    public static final TextRequisite accountNumber;
    @NotNull
    public static final TextRequisite gstinNumber;
    @NotNull
    public static final OptionsListRequisite gstComplianceAcknowledgementStatus;
    @NotNull
    public static final FileRequisite gstRegistrationCertificatePdf;
    /**
     * Assigned in the static block rather than by an initializer, so it is not a compile-time
     * constant. Other classes read it at run time, which also triggers this class's
     * initialization. It has no getter.
     */
    public static final int SLOT_COUNT;

    @NotNull
    public final TextRequisite getAccountNumber() {
        return accountNumber;
    }

    @NotNull
    public final TextRequisite getResidentialAddress() {
        return residentialAddress;
    }

    @NotNull
    public final PhotoRequisite getAddressConfirmationBackPhoto() {
        return addressConfirmationBackPhoto;
    }

    @NotNull
    public final PhotoRequisite getAddressConfirmationFrontPhoto() {
        return addressConfirmationFrontPhoto;
    }

    @NotNull
    public final PhotoRequisite getDrivingLicenseBackPhoto() {
        return drivingLicenseBackPhoto;
    }

    @NotNull
    public final PhotoRequisite getDrivingLicenseFrontPhoto() {
        return drivingLicenseFrontPhoto;
    }

    @NotNull
    public final TextRequisite getDrivingLicenseNumber() {
        return drivingLicenseNumber;
    }

    @NotNull
    public final FileRequisite getGstRegistrationCertificatePdf() {
        return gstRegistrationCertificatePdf;
    }

    @NotNull
    public final TextRequisite getGstinNumber() {
        return gstinNumber;
    }

    @NotNull
    public final OptionsListRequisite getGstComplianceAcknowledgementStatus() {
        return gstComplianceAcknowledgementStatus;
    }

    @NotNull
    public final TextRequisite getIfscNumber() {
        return ifscNumber;
    }

    @NotNull
    public final PhotoRequisite getPanCardPhoto() {
        return panCardPhoto;
    }

    @NotNull
    public final TextRequisite getPanNumber() {
        return panNumber;
    }

    private IndianRequisites() {
    }

    static {
        int titleRes = StringResourceIds.panNumberTitle;
        // The key is a string literal, whereas the IFSC and account number fields below use
        // RegistrationParam constants.
        panNumber = new TextRequisite("pan_number", titleRes, 524465, null, null);
        titleRes = StringResourceIds.frontPhotoTitle;
        int subtitleRes = StringResourceIds.panCardPhotoSubtitle;
        int noteRes = StringResourceIds.panCardPhotoNote;
        int imageRes = DrawableIds.documentImage;
        int previewRes = DrawableIds.panCardPreview;
        CameraType cameraType = CameraType.BACK;
        // Every photo field in this class passes false as the sixth argument and this true as the
        // last, and all of them use the back camera.
        boolean enabled = true;
        // The title reuses the front-photo string that DocumentRequisites gives its id card front
        // photo. The PAN card and both address photos use DrawableIds.documentImage as their image
        // and pass 6, 6.
        PhotoRequisite photoRequisite = new PhotoRequisite("pan_card_photo", titleRes, subtitleRes, 0, noteRes, false, imageRes, previewRes, 6, 6, cameraType, enabled);
        panCardPhoto = photoRequisite;
        // Same key, title and input value as DocumentRequisites.residentialAddress, but a separate
        // object.
        residentialAddress = new TextRequisite("residential_address", StringResourceIds.residentialAddressTitle, 270337, null, null);
        // The address photos are the only ones here that fill all four string slots: title,
        // subtitle, hint and note.
        photoRequisite = new PhotoRequisite("address_confirmation_front_photo", StringResourceIds.addressConfirmationFrontPhotoTitle, StringResourceIds.addressConfirmationFrontPhotoSubtitle, StringResourceIds.addressConfirmationFrontPhotoHint, StringResourceIds.addressConfirmationFrontPhotoNote, false, DrawableIds.documentImage, DrawableIds.addressConfirmationFrontPreview, 6, 6, cameraType, enabled);
        addressConfirmationFrontPhoto = photoRequisite;
        photoRequisite = new PhotoRequisite("address_confirmation_back_photo", StringResourceIds.addressConfirmationBackPhotoTitle, StringResourceIds.addressConfirmationBackPhotoSubtitle, StringResourceIds.addressConfirmationBackPhotoHint, StringResourceIds.addressConfirmationBackPhotoNote, false, DrawableIds.documentImage, DrawableIds.addressConfirmationBackPreview, 6, 6, cameraType, enabled);
        addressConfirmationBackPhoto = photoRequisite;
        titleRes = StringResourceIds.drivingLicenseNumberTitle;
        drivingLicenseNumber = new TextRequisite("driving_license_number", titleRes, 524465, "AA 00 0000 0000000", null);
        // The driving licence photos set only a key and a title, with zeros in every other id and
        // numeric slot.
        photoRequisite = new PhotoRequisite("driving_license_front_photo", StringResourceIds.drivingLicenseFrontPhotoTitle, 0, 0, 0, false, 0, 0, 0, 0, cameraType, enabled);
        drivingLicenseFrontPhoto = photoRequisite;
        photoRequisite = new PhotoRequisite("driving_license_back_photo", StringResourceIds.drivingLicenseBackPhotoTitle, 0, 0, 0, false, 0, 0, 0, 0, cameraType, enabled);
        drivingLicenseBackPhoto = photoRequisite;
        ifscNumber = new TextRequisite(RegistrationParam.IFSC_NUMBER, StringResourceIds.ifscNumberTitle, 524465, null, null);
        accountNumber = new TextRequisite(RegistrationParam.ACCOUNT_NUMBER, StringResourceIds.accountNumberTitle, 3, "000000000000000000", null);
        // Only the driving licence, account and GSTIN numbers pass a pattern string. The other
        // text fields pass null for both optional strings.
        gstinNumber = new TextRequisite("gstin_number", StringResourceIds.gstinNumberTitle, 524465, "00AAAAA0000A0Z0", null);
        gstComplianceAcknowledgementStatus = new OptionsListRequisite("gst_compliance_acknowledgement_status", StringResourceIds.gstComplianceAcknowledgementStatusTitle);
        // A one-element list holding the PDF MIME type.
        List list = CollectionsKt.listOf("application/pdf");
        // The size argument is 10 * 1024 * 1024 = 10,485,760, which is 10 MiB if counted in bytes.
        // The title is followed by 0 and then the hint string id.
        gstRegistrationCertificatePdf = new FileRequisite("gst_registration_certificate_pdf", StringResourceIds.gstRegistrationCertificatePdfTitle, 0, StringResourceIds.gstRegistrationCertificatePdfHint, list, 10 * 1024 * 1024);
        SLOT_COUNT = 8;
    }
}
