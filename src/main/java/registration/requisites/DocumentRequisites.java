/*
 * Defines a fixed set of registration fields for identity documents, address, bank details and a
 * vehicle. Each field is built once in the static initializer and exposed through static fields
 * and matching getters on the singleton INSTANCE. Text fields carry a key, a title string id, an
 * input value, and two optional strings. Photo fields carry a key, string and drawable ids,
 * numbers, flags and a camera type. No field is reassigned after class initialization, so every
 * caller shares the same objects.
 */
package registration.requisites;

import app.res.DrawableIds;
import app.res.StringResourceIds;

import com.zenberel.delivery.model.registration.RegistrationParam;
import com.zenberel.delivery.model.user.requisites.structure.PhotoRequisite;
import com.zenberel.delivery.model.user.requisites.structure.TextRequisite;

import org.jetbrains.annotations.NotNull;

import ru.mibetec.ui.camera.CameraType;

public final class DocumentRequisites {
    @NotNull
    public static final DocumentRequisites INSTANCE = new DocumentRequisites();
    @NotNull
    public static final TextRequisite cpfNumber;
    @NotNull
    public static final TextRequisite cnpjNumber;
    @NotNull
    public static final PhotoRequisite idCardFrontPhoto;
    @NotNull
    public static final PhotoRequisite idCardBackPhoto;
    @NotNull
    public static final TextRequisite residentialAddress;
    @NotNull
    public static final PhotoRequisite addressConfirmationPhoto;
    @NotNull
    public static final PhotoRequisite legalCertificatePhoto;
    @NotNull
    public static final PhotoRequisite bankAccountStatementPhoto;
    @NotNull
    public static final PhotoRequisite bankAccountStatementBackPhoto;
    @NotNull
    public static final TextRequisite bankAccountNumber;
    @NotNull
    public static final TextRequisite bankBranchNumber;
    @NotNull
    public static final TextRequisite vehicleRegistrationPlate;
    @NotNull
    public static final PhotoRequisite crvPhoto;

    private DocumentRequisites() {
    }

    @NotNull
    public final TextRequisite getResidentialAddress() {
        return residentialAddress;
    }

    @NotNull
    public final PhotoRequisite getAddressConfirmationPhoto() {
        return addressConfirmationPhoto;
    }

    @NotNull
    public final TextRequisite getBankAccountNumber() {
        return bankAccountNumber;
    }

    @NotNull
    public final PhotoRequisite getBankAccountStatementBackPhoto() {
        return bankAccountStatementBackPhoto;
    }

    @NotNull
    public final PhotoRequisite getBankAccountStatementPhoto() {
        return bankAccountStatementPhoto;
    }

    @NotNull
    public final TextRequisite getBankBranchNumber() {
        return bankBranchNumber;
    }

    @NotNull
    public final TextRequisite getCnpjNumber() {
        return cnpjNumber;
    }

    @NotNull
    public final TextRequisite getCpfNumber() {
        return cpfNumber;
    }

    @NotNull
    public final PhotoRequisite getCrvPhoto() {
        return crvPhoto;
    }

    @NotNull
    public final PhotoRequisite getIdCardBackPhoto() {
        return idCardBackPhoto;
    }

    @NotNull
    public final PhotoRequisite getIdCardFrontPhoto() {
        return idCardFrontPhoto;
    }

    @NotNull
    public final PhotoRequisite getLegalCertificatePhoto() {
        return legalCertificatePhoto;
    }

    @NotNull
    public final TextRequisite getVehicleRegistrationPlate() {
        return vehicleRegistrationPlate;
    }

    static {
        // titleRes, extraRes, previewRes and photoRequisite are reused for several fields, so each
        // must be reassigned before the constructor that reads it. Moving a block can silently
        // pick up the previous field's resource ids.
        int titleRes = StringResourceIds.cpfNumberTitle;
        // CPF and CNPJ pass 3 in the third slot, where the bank and plate fields below pass
        // android.text.InputType.TYPE_CLASS_TEXT.
        cpfNumber = new TextRequisite(RegistrationParam.CPF_NUMBER, titleRes, 3, "000.000.000-00", null);
        titleRes = StringResourceIds.cnpjNumberTitle;
        cnpjNumber = new TextRequisite(RegistrationParam.CNPJ_NUMBER, titleRes, 3, "00.000.000/0000-00", null);
        int extraRes = DrawableIds.idCardFrontImage;
        int previewRes = DrawableIds.idCardFrontPreview;
        CameraType cameraType = CameraType.BACK;
        titleRes = StringResourceIds.frontPhotoTitle;
        // This single true value fills both the sixth and the last argument of every photo field
        // in this class, and every photo field here uses CameraType.BACK.
        boolean enabled = true;
        // The id card and legal certificate photos pass drawable ids in the seventh and eighth
        // slots and 6, 6 after them. The address, bank statement and CRV photos pass zeros in all
        // four.
        PhotoRequisite photoRequisite = new PhotoRequisite("id_card_front_photo", titleRes, 0, 0, 0, enabled, extraRes, previewRes, 6, 6, cameraType, enabled);
        idCardFrontPhoto = photoRequisite;

        titleRes = StringResourceIds.idCardBackPhotoTitle;
        extraRes = DrawableIds.idCardBackImage;
        previewRes = DrawableIds.idCardBackPreview;
        photoRequisite = new PhotoRequisite("id_card_back_photo", titleRes, 0, 0, 0, enabled, extraRes, previewRes, 6, 6, cameraType, enabled);
        idCardBackPhoto = photoRequisite;

        titleRes = StringResourceIds.residentialAddressTitle;
        // Same key, title and input value as IndianRequisites.residentialAddress, but a separate
        // object, so changing one leaves the other as it is.
        residentialAddress = new TextRequisite("residential_address", titleRes, 270337, null, null);
        titleRes = StringResourceIds.addressConfirmationPhotoTitle;
        addressConfirmationPhoto = new PhotoRequisite("address_confirmation_photo", titleRes, 0, 0, 0, enabled, 0, 0, 0, 0, cameraType, enabled);

        titleRes = StringResourceIds.legalCertificatePhotoTitle;
        // This is the only photo field in this class with a note string id, which goes in the
        // fifth slot.
        int noteRes = StringResourceIds.legalCertificatePhotoNote;
        extraRes = DrawableIds.legalCertificateImage;
        previewRes = DrawableIds.legalCertificatePreview;
        photoRequisite = new PhotoRequisite("legal_certificate_photo", titleRes, 0, 0, noteRes, enabled, extraRes, previewRes, 6, 6, cameraType, enabled);
        legalCertificatePhoto = photoRequisite;

        titleRes = StringResourceIds.bankAccountStatementPhotoTitle;
        // extraRes now holds a string id rather than a drawable, and it goes into the third slot
        // instead of the seventh. previewRes still holds the legal certificate drawable but is not
        // passed here.
        extraRes = StringResourceIds.bankAccountStatementPhotoSubtitle;
        photoRequisite = new PhotoRequisite("bank_account_statement_photo", titleRes, extraRes, 0, 0, enabled, 0, 0, 0, 0, cameraType, enabled);
        bankAccountStatementPhoto = photoRequisite;

        titleRes = StringResourceIds.bankAccountStatementBackPhotoTitle;
        extraRes = StringResourceIds.bankAccountStatementBackPhotoSubtitle;
        photoRequisite = new PhotoRequisite("bank_account_statement_back_photo", titleRes, extraRes, 0, 0, enabled, 0, 0, 0, 0, cameraType, enabled);
        bankAccountStatementBackPhoto = photoRequisite;

        titleRes = StringResourceIds.bankAccountNumberTitle;
        // Both bank fields pass the digits plus a hyphen as the fifth argument. Every other text
        // field in this class passes null there.
        bankAccountNumber = new TextRequisite(RegistrationParam.BANK_ACCOUNT_NUMBER, titleRes, android.text.InputType.TYPE_CLASS_TEXT, "001111111111111-01", "1234567890-");
        titleRes = StringResourceIds.bankBranchNumberTitle;
        bankBranchNumber = new TextRequisite(RegistrationParam.BANK_BRANCH_NUMBER, titleRes, android.text.InputType.TYPE_CLASS_TEXT, "0111111111", "1234567890-");
        titleRes = StringResourceIds.vehicleRegistrationPlateTitle;
        vehicleRegistrationPlate = new TextRequisite(RegistrationParam.VEHICLE_REGISTRATION_PLATE, titleRes, android.text.InputType.TYPE_CLASS_TEXT, "AAA0!00", null);
        // The CRV photo takes its key from RegistrationParam.CRV_PHOTO.getParamName(), while the
        // other photo keys here are string literals.
        String string1 = RegistrationParam.CRV_PHOTO.getParamName();
        titleRes = StringResourceIds.crvPhotoTitle;
        crvPhoto = new PhotoRequisite(string1, titleRes, 0, 0, 0, enabled, 0, 0, 0, 0, cameraType, enabled);
    }
}
