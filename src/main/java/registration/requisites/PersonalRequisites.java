/*
 * Defines personal-profile registration fields: name, email, face photo, birth date, vehicle and
 * bank choices, backpack photos, yes/no flags and an info entry. They are built once in the static
 * initializer and exposed as static fields and getters on the singleton INSTANCE. SLOT_COUNT is 8,
 * the same value IndianRequisites uses.
 */
package registration.requisites;

import app.res.DrawableIds;
import app.res.StringResourceIds;

import com.zenberel.delivery.model.registration.RegistrationParam;
import com.zenberel.delivery.model.user.requisites.structure.BooleanRequisite;
import com.zenberel.delivery.model.user.requisites.structure.DateRequisite;
import com.zenberel.delivery.model.user.requisites.structure.InfoRequisite;
import com.zenberel.delivery.model.user.requisites.structure.OptionsListRequisite;
import com.zenberel.delivery.model.user.requisites.structure.PhotoRequisite;
import com.zenberel.delivery.model.user.requisites.structure.TextRequisite;

import org.jetbrains.annotations.NotNull;
import org.joda.time.Period;

import ru.mibetec.ui.camera.CameraType;

public final class PersonalRequisites {
    @NotNull
    public static final PersonalRequisites INSTANCE = new PersonalRequisites();
    @NotNull
    public static final TextRequisite name;
    @NotNull
    public static final TextRequisite surname;
    @NotNull
    public static final TextRequisite email;
    @NotNull
    public static final PhotoRequisite facePhoto;
    @NotNull
    public static final DateRequisite dateOfBirth;
    @NotNull
    public static final OptionsListRequisite vehicleType;
    @NotNull
    public static final BooleanRequisite hasBicycle;
    @NotNull
    public static final PhotoRequisite backpackReceivedPhoto;
    @NotNull
    public static final PhotoRequisite backpackReturnedPhoto;
    @NotNull
    public static final InfoRequisite recomm;
    @NotNull
    public static final BooleanRequisite marketingNotifications;
    @NotNull
    public static final OptionsListRequisite bankId;
    @NotNull
    public static final OptionsListRequisite bankAccountType;
    /**
     * Set in the static block, so other classes read it at run time rather than having it inlined.
     */
    public static final int SLOT_COUNT;

    private PersonalRequisites() {
    }


    @NotNull
    public final BooleanRequisite getMarketingNotifications() {
        return marketingNotifications;
    }

    @NotNull
    public final PhotoRequisite getBackpackReceivedPhoto() {
        return backpackReceivedPhoto;
    }

    @NotNull
    public final PhotoRequisite getBackpackReturnedPhoto() {
        return backpackReturnedPhoto;
    }

    @NotNull
    public final OptionsListRequisite getBankAccountType() {
        return bankAccountType;
    }

    @NotNull
    public final OptionsListRequisite getBankId() {
        return bankId;
    }

    @NotNull
    public final DateRequisite getDateOfBirth() {
        return dateOfBirth;
    }

    @NotNull
    public final TextRequisite getEmail() {
        return email;
    }

    @NotNull
    public final PhotoRequisite getFacePhoto() {
        return facePhoto;
    }

    @NotNull
    public final TextRequisite getName() {
        return name;
    }

    @NotNull
    public final InfoRequisite getRecomm() {
        return recomm;
    }

    @NotNull
    public final TextRequisite getSurname() {
        return surname;
    }

    @NotNull
    public final OptionsListRequisite getVehicleType() {
        return vehicleType;
    }

    static {
        // All three text fields pass null for both trailing string arguments, so only their input
        // values and titles differ.
        name = new TextRequisite(RegistrationParam.NAME, StringResourceIds.nameTitle, 8289, null, null);
        surname = new TextRequisite(RegistrationParam.SURNAME, StringResourceIds.surnameTitle, 8289, null, null);
        email = new TextRequisite(RegistrationParam.EMAIL, StringResourceIds.emailTitle, 33, null, null);
        // This is the only photo field here with a title, subtitle, drawables and a camera. It
        // uses CameraType.SELFIE, 15 and 15 in the numeric pair, and false in both flag slots.
        facePhoto = new PhotoRequisite("face_photo", StringResourceIds.facePhotoTitle, StringResourceIds.facePhotoSubtitle, 0, 0, false, DrawableIds.facePhotoImage, DrawableIds.facePhotoPreview, 15, 15, CameraType.SELFIE, false);
        // Period.years(-25) is a negative period; added to a date, it gives a date 25 years
        // earlier.
        dateOfBirth = new DateRequisite("date_of_birth", StringResourceIds.dateOfBirthTitle, true, false, Period.years(-25));
        vehicleType = new OptionsListRequisite("vehicle_type_id", StringResourceIds.vehicleTypeTitle);
        hasBicycle = new BooleanRequisite("has_bicycle", StringResourceIds.hasBicycleTitle, false);
        // The backpack photos carry only a key. Every id and number is 0 and the camera type is
        // null, so anything reading their camera type gets null for these two.
        backpackReceivedPhoto = new PhotoRequisite("backpack_received_photo", 0, 0, 0, 0, false, 0, 0, 0, 0, null, false);
        backpackReturnedPhoto = new PhotoRequisite("backpack_returned_photo", 0, 0, 0, 0, false, 0, 0, 0, 0, null, false);
        // Built from a key alone, with no title id.
        recomm = new InfoRequisite("recomm");
        marketingNotifications = new BooleanRequisite("is_agreed_to_receive_marketing_notifications", StringResourceIds.marketingNotificationsTitle, false);
        bankId = new OptionsListRequisite("bank_id", StringResourceIds.bankIdTitle);
        // The key comes from RegistrationParam.BANK_ACCOUNT_TYPE.getParamName(), unlike the
        // literal keys vehicle_type_id and bank_id above.
        bankAccountType = new OptionsListRequisite(RegistrationParam.BANK_ACCOUNT_TYPE.getParamName(), StringResourceIds.bankAccountTypeTitle);
        SLOT_COUNT = 8;
    }
}
