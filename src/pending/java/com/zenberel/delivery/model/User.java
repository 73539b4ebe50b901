/*
 * Holds a courier's profile and keeps it in step with the server. performUpdate requests
 * GET_PROFILE and hands the reply to parseJson, which copies the "courier" object into the fields
 * and then asks AuthorizationManager to save the current user. The object is persisted through
 * Java serialization: cache and actionsManager are transient, so initTransient rebuilds them in
 * both the constructor and readObject. Profile edits and photo uploads run as AsyncTasks on the
 * AppExecutors executor and report back through callbacks. ProfileChangeTask re-parses the
 * returned profile and notifies update listeners, while PhotoUploadTask's new URL is stored
 * through setPhotoUrl. Nested enums turn server strings and codes into typed values.
 */
package com.zenberel.delivery.model;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.zenberel.delivery.AppExecutors;
import ru.mibetec.model.analytics.Analytics;
import com.zenberel.delivery.analytics.events.AnalyticsEvents;
import com.zenberel.delivery.localization.money.Money;
import com.zenberel.delivery.localization.money.MoneyParser;
import com.zenberel.delivery.localization.money.Points;
import com.zenberel.delivery.localization.payments.AliPayPaymentData;
import com.zenberel.delivery.localization.payments.VacsData;
import com.zenberel.delivery.model.achievements.Achievement;
import com.zenberel.delivery.model.balance.local.Balance;
import com.zenberel.delivery.model.order.OrdersUpdateContext;
import com.zenberel.delivery.model.requisites.repository.RequisiteRepository;
import com.zenberel.delivery.model.server.ServerApi;
import com.zenberel.delivery.model.server.ServerResponse;
import com.zenberel.delivery.model.user.requisites.structure.Requisite;
import com.zenberel.delivery.quarantine.data.local.QuarantineDocument;
import com.zenberel.delivery.quarantine.data.local.QuarantineDocumentType;
import com.zenberel.delivery.ui.camera.PhotoType;
import com.zenberel.delivery.ui.profile.ProfileView;
import com.zenberel.utils.SharedDateFormatter;

import app.context.AppContextHolder;
import ru.mibetec.base.logging.Logger;
import platform.core.data.vehicle.TransportTypeRepository;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;

import kotlin.collections.CollectionsKt;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.mibetec.base.model.country.Country;
import ru.mibetec.base.model.country.CountryManager;
import ru.mibetec.base.model.network.Consts;
import ru.mibetec.base.utils.JsonUtils;
import ru.mibetec.model.vehicle.local.CourierTransportType;

/**
 * Extends Updatable so profile refreshes follow that base class's scheduling, and implements
 * UpdateListener only so initTransient can register this object on its cache's profile; the three
 * listener callbacks below do nothing.
 */
public class User extends Updatable implements Serializable, Updatable.UpdateListener {

    /**
     * Kept at 1 so that instances already written by ObjectOutputStream can still be read back; a
     * different value makes ObjectInputStream reject the stored stream with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Filled from the "referrals" array on each parse. parseJson clears this same list in place
     * instead of replacing it, so read-only views returned earlier by getReferrals show the new
     * contents.
     */
    private ArrayList<Referral> referrals;
    /**
     * Stays null until the first parse, because the constructor does not create it; parseJson
     * allocates it on demand and then clears and refills it.
     */
    private ArrayList<Recommender> recommenders;
    /**
     * Maps each Photo to the URL the server reports for it. An absent key means no photo, because
     * setPhotoUrl removes the entry when it is given a null URL.
     */
    private HashMap<Photo, String> photosUrls;
    private ArrayList<Vehicle> vehicles;
    private ArrayList<Achievement> achievements;
    /**
     * Typed balances from the required "balances" array, replaced by a new list on every parse.
     * Null before the first parse, which findBalance and getBalances both handle.
     */
    private List<Balance> balances;
    /**
     * Set from "is_invoice_issuer" only when the reply contains that key; otherwise the previous
     * value is kept.
     */
    @Deprecated
    private boolean invoiceAvailablility;
    /**
     * Passport fields are stored as the raw strings from the reply and keep their previous value
     * when the key is absent or null.
     */
    private String passportEmitterName;
    /**
     * Kept as text; getPassportEmitterDate parses it on every call instead of storing a Date.
     */
    private String passportEmitterDate;
    private String passportNumber;
    private String passportAddress;
    private String passportPostalIndex;
    /**
     * @deprecated
     */
    private String passportSeries;
    private String name;
    private String surname;
    private String surnameSuffix;
    private String addressProvince;
    private String addressCity;
    private String addressStreet;
    private String address;
    private String addressPostalIndex;
    private String phone;
    private String email;
    private String session;
    private String password;
    private String vkontakteId;


    //Деньги
    /**
     * @deprecated
     */
    private int balance;
    /**
     * @deprecated
     */
    private BigDecimal balanceSum;
    /**
     * @deprecated
     */
    private Money balanceMoney;
    /**
     * @deprecated
     */
    private Points pointsBalancePoints;
    /**
     * @deprecated
     */
    private int pointsBalance;
    /**
     * @deprecated
     */
    private BigDecimal portalBalanceSum;
    /**
     * @deprecated
     */
    private Money portalBalanceMoney;
    /**
     * @deprecated
     */
    private int portalBalance;

    /**
     * @deprecated
     */
    private String rfcTaxCode;
    /**
     * @deprecated
     */
    private int earnedInThirtyDays;
    /**
     * @deprecated
     */
    private int earnedRecent;
    /**
     * @deprecated
     */
    private int earnedTotal;
    /**
     * @deprecated
     */
    private boolean approved;
    /**
     * @deprecated
     */
    private Status status;
    /**
     * @deprecated
     */
    private boolean banned;
    /**
     * @deprecated
     */
    private AliPayPaymentData aliPayPaymentData;
    /**
     * @deprecated
     */
    private TransportType transportType;
    /**
     * @deprecated
     */
    private String reminder;



    /**
     * Read with a plain get() as the very last step of parseJson, so a reply without "region_id"
     * fails only after every other field has already been overwritten.
     */
    private int regionId;
    private String courierId;
    @Deprecated
    private String addBankCardUrl;
    /**
     * Current rating from the required "rating" key; getRating returns it and getRatingDelta
     * compares it with ratingPrev.
     */
    private double ratingDouble;

    /**
     * A value of 0 is treated by getRatingDelta as "no previous rating", not as a real score.
     */
    private double ratingPrev;
    /**
     * Filled from the required "orders_count" key, so a reply without it throws JSONException.
     */
    private int completedOrdersCount;
    private boolean isRequestCallAllowed;
    private boolean sendMessageAllowed;
    private boolean isWaitingForApproval;
    /**
     * True whenever "active_time_slot" is present and not JSON null; the slot's contents are never
     * read.
     */
    private boolean hasActiveTimeslot;
    private String bankId;
    private String bankAccount;
    private String accountNumber;
    private String bankIdLegal;
    private String bankAccountLegal;
    private boolean legalEntity;
    private String bankCardNumber;
    /**
     * Null until a reply contains "masked_bank_card_numbers"; after that it is rebuilt only when
     * the key is present.
     */
    private List<String> maskedBankCardNumbers;
    /**
     * Resolved by code against TransportTypeRepository. parseJson resets it on every reply, and
     * initTransient also fills it from the deprecated transportType when it is still empty.
     */
    private CourierTransportType courierTransportType;
    private boolean ogrnApproved;
    private boolean innVerified;
    private String ogrnNumber;
    private boolean routeExists;
    private boolean timeslotsEnabled;
    private int unseenTimeSlotDaysCount;
    private Statistics statistics;
    private String snils;
    private String inn;
    private String dateOfBirth;
    /**
     * Null until a reply carries "status"; getRegistrationStatus then falls back to the deprecated
     * approved flag, while isApproved and isBanned compare this field directly.
     */
    private RegistrationStatus registrationStatus;
    /**
     * Raw "registration_state" text, returned unchanged by getRegistrationStatusString.
     */
    private String registrationState;
    /**
     * The four flags are explicitly false until the matching keys appear in a reply.
     */
    private boolean isTimetableEnabled = false;
    private boolean isTimetableAvailable = false;
    private boolean bankIntegrationEnabled = false;
    private boolean bankIntegrationAllowed = false;
    private boolean phoneVerified;
    private boolean snilsVerified;
    private boolean recommendersRequired = false;
    /**
     * Structured reminder. When the reply has no "reminder", parseJson clears this field together
     * with the deprecated reminder string.
     */
    private Reminder reminderObj;
    private String stripeAccountId;
    /**
     * Parsed from a string through MoneyParser, and left unchanged when the key is absent or null.
     */
    private Money balanceLicHoldAmount;
    private String appReferralLink;
    private boolean working;
    private String idCardNumber;
    private String ibanNumber;
    private String panNumber;
    /**
     * Null only when both "vacs_bank_name" and "vacs_account_id" are absent or null; otherwise it
     * holds whichever parts arrived.
     */
    private VacsData vacsPaymentData;
    /**
     * Null, as on a freshly constructed or older deserialized object, means every field is
     * editable. After any parse it is a set, and an empty set makes nothing editable.
     */
    private EnumSet<ProfileView.Field> editableFields;
    /**
     * Same rule as editableFields but for photos: null allows every photo, while a parsed empty
     * set allows none.
     */
    private EnumSet<Photo> editablePhotos;

    /**
     * Zero means not yet computed. getDatabaseId fills it lazily from a hash of the email, phone
     * or session.
     */
    private int databaseId;

    private String emergencyContactPerson;
    private String emergencyContactPhone;
    private String quizCode;
    private String taxIdNumber;
    private String taxAddress;

    private String socialName;

    private String curpNumber;
    private String drivingLicenseNumber;
    private String clabeNumber;
    private String cpfNumber;
    private String ifscNumber;
    private String bankName;
    /**
     * Only records whether "cif_pdf" is non-null; the document itself is never read.
     */
    private boolean cifUploaded;
    /**
     * Boxed so that an absent or null "bank_id" can be stored as null instead of 0.
     */
    private Integer withdrawalBankId;
    private String bankAccountNumber;
    private String bankAccountHolderName;

    private boolean isFrozen;
    private int temporaryBanDays;
    private String citizenship;

    private String registeredDatetime;
    private boolean residenceDocumentUploaded;
    private boolean criminalRecordUploaded;

    private String quarantineDescription;
    /**
     * Null when the reply has no covid data or its "documents" entry is null; otherwise it holds
     * one entry per document object.
     */
    private List<QuarantineDocument> quarantineDocuments;

    private String promoCode;
    /**
     * Both requisite maps are keyed by Requisite.getKey() and rebuilt from scratch on each parse,
     * so requisites the server stops sending disappear.
     */
    private HashMap<String, RequisiteVerificationStatus> requisiteStatuses;
    private HashMap<String, String> requisiteValues;

    /**
     * Never null after a parse, since parseJson always assigns a new list before reading the
     * optional array.
     */
    private ArrayList<String> bankCardIntegrationCodes;

    /**
     * Set to UNAVAILABLE when the reply's status is null or missing; getSelfEmployedStatus also
     * hides it outside Country.RU.
     */
    private SelfEmployedStatus selfEmployedStatus;
    private RecruiterStatistics recruiterStatistics;

    private String sberbankCodLogin;
    private String sberbankCodPassword;
    private String timeSlotVisibilityDaysCount;

    @Deprecated
    private boolean isSelfEmployedEnabled;
    @Deprecated
    private boolean isSelfEmployedRequestExists;
    @Deprecated
    private boolean isSelfEmployed;
    /**
     * Drives needsUpdate and setWatchedSlideshow. Decoded with fromCode, so unrecognised codes
     * become UNKNOWN.
     */
    private LastNotableEvent lastNotableEvent;
    /**
     * Unlike almost every other field, this is read from the top-level reply object and not from
     * "courier".
     */
    private ContractsStatistics contractsStatistics;

    //DO NOT save, keep only in RAM
    private transient ActionManager actionsManager;

    /**
     * Built with a reference back to this user. initTransient subscribes this object to the
     * cache's profile and immediately asks that profile to update.
     */
    private transient UserCache cache;


    /**
     * Creates a user from login credentials before any profile has been fetched. recommenders and
     * balances stay null until parseJson runs, and every getter that reads them copes with that.
     */
    public User(String email, String password, String session) {
        super();
        this.email = email;
        this.password = password;
        this.session = session;
        referrals = new ArrayList<>();
        photosUrls = new HashMap<>();
        vehicles = new ArrayList<>();
        achievements = new ArrayList<>();
        // Has to run last, because UserCache and ActionManager receive this object and the cache
        // profile update is started right away.
        initTransient();
    }

    /**
     * Returns the first balance whose type equals the argument ignoring case, or null when there
     * are no balances or nothing matches. For example, with types "BALANCE_TOTAL" and
     * "balance_points", findBalance("balance_total") returns the first entry.
     */
    private Balance findBalance(String type) {
        if (balances == null) {
            return null;
        }
        return CollectionsKt.firstOrNull(balances, b -> b.getType().equalsIgnoreCase(type));
    }

    /**
     * Rebuilds the transient helpers and repairs fields that may be null in older serialized
     * objects. The constructor and readObject both call it, because Java deserialization leaves
     * transient fields null and skips constructors.
     */
    private void initTransient() {
        cache = new UserCache(this);
        cache.getProfile().addOnUpdateListener(this);
        cache.getProfile().update();
        actionsManager = new ActionManager(this);
        if (referrals == null) {
            referrals = new ArrayList<>();
        }

        // Moves the deprecated enum onto the repository type. For example, a stored MOTO with code
        // 4 picks the first repository item whose getCode() is 4. When nothing matches,
        // courierTransportType stays null; the break keeps the first match if codes repeat.
        if (transportType != null && courierTransportType == null) {
            for (CourierTransportType item : TransportTypeRepository.getInstance().getTransportTypes()) {
                if (item.getCode() == transportType.code) {
                    this.courierTransportType = item;
                    break;
                }
            }
        }
    }

    /**
     * Copies the "courier" object from a profile reply into the fields. Keys read with get() or
     * getJSONArray() are required, and a missing one throws. has() checks keep the old value when
     * the key is absent. isNull() checks treat absent and JSON null alike, and some of them reset
     * the field in an else branch. A JSONException is logged twice and rethrown, and fields
     * already assigned stay changed.
     */
    private void parseJson(JSONObject json) throws JSONException {
        try {
            // копируем сеть в модель (имя, фамилия...)
            JSONObject source = json.getJSONObject("courier");
            // user_name, user_surname, user_middlename, residential_address and phone are read
            // with get(), so a reply missing any of them throws JSONException.
            name = JsonUtils.getString(source.get("user_name"));
            surname = JsonUtils.getString(source.get("user_surname"));
            // Read with opt(), which returns null instead of throwing when "mother_last_name" is
            // absent.
            motherName = JsonUtils.getString(source.opt("mother_last_name"));
            middleName = JsonUtils.getString(source.get("user_middlename"));
            // isNull() is true both for a missing key and for JSON null, so either case clears the
            // suffix.
            if (!source.isNull("name_suffix")) {
                surnameSuffix = JsonUtils.getString(source.get("name_suffix"));
            } else {
                surnameSuffix = null;
            }
            address = JsonUtils.getString(source.get("residential_address"));
            if (!source.isNull("home_province")) {
                addressProvince = JsonUtils.getString(source.get("home_province"));
            } else {
                addressProvince = null;
            }
            if (!source.isNull("home_city")) {
                addressCity = JsonUtils.getString(source.get("home_city"));
            } else {
                addressCity = null;
            }

            if (!source.isNull("home_street")) {
                addressStreet = JsonUtils.getString(source.get("home_street"));
            } else {
                addressStreet = null;
            }

            phone = JsonUtils.getString(source.get("phone"));

            // A fresh list is built on every parse, so balances the server no longer lists
            // disappear. "balances" is required because getJSONArray throws when it is missing.
            balances = new ArrayList<>();
            JSONArray balancesDtos = source.getJSONArray("balances");
            for (int i = 0; i < balancesDtos.length(); i++) {
                balances.add(new Balance(balancesDtos.getJSONObject(i)));
            }

            // фотки
            for (Photo type : Photo.values()) {
                if (source.has(type.key)) {
                    setPhotoUrl(type, JsonUtils.getString(source.get(type.key)));
                } else {
                    setPhotoUrl(type, null);
                }
            }

            // номер курьера
            if (!source.isNull("courier_id")) {
                courierId = JsonUtils.getString(source.get("courier_id"));
            }

            if (!source.isNull("postal_code")) {
                addressPostalIndex = JsonUtils.getString(source.get("postal_code"));
            }

            // "rating" and "rating_prev" are required; together they feed getRatingDelta.
            ratingDouble = JsonUtils.getDouble(source.get("rating"));

            ratingPrev = JsonUtils.getDouble(source.get("rating_prev"));

            completedOrdersCount = JsonUtils.getInt(source.get("orders_count"));

            // Uses has(), so the default of false survives until the server first sends the flag.
            if (source.has("is_recommendations_required")) {
                recommendersRequired = JsonUtils.getBoolean(source.get("is_recommendations_required"));
            }

            if (!source.isNull("statistics")) {
                statistics = new Statistics(source.getJSONObject("statistics"));
            }

            // The key names differ from the field names: "earned_last_week" fills earnedRecent,
            // and "earned_recent" fills earnedInThirtyDays.
            if (source.has("earned_total")) {
                earnedTotal = JsonUtils.getInt(source.get("earned_total"));
            }
            if (source.has("earned_last_week")) {
                earnedRecent = JsonUtils.getInt(source.get("earned_last_week"));
            }
            if (source.has("earned_recent")) {
                earnedInThirtyDays = JsonUtils.getInt(source.get("earned_recent"));
            }

            if (!source.isNull("passport_number")) {
                passportNumber = JsonUtils.getString(source.get("passport_number"));
            }

            if (!source.isNull("passport_issuer")) {
                passportEmitterName = JsonUtils.getString(source.get("passport_issuer"));
            }

            if (!source.isNull("passport_issue_date")) {
                passportEmitterDate = JsonUtils.getString(source.get("passport_issue_date"));
            }

            if (!source.isNull("passport_registration")) {
                passportAddress = JsonUtils.getString(source.get("passport_registration"));
            }

            if (!source.isNull("passport_postal_code")) {
                passportPostalIndex = JsonUtils.getString(source.get("passport_postal_code"));
            }

            if (!source.isNull("date_of_birth")) {
                dateOfBirth = JsonUtils.getString(source.get("date_of_birth"));
            }

            if (source.has("snils")) {
                snils = JsonUtils.getString(source.get("snils"));
            }

            if (source.has("inn")) {
                inn = JsonUtils.getString(source.get("inn"));
            }

            if (source.has("is_legal")) {
                legalEntity = JsonUtils.getBoolean(source.get("is_legal"));
            }

            if (source.has("OGRN_num")) {
                ogrnNumber = JsonUtils.getString(source.get("OGRN_num"));
            }

            if (source.has("OGRN_approved")) {
                ogrnApproved = JsonUtils.getBoolean(source.get("OGRN_approved"));
            }

            if (source.has("stripe_account_id")) {
                stripeAccountId = JsonUtils.getString(source.get("stripe_account_id"));
            }

            if (source.has("is_bank_card_integration_enabled")) {
                bankIntegrationEnabled = JsonUtils.getBoolean(source.get("is_bank_card_integration_enabled"));
            }

            if (source.has("is_bank_card_integration_allowed")) {
                bankIntegrationAllowed = JsonUtils.getBoolean(source.get("is_bank_card_integration_allowed"));
            }

            if (source.has("masked_bank_card_numbers")) {
                JSONArray maskedNumbersDtos = JsonUtils.getJSONArray(source.get("masked_bank_card_numbers"));
                maskedBankCardNumbers = new ArrayList<>();
                for (int i = 0; i < maskedNumbersDtos.length(); i++) {
                    maskedBankCardNumbers.add(JsonUtils.getString(maskedNumbersDtos.get(i)));
                }
            }

            if (source.has("is_timetable_enabled")) {
                isTimetableEnabled = JsonUtils.getBoolean(source.get("is_timetable_enabled"));
            }

            if (source.has("is_timetable_allowed")) {
                isTimetableAvailable = JsonUtils.getBoolean(source.get("is_timetable_allowed"));
            }

            if (source.has("phone_verified")) {
                phoneVerified = JsonUtils.getBoolean(source.get("phone_verified"));
            }

            if (source.has("snils_approved")) {
                snilsVerified = JsonUtils.getBoolean(source.get("snils_approved"));
            }

            if (source.has("inn_approved")) {
                innVerified = JsonUtils.getBoolean(source.get("inn_approved"));
            }

            if (source.has("paysys_id")) {
                bankId = JsonUtils.getString(source.get("paysys_id"));
            }

            if (source.has("paysys_account")) {
                bankAccount = JsonUtils.getString(source.get("paysys_account"));
            }

            if (source.has("bic")) {
                bankIdLegal = JsonUtils.getString(source.get("bic"));
            }

            if (source.has("bank_pay_acc")) {
                bankAccountLegal = JsonUtils.getString(source.get("bank_pay_acc"));
            }

            if (source.has("bank_card_number")) {
                bankCardNumber = JsonUtils.getString(source.get("bank_card_number"));
            }

            // RegistrationStatus.fromString throws a RuntimeException for an unrecognised value.
            // That is not a JSONException, so it escapes the catch below and reaches the caller's
            // own handler.
            if (source.has("status")) {
                registrationStatus = RegistrationStatus.fromString(JsonUtils.getString(source.get("status")));
            }

            if (source.has("registration_state")) {
                registrationState = JsonUtils.getString(source.get("registration_state"));
            }

            if (source.has("email")) {
                email = JsonUtils.getString(source.get("email"));
            }

            // The integer code is mapped through LastNotableEvent.fromCode. For example, 10
            // becomes PASSED_PHONE_INTERVIEW, which then makes needsUpdate return true.
            if (source.has("last_notable_event")) {
                lastNotableEvent = LastNotableEvent.fromCode(JsonUtils.getInt(source.get("last_notable_event")));
                checkLastNotableEvent();
            }

            // An absent quiz code is reset to null rather than keeping the previous one.
            if (source.has("approval_quiz_code")) {
                quizCode = JsonUtils.getString(source.get("approval_quiz_code"));
            } else {
                quizCode = null;
            }

            // Cleared in place before an optional refill, so a reply without "referrals" leaves
            // the list empty.
            referrals.clear();
            if (!source.isNull("referrals")) {
                JSONArray referrals_source = source.getJSONArray("referrals"); // пытаемся прочитать джейсоны

                for (int i = 0; i < referrals_source.length(); i++) {
                    Referral referral = new Referral(referrals_source.getJSONObject(i));
                    referrals.add(referral);
                }
            }

            // The list can be null on a newly constructed or older deserialized user, so it is
            // created here before the clear.
            if (recommenders == null) {
                recommenders = new ArrayList<>();
            }
            recommenders.clear();
            if (!source.isNull("recomm")) {
                JSONArray recommenders_source = source.getJSONArray("recomm");

                for (int i = 0; i < recommenders_source.length(); i++) {
                    Recommender recommender = new Recommender(recommenders_source.getJSONObject(i));
                    recommenders.add(recommender);
                }
            }

            // Always rebuilt, so an absent or null code array leaves an empty list rather than
            // stale codes.
            bankCardIntegrationCodes = new ArrayList<>();
            if (!source.isNull("bank_card_integration_instruction_codes")) {
                JSONArray codesDtos = JsonUtils.getJSONArray(source.get("bank_card_integration_instruction_codes"));
                for (int i = 0; i < codesDtos.length(); i++) {
                    String code = JsonUtils.getString(codesDtos.get(i));
                    bankCardIntegrationCodes.add(code);
                }
            }

            // Reset first, so an absent or unknown vehicle_type_id leaves no transport type. With
            // no break in the loop, the last repository entry with a matching code wins. For
            // example, id 2 selects the last item whose getCode() is 2.
            courierTransportType = null;
            List<CourierTransportType> allTypes = TransportTypeRepository.getInstance().getTransportTypes();
            if (!source.isNull("vehicle_type_id")) {
                int vehicleTypeId = JsonUtils.getInt(source.get("vehicle_type_id"));
                for (CourierTransportType type : allTypes) {
                    if (type.getCode() == vehicleTypeId) {
                        courierTransportType = type;
                    }
                }
            }

            // A present reminder only replaces reminderObj; the deprecated string field is cleared
            // only when the reply has no reminder at all.
            if (!source.isNull("reminder")) {
                reminderObj = Reminder.getReminder(source.getJSONObject("reminder"));
            } else {
                reminder = null;
                reminderObj = null;
            }

            // An empty profile URL string is turned into null, so null is the single "not set"
            // value for this field.
            if (!source.isNull("vk_profile_url")) {
                vkontakteId = JsonUtils.getString(source.get("vk_profile_url"));
                if (TextUtils.isEmpty(vkontakteId)) {
                    vkontakteId = null;
                }
            } else {
                vkontakteId = null;
            }

            // Both sets are rebuilt on every parse. Each entry is first tried as a profile field
            // name. Only when that yields no fields is it tried as a photo key; entries matching
            // neither are dropped. For example, "face_photo" becomes Photo.FACE when
            // Field.fromString returns no fields for it.
            editableFields = EnumSet.noneOf(ProfileView.Field.class);
            editablePhotos = EnumSet.noneOf(Photo.class);
            if (!source.isNull("editable_fields")) {
                JSONArray editable_fields = JsonUtils.getJSONArray(source.get("editable_fields"));

                for (int i = 0; i < editable_fields.length(); i++) {
                    List<ProfileView.Field> fields = ProfileView.Field.fromString(JsonUtils.getString(editable_fields.get(i)));
                    if (fields.size() != 0) {
                        editableFields.addAll(fields);
                    } else {
                        Photo photo = Photo.fromString(JsonUtils.getString(editable_fields.get(i)));
                        if (photo != null) {
                            editablePhotos.add(photo);
                        }
                    }
                }
            }

            if (source.has("emergency_contact_person")) {
                emergencyContactPerson = JsonUtils.getString(source.get("emergency_contact_person"));
            }

            if (source.has("emergency_contact_phone")) {
                emergencyContactPhone = JsonUtils.getString(source.get("emergency_contact_phone"));
            }

            if (source.has("is_request_call_allowed")) {
                isRequestCallAllowed = JsonUtils.getBoolean(source.get("is_request_call_allowed"));
            }

            if (source.has("is_send_message_allowed")) {
                sendMessageAllowed = JsonUtils.getBoolean(source.get("is_send_message_allowed"));
            }

            if (source.has("is_waiting_for_approval")) {
                isWaitingForApproval = JsonUtils.getBoolean(source.get("is_waiting_for_approval"));
            }

            // Only the presence of a non-null value matters here.
            hasActiveTimeslot = !source.isNull("active_time_slot");
            String vacsAccountId = !source.isNull("vacs_account_id") ? JsonUtils.getString(source.get("vacs_account_id")) : null;
            String vacsBankName = !source.isNull("vacs_bank_name") ? JsonUtils.getString(source.get("vacs_bank_name")) : null;
            // Built when at least one part exists. For example, a bank name with no account id
            // gives VacsData(name, null), and both missing gives null.
            vacsPaymentData = (vacsBankName == null && vacsAccountId == null) ? null : new VacsData(vacsBankName, vacsAccountId);

            if (source.has("rfc_code")) {
                rfcTaxCode = JsonUtils.getString(source.get("rfc_code"));
            }
            if (source.has("tax_id_number")) {
                taxIdNumber = JsonUtils.getString(source.get("tax_id_number"));
            }
            if (source.has("tax_address")) {
                taxAddress = JsonUtils.getString(source.get("tax_address"));
            }
            if (source.has("is_invoice_issuer")) {
                invoiceAvailablility = JsonUtils.getBoolean(source.get("is_invoice_issuer"));
            }
            // The reply's top-level "name" key fills socialName, which is separate from the name
            // read from "user_name".
            if (source.has("name")) {
                socialName = JsonUtils.getString(source.get("name"));
            }
            if (!source.isNull("curp_number")) {
                curpNumber = JsonUtils.getString(source.get("curp_number"));
            }
            if (!source.isNull("driving_license_number")) {
                drivingLicenseNumber = JsonUtils.getString(source.get("driving_license_number"));
            }
            if (!source.isNull("bank_name")) {
                bankName = JsonUtils.getString(source.get("bank_name"));
            }
            if (!source.isNull("clabe_number")) {
                clabeNumber = JsonUtils.getString(source.get("clabe_number"));
            }

            // Flags derived from presence only: a non-null "cif_pdf" value counts as an uploaded
            // document.
            this.cifUploaded = !source.isNull("cif_pdf");
            if (!source.isNull("cpf_number")) {
                this.cpfNumber = JsonUtils.getString(source.get("cpf_number"));
            } else {
                this.cpfNumber = null;
            }
            if (!source.isNull("account_number")) {
                this.accountNumber = JsonUtils.getString(source.get("account_number"));
            }
            if (!source.isNull("ifsc_number")) {
                this.ifscNumber = JsonUtils.getString(source.get("ifsc_number"));
            }

            // These three withdrawal fields are reset to null when absent, unlike account_number
            // and ifsc_number above, which keep old values.
            if (!source.isNull("bank_account_number")) {
                this.bankAccountNumber = JsonUtils.getString(source.get("bank_account_number"));
            } else {
                bankAccountNumber = null;
            }
            if (!source.isNull("bank_id")) {
                this.withdrawalBankId = JsonUtils.getInt(source.get("bank_id"));
            } else {
                withdrawalBankId = null;
            }
            if (!source.isNull("bank_account_holder_name")) {
                this.bankAccountHolderName = JsonUtils.getString(source.get("bank_account_holder_name"));
            } else {
                bankAccountHolderName = null;
            }

            // vehicles and achievements are replaced by new lists each time; the inner
            // getJSONArray still throws if the key holds something other than an array.
            vehicles = new ArrayList<>();
            if (source.has("vehicles")) {
                JSONArray vehicles_source = source.getJSONArray("vehicles");
                for (int i = 0; i < vehicles_source.length(); i++) {
                    vehicles.add(new Vehicle(vehicles_source.getJSONObject(i)));
                }
            }

            achievements = new ArrayList<>();
            if (source.has("achievements")) {
                JSONArray achievements_source = source.getJSONArray("achievements");
                for (int i = 0; i < achievements_source.length(); i++) {
                    achievements.add(new Achievement(achievements_source.getJSONObject(i)));
                }
            }

            if (!source.isNull("app_referral_link")) {
                appReferralLink = JsonUtils.getString(source.get("app_referral_link"));
            }

            if (!source.isNull("is_working")) {
                working = JsonUtils.getBoolean(source.get("is_working"));
            }

            if (!source.isNull("id_card_number")) {
                idCardNumber = JsonUtils.getString(source.get("id_card_number"));
            }

            if (!source.isNull("iban_number")) {
                ibanNumber = JsonUtils.getString(source.get("iban_number"));
            }

            if (!source.isNull("pan_number")) {
                panNumber = JsonUtils.getString(source.get("pan_number"));
            }

            // The amount arrives as text and is converted through MoneyParser.parse.
            if (!source.isNull("balance_lic_hold_amount")) {
                balanceLicHoldAmount = MoneyParser.parse(JsonUtils.getString(source.get("balance_lic_hold_amount")));
            }

            if (!source.isNull("is_route_exists")) {
                this.routeExists = JsonUtils.getBoolean(source.get("is_route_exists"));
            }

            if (!source.isNull("are_time_slots_enabled")) {
                timeslotsEnabled = JsonUtils.getBoolean(source.get("are_time_slots_enabled"));
            }

            if (!source.isNull("unseen_time_slot_days_count")) {
                unseenTimeSlotDaysCount = JsonUtils.getInt(source.get("unseen_time_slot_days_count"));
            }

            // A null or absent status gives UNAVAILABLE, and fromObject also returns UNAVAILABLE
            // for text it does not recognise.
            if (!source.isNull("last_self_employed_request_status")) {
                selfEmployedStatus = SelfEmployedStatus.fromObject(source.get("last_self_employed_request_status"));
            } else {
                selfEmployedStatus = SelfEmployedStatus.UNAVAILABLE;
            }

            // "recruiter_statistics" takes precedence; "friend_statistics" is used only when the
            // first key is null or absent, and null is stored when both are missing.
            if (!source.isNull("recruiter_statistics")) {
                recruiterStatistics = new RecruiterStatistics(source.getJSONObject("recruiter_statistics"));
            } else if (!source.isNull("friend_statistics")) {
                recruiterStatistics = new RecruiterStatistics(source.getJSONObject("friend_statistics"));
            } else {
                recruiterStatistics = null;
            }

            if (!source.isNull("sberbank_cod_login")) {
                sberbankCodLogin = JsonUtils.getString(source.get("sberbank_cod_login"));
            } else {
                sberbankCodLogin = null;
            }

            if (!source.isNull("sberbank_cod_password")) {
                sberbankCodPassword = JsonUtils.getString(source.get("sberbank_cod_password"));
            } else {
                sberbankCodPassword = null;
            }

            if (!source.isNull("time_slot_visibility_days_count")) {
                timeSlotVisibilityDaysCount = JsonUtils.getString(source.get("time_slot_visibility_days_count"));
            }

            // Reads from json, the whole reply, not from the "courier" object used everywhere
            // else.
            if (!json.isNull("contracts_statistics")) {
                contractsStatistics = new ContractsStatistics(json.getJSONObject("contracts_statistics"));
            } else {
                contractsStatistics = null;
            }

            if (!source.isNull("is_frozen")) {
                isFrozen = JsonUtils.getBoolean(source.get("is_frozen"));
            }

            if (!source.isNull("temporary_ban_days")) {
                temporaryBanDays = JsonUtils.getInt(source.get("temporary_ban_days"));
            }

            if (!source.isNull("citizenship")) {
                citizenship = JsonUtils.getString(source.get("citizenship"));
            }

            if (!source.isNull("registered_datetime")) {
                registeredDatetime = JsonUtils.getString(source.get("registered_datetime"));
            }

            // Both flags only record whether the server holds a non-null document value.
            this.criminalRecordUploaded = !source.isNull("criminal_record_pdf");
            this.residenceDocumentUploaded = !source.isNull("residental_address_pdf");

            // Inside covid_data, "description" is required. Each document needs "code" and
            // "title", because getString throws when they are missing. "type" is optional, since
            // optString gives an empty string when it is absent.
            if (!source.isNull("covid_data")) {
                JSONObject covidData = source.getJSONObject("covid_data");
                this.quarantineDescription = JsonUtils.getString(covidData.get("description"));

                if (!covidData.isNull("documents")) {
                    quarantineDocuments = new ArrayList<>();

                    JSONArray docs = covidData.getJSONArray("documents");
                    for (int i = 0; i < docs.length(); i++) {
                        JSONObject doc = docs.getJSONObject(i);
                        quarantineDocuments.add(
                                new QuarantineDocument(
                                        doc.getString("code"),
                                        doc.getString("title"),
                                        QuarantineDocumentType.fromValue(doc.optString("type"))
                                )
                        );
                    }
                } else {
                    this.quarantineDocuments = null;
                }
            } else {
                this.quarantineDescription = null;
                this.quarantineDocuments = null;
            }

            if (!source.isNull("referral_promo_code")) {
                promoCode = JsonUtils.getString(source.get("referral_promo_code"));
            } else {
                promoCode = null;
            }

            // For each requisite key k known to RequisiteRepository, the value comes from key k
            // and the status from key k + "_verification_status". For example, a key "x" reads "x"
            // and "x_verification_status". Either part is stored only when the reply contains its
            // key.
            List<Requisite> moneyRecepients = RequisiteRepository.getInstance().getRequisites();
            requisiteValues = new HashMap<>();
            requisiteStatuses = new HashMap<>();
            for (Requisite moneyRecepient : moneyRecepients) {
                if (source.has(moneyRecepient.getKey())) {
                    String rawValue = JsonUtils.getString(source.get(moneyRecepient.getKey()));
                    requisiteValues.put(moneyRecepient.getKey(), rawValue);
                }

                if (source.has(moneyRecepient.getKey() + "_verification_status")) {
                    RequisiteVerificationStatus status = RequisiteVerificationStatus.fromObject(source.get(moneyRecepient.getKey() + "_verification_status"));
                    requisiteStatuses.put(moneyRecepient.getKey(), status);
                }
            }

            regionId = JsonUtils.getInt(source.get("region_id"));

            // Saves once after the whole profile has been applied; setPhotoUrl may already have
            // saved earlier in the same parse.
            AuthorizationManager.getInstance().saveCurrentUser();
        } catch (JSONException e) {
            Logger.error("Cannot parse profile", e);
            Logger.serverError("SERVER: Cannot parse " + User.class.getSimpleName(), e);
            throw e;
        }
    }

    /**
     * Java serialization hook: defaultReadObject restores every non-transient field, and fields
     * missing from the stream keep Java defaults. initTransient then recreates the cache and
     * action manager and starts a profile update.
     */
    private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException {
        stream.defaultReadObject();

        initTransient();
    }

    /**
     * Stores or removes a photo URL and saves the user. It returns early when the stored URL
     * equals the new one ignoring case, so "A.jpg" replaced by "a.jpg" does nothing. A null URL
     * removes the entry.
     */
    private void setPhotoUrl(Photo photo, String url) {
        String prevUrl = photosUrls.get(photo);
        if (prevUrl != null && prevUrl.equalsIgnoreCase(url)) {
            return;
        }

        if (url == null) {
            photosUrls.remove(photo);
        } else {
            photosUrls.put(photo, url);
        }
        AuthorizationManager.getInstance().saveCurrentUser();
    }

    private void checkLastNotableEvent() {
    }

    /**
     * Sends the given changes through ProfileChangeTask on the shared executor. Because AsyncTask
     * delivers onPostExecute on the main thread, the callback runs there after the reply has been
     * parsed into this user.
     */
    public void changeProfile(List<ProfileChange> changes, ProfileChangeCallback profileChangeCallback) {
        new ProfileChangeTask(this, changes, profileChangeCallback).executeOnExecutor(AppExecutors.getExecutor());
    }

    /**
     * Sends is_working as "1" or "0". On success it logs the matching analytics event, refreshes
     * the cached orders with AUTO_BY_UI and then calls the caller's callback. By then
     * ProfileChangeTask has already re-parsed the profile, so isWorking reflects the new state.
     * Failures are passed on unchanged.
     */
    public void changeWorkingStatus(boolean isWorking, ProfileChangeCallback callback) {
        List<User.ProfileChange> changes = Collections.singletonList(new User.ProfileChange("is_working", isWorking ? "1" : "0"));
        ProfileChangeCallback profileChangeCallback = new ProfileChangeCallback() {
            @Override
            public void onSuccess() {
                Analytics.logEvent(AppContextHolder.getContext(), isWorking ? AnalyticsEvents.WORK_STATUS_ON : AnalyticsEvents.WORK_STATUS_OFF);
                cache.getOrders().update(OrdersUpdateContext.AUTO_BY_UI);
                callback.onSuccess();
            }

            @Override
            public void onFailure(List<Consts.Errors> errors) {
                callback.onFailure(errors);
            }
        };
        // Passing an empty Void array is equivalent to the no-argument varargs call used in
        // changeProfile.
        new ProfileChangeTask(this, changes, profileChangeCallback).executeOnExecutor(AppExecutors.getExecutor(), new Void[0]);
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public ArrayList<Achievement> getAchievements() {
        return achievements;
    }

    public ActionManager getActionsManager() {
        return actionsManager;
    }

    public String getAddress() {
        return address;
    }

    public String getAddressCity() {
        return addressCity;
    }

    public String getAddressPostalIndex() {
        return addressPostalIndex;
    }

    public String getAddressProvince() {
        return addressProvince;
    }

    public String getAddressStreet() {
        return addressStreet;
    }

    public AliPayPaymentData getAliPayPaymentData() {
        return aliPayPaymentData;
    }

    public String getAppReferralLink() {
        return appReferralLink;
    }

    public Money getBalanceLicHoldAmount() {
        return balanceLicHoldAmount;
    }

    /**
     * Returns an immutable empty list before the first parse, so callers never see null.
     */
    public List<Balance> getBalances() {
        if (balances == null) {
            return Collections.emptyList();
        }

        return balances;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public String getBankAccountHolderName() {
        return bankAccountHolderName;
    }

    public String getBankAccountLegal() {
        return bankAccountLegal;
    }

    public String getBankAccountNumber() {
        return bankAccountNumber;
    }

    public ArrayList<String> getBankCardIntegrationCodes() {
        return bankCardIntegrationCodes;
    }

    public String getBankCardNumber() {
        return bankCardNumber;
    }

    public String getBankId() {
        return bankId;
    }

    public String getBankIdLegal() {
        return bankIdLegal;
    }

    public String getBankName() {
        return bankName;
    }

    public UserCache getCache() {
        return cache;
    }

    public String getCitizenship() {
        return citizenship;
    }

    public String getClabeNumber() {
        return clabeNumber;
    }

    public int getCompletedOrdersCount() {
        return completedOrdersCount;
    }

    public ContractsStatistics getContractsStatistics() {
        return contractsStatistics;
    }

    public String getCourierId() {
        return courierId;
    }

    public String getCpfNumber() {
        return cpfNumber;
    }

    public String getCurpNumber() {
        return curpNumber;
    }

    /**
     * Computes and caches an identifier from the email hash, else the phone hash, else the session
     * hash. For example, email "a" gives "a".hashCode(), which is 97. With all three null the
     * value stays 0, so it is recomputed and the user saved on each call. A later email change
     * does not alter a cached id.
     */
    public int getDatabaseId() {
        if (databaseId != 0) {
            return databaseId;
        }

        if (email != null) {
            databaseId = email.hashCode();
        } else if (phone != null) {
            databaseId = phone.hashCode();
        } else if (session != null) {
            databaseId = session.hashCode();
        }

        AuthorizationManager.getInstance().saveCurrentUser();
        return databaseId;
    }

    /**
     * Returns null for an empty value, the all-zero "0000-00-00" date or text that
     * SharedDateFormatter.DASHED cannot parse; parse failures are logged as warnings.
     */
    public Date getDateOfBirth() {
        if (!TextUtils.isEmpty(dateOfBirth) && !dateOfBirth.equalsIgnoreCase("0000-00-00")) {
            try {
                return SharedDateFormatter.DASHED.parse(dateOfBirth);
            } catch (Exception e) {
                Logger.warning("Cannot parse date: " + dateOfBirth, e);
            }
        }
        return null;
    }

    public String getDrivingLicenseNumber() {
        return drivingLicenseNumber;
    }

    @Deprecated
    public int getEarnedInThirtyDays() {
        return earnedInThirtyDays;
    }

    @Deprecated
    public int getEarnedRecent() {
        return earnedRecent;
    }

    @Deprecated
    public int getEarnedTotal() {
        return earnedTotal;
    }

    public String getEmail() {
        return email;
    }

    public String getEmergencyContactPerson() {
        return emergencyContactPerson;
    }

    public String getEmergencyContactPhone() {
        return emergencyContactPhone;
    }

    /**
     * Joins the non-empty parts with one space. For example, name "A" with surname "B" gives "A
     * B", name "A" with an empty surname gives "A", and both empty give an empty string.
     */
    public String getFullName() {
        if (TextUtils.isEmpty(name) && TextUtils.isEmpty(surname)) {
            return "";
        } else if (TextUtils.isEmpty(name)) {
            return surname;
        } else if (TextUtils.isEmpty(surname)) {
            return name;
        } else {
            return (name + " " + surname);
        }
    }

    public String getIbanNumber() {
        return ibanNumber;
    }

    public String getIdCardNumber() {
        return idCardNumber;
    }

    public String getIfscNumber() {
        return ifscNumber;
    }

    public String getInn() {
        return inn;
    }

    @Deprecated
    public boolean getInvoiceAvailablility() {
        return invoiceAvailablility;
    }

    public LastNotableEvent getLastNotableEvent() {
        return lastNotableEvent;
    }

    public List<String> getMaskedBankCardNumbers() {
        return maskedBankCardNumbers;
    }

    public String getMiddleName() {
        return middleName;
    }

    /**
     * Filled by parseJson through opt("mother_last_name"), so it becomes null when the key is
     * absent.
     */
    private String motherName;

    public String getMotherName() {
        return motherName;
    }

    /**
     * Updates the local value and saves the user; nothing is sent to the server.
     */
    public void setMotherName(String value) {
        motherName = value;
        AuthorizationManager.getInstance().saveCurrentUser();
    }

    public String getName() {
        return name;
    }

    public String getOgrnNumber() {
        return ogrnNumber;
    }

    public String getPanNumber() {
        return panNumber;
    }

    public String getPassportAddress() {
        return passportAddress;
    }

    /**
     * Same rules as getDateOfBirth: empty, "0000-00-00" or unparseable text returns null.
     */
    public Date getPassportEmitterDate() {
        if (!TextUtils.isEmpty(passportEmitterDate) && !passportEmitterDate.equalsIgnoreCase("0000-00-00")) {
            try {
                return SharedDateFormatter.DASHED.parse(passportEmitterDate);
            } catch (Exception e) {
                Logger.warning("Cannot parse date: " + passportEmitterDate, e);
            }
        }
        return null;
    }

    public String getPassportEmitterName() {
        return passportEmitterName;
    }

    public String getPassportNumber() {
        return passportNumber;
    }

    public String getPassportPostalIndex() {
        return passportPostalIndex;
    }

    @Deprecated
    public String getPassportSeries() {
        return passportSeries;
    }

    public String getPassword() {
        return password;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * Returns null for a photo that has no stored URL.
     */
    public String getPhotoUrl(Photo photo) {
        return photosUrls.get(photo);
    }

    /**
     * Reads the "balance_points" entry and wraps its amount; when no such balance exists it
     * returns zero points rather than null.
     */
    public Points getPointsBalance() {
        Balance points = findBalance("balance_points");
        if (points != null) {
            return new Points(points.getAmount());
        }
        return new Points(BigDecimal.ZERO);
    }

    /**
     * Amount of the "balance_portal" balance, or BigDecimal.ZERO when that type is missing.
     */
    public BigDecimal getPortalBalanceSum() {
        Balance balance = findBalance("balance_portal");
        if (balance != null) {
            return balance.getAmount();
        }
        return BigDecimal.ZERO;
    }

    public String getPromoCode() {
        return promoCode;
    }

    public String getQuarantineDescription() {
        return quarantineDescription;
    }

    public List<QuarantineDocument> getQuarantineDocuments() {
        return quarantineDocuments;
    }

    public String getQuizCode() {
        return quizCode;
    }

    public double getRating() {
        return ratingDouble;
    }

    /**
     * Returns 0 when no previous rating exists, meaning ratingPrev is 0. For example, 4.8 against
     * a previous 4.6 gives about 0.2; the result is a double, so it may not be exactly 0.2.
     */
    public double getRatingDelta() {
        if (ratingPrev == 0) {
            return 0;
        }
        return ratingDouble - ratingPrev;
    }

    /**
     * First recommender, or null when there is none or the list has not been created yet.
     */
    public Recommender getRecommender1() {
        if (recommenders != null && recommenders.size() > 0) {
            return recommenders.get(0);
        }

        return null;
    }

    /**
     * Second recommender, or null when fewer than two exist.
     */
    public Recommender getRecommender2() {
        if (recommenders != null && recommenders.size() > 1) {
            return recommenders.get(1);
        }

        return null;

    }

    public RecruiterStatistics getRecruiterStatistics() {
        return recruiterStatistics;
    }

    /**
     * The view tracks later parses because parseJson refills the same list; callers cannot modify
     * it.
     */
    public List<Referral> getReferrals() {
        return Collections.unmodifiableList(referrals);
    }

    public int getRegionId() {
        return regionId;
    }

    public String getRegisteredDatetime() {
        return registeredDatetime;
    }

    /**
     * When the server has not sent a status, it derives one from the deprecated approved flag:
     * true gives APPROVED and false gives PENDING. isApproved, by contrast, reads only the parsed
     * field.
     */
    public RegistrationStatus getRegistrationStatus() {
        if (registrationStatus == null) {
            return approved ? RegistrationStatus.APPROVED : RegistrationStatus.PENDING;
        } else {
            return registrationStatus;
        }
    }

    public String getRegistrationStatusString() {
        return registrationState;
    }

    @Deprecated
    public String getReminder() {
        return reminder;
    }

    public Reminder getReminderObj() {
        return reminderObj;
    }

    /**
     * Returns null both when nothing has been parsed yet and when the reply lacked this
     * requisite's key.
     */
    public String getRequisiteValue(Requisite m) {
        if (requisiteValues != null) {
            return requisiteValues.get(m.getKey());
        }

        return null;
    }

    /**
     * Never returns null: a missing map or missing entry gives UNKNOWN.
     */
    public RequisiteVerificationStatus getRequisiteVerificationStatus(Requisite m) {
        RequisiteVerificationStatus s = null;

        if (requisiteStatuses != null) {
            s = requisiteStatuses.get(m.getKey());
        }

        if (s == null) {
            s = RequisiteVerificationStatus.UNKNOWN;
        }

        return s;
    }

    @Deprecated
    public String getRfcTaxCode() {
        return rfcTaxCode;
    }

    public String getSberbankCodLogin() {
        return sberbankCodLogin;
    }

    public String getSberbankCodPassword() {
        return sberbankCodPassword;
    }

    /**
     * Hides the status outside Country.RU by returning UNAVAILABLE, and does the same when no
     * status has been parsed yet.
     */
    public SelfEmployedStatus getSelfEmployedStatus() {
        if (selfEmployedStatus == null || CountryManager.getInstance().getCountry() != Country.RU) {
            return SelfEmployedStatus.UNAVAILABLE;
        }
        return selfEmployedStatus;
    }

    @Deprecated
    public String getSession() {
        return session;
    }

    public String getSnils() {
        return snils;
    }

    public String getSocialName() {
        return socialName;
    }

    public Statistics getStatistics() {
        return statistics;
    }

    public String getStripeAccountId() {
        return stripeAccountId;
    }

    public String getSurname() {
        return surname;
    }

    public String getSurnameSuffix() {
        return surnameSuffix;
    }

    public String getTaxAddress() {
        return taxAddress;
    }

    public String getTaxIdNumber() {
        return taxIdNumber;
    }

    public int getTemporaryBanDays() {
        return temporaryBanDays;
    }

    public String getTimeSlotVisibilityDaysCount() {
        return timeSlotVisibilityDaysCount;
    }

    /**
     * Amount of the "balance_total" balance, or zero when that type is missing.
     */
    public BigDecimal getTotalMoneyBalance() {
        Balance balance = findBalance("balance_total");
        if (balance != null) {
            return balance.getAmount();
        }
        return BigDecimal.ZERO;
    }

    public CourierTransportType getTransportType() {
        return courierTransportType;
    }

    public int getUnseenTimeSlotDaysCount() {
        return unseenTimeSlotDaysCount;
    }

    /**
     * Prefers the phone; an empty or null phone falls back to the email, which may itself be null.
     */
    public String getUserLabel() {
        if (TextUtils.isEmpty(phone)) {
            return email;
        } else {
            return phone;
        }
    }

    @Deprecated
    public String getAddBankCardUrl() {
        return "";
    }

    public VacsData getVacsPaymentData() {
        return vacsPaymentData;
    }

    public ArrayList<Vehicle> getVehicles() {
        return vehicles;
    }

    public String getVkontakteId() {
        return vkontakteId;
    }

    public Integer getWithdrawalBankId() {
        return withdrawalBankId;
    }

    /**
     * True only when address is non-null and equals passportAddress, and the postal indexes match.
     * TextUtils.equals treats two nulls as equal, so address "X" on both sides with both postal
     * indexes null gives true.
     */
    public boolean isAddressMatchesPassport() {
        return address != null && TextUtils.equals(address, passportAddress) && TextUtils.equals(
                addressPostalIndex,
                passportPostalIndex
        );
    }

    /**
     * Compares only the parsed status, so it is false until a reply contains "status".
     */
    public boolean isApproved() {
        return registrationStatus == RegistrationStatus.APPROVED;
    }

    public boolean isBankIntegrationAllowed() {
        return bankIntegrationAllowed;
    }

    public boolean isBankIntegrationEnabled() {
        return bankIntegrationEnabled;
    }

    public boolean isBanned() {
        return registrationStatus == User.RegistrationStatus.BANNED;
    }

    public boolean isCifUploaded() {
        return cifUploaded;
    }

    public boolean isCriminalRecordUploaded() {
        return criminalRecordUploaded;
    }

    /**
     * Forces an update while the last event is PASSED_PHONE_INTERVIEW, whatever the base class's
     * timing says; setWatchedSlideshow moves the event past that stage.
     */
    @Override
    public boolean needsUpdate() {
        if (lastNotableEvent == LastNotableEvent.PASSED_PHONE_INTERVIEW) {
            return true;
        } else {
            return super.needsUpdate();
        }
    }

    /**
     * A null set, meaning no parse yet, allows every field; after a parse only the listed fields
     * are editable.
     */
    public boolean isFieldEditable(ProfileView.Field field) {
        if (editableFields == null) {
            return true;
        }

        return editableFields.contains(field);
    }

    public boolean isFrozen() {
        return isFrozen;
    }

    public boolean isHasActiveTimeslot() {
        return hasActiveTimeslot;
    }

    public boolean isInnVerified() {
        return innVerified;
    }

    public boolean isLegalEntity() {
        return legalEntity;
    }

    public boolean isOgrnApproved() {
        return ogrnApproved;
    }

    public boolean isPhoneVerified() {
        return phoneVerified;
    }

    public boolean isPhotoEditable(Photo photo) {
        if (editablePhotos == null) {
            return true;
        }

        return editablePhotos.contains(photo);
    }

    /**
     * A stored empty URL counts as not uploaded, just like a missing one.
     */
    public boolean isPhotoUploaded(Photo photo) {
        return !TextUtils.isEmpty(photosUrls.get(photo));
    }

    public boolean isRecommendersRequired() {
        return recommendersRequired;
    }

    /**
     * Active only when a reminder exists and its text is non-empty.
     */
    public boolean isReminderActive() {
        return reminderObj != null && !TextUtils.isEmpty(reminderObj.getText());
    }

    public boolean isRequestCallAllowed() {
        return isRequestCallAllowed;
    }

    public boolean isResidenceDocumentUploaded() {
        return residenceDocumentUploaded;
    }

    public boolean isRouteExists() {
        return routeExists;
    }

    public boolean isSendMessageAllowed() {
        return sendMessageAllowed;
    }

    public boolean isSnilsVerified() {
        return snilsVerified;
    }

    public boolean isTimeslotsEnabled() {
        return timeslotsEnabled;
    }

    public boolean isTimetableAvailable() {
        return isTimetableAvailable;
    }

    public boolean isTimetableEnabled() {
        return isTimetableEnabled;
    }

    public boolean isWaitingForApproval() {
        return isWaitingForApproval;
    }

    public boolean isWorking() {
        return working;
    }

    /**
     * Returns 15 * 60 * 1000 = 900000 milliseconds as the interval handed to Updatable.
     */
    @Override
    protected long getTimeBetweenUpdates() {
        return 15 * 60 * 1000;
    }

    /**
     * These callbacks arrive from the cache profile registered in initTransient and are received
     * without any action.
     */
    @Override
    public void onUpdateComplete(Updatable u) {
        // ничего
    }

    @Override
    public void onUpdateFailed(Updatable u, Consts.Errors error) {
        // ничего
    }

    @Override
    public void onUpdateStarted(Updatable u) {
        // ничего
    }

    /**
     * Fetches and applies the profile. It returns null on success, the server's error when the
     * reply reports failure, and UNKNOWN_ERROR for any thrown exception. That includes parse
     * failures and the RuntimeException from an unknown registration status.
     */
    @Override
    protected Consts.Errors performUpdate() {
        try {
            ServerResponse server_reply = ServerApi.request(Consts.Methods.GET_PROFILE);

            if (!server_reply.isSuccess()) {
                return server_reply.getError();
            }


            parseJson(server_reply.getJson());

            return null; // всё ок
        } catch (Exception e) {
            Logger.failure("Failed to update user com.zenberel.mvp.data", e);
        }

        return Consts.Errors.UNKNOWN_ERROR;
    }

    /**
     * Updates the local value and saves the user without contacting the server; server changes go
     * through changeProfile.
     */
    public void setAddress(String address) {
        this.address = address;
        AuthorizationManager.getInstance().saveCurrentUser();
    }

    /**
     * Changes the in-memory field only; no server request is made here.
     */
    public void setEmergencyContactPerson(String emergencyContactPerson) {
        this.emergencyContactPerson = emergencyContactPerson;
    }

    public void setEmergencyContactPhone(String emergencyContactPhone) {
        this.emergencyContactPhone = emergencyContactPhone;
    }

    private String middleName;

    public void setMiddleName(String value) {
        middleName = value;
        AuthorizationManager.getInstance().saveCurrentUser();
    }

    public void setName(String value) {
        name = value;
        AuthorizationManager.getInstance().saveCurrentUser();
    }

    /**
     * Changes the in-memory password only; no request is made here.
     */
    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhone(String phone) {
        this.phone = phone;
        AuthorizationManager.getInstance().saveCurrentUser();
    }

    public void setQuizCode(String quizCode) {
        this.quizCode = quizCode;
    }

    public void setStripeAccountId(String stripeAccountId) {
        this.stripeAccountId = stripeAccountId;
    }

    public void setSurname(String value) {
        surname = value;
        AuthorizationManager.getInstance().saveCurrentUser();
    }

    /**
     * Only acts while the last event is PASSED_PHONE_INTERVIEW, sending last_notable_event as the
     * WATCHED_SLIDESHOW code, "11". In any other state it returns without calling the callback.
     */
    public void setWatchedSlideshow(final ProfileChangeCallback callback) {
        if (lastNotableEvent == LastNotableEvent.PASSED_PHONE_INTERVIEW) {
            ArrayList<ProfileChange> lev = new ArrayList<>();
            lev.add(new ProfileChange("last_notable_event", Integer.toString(LastNotableEvent.WATCHED_SLIDESHOW.getCode())));
            changeProfile(lev, callback);
        }
    }

    /**
     * Wraps the caller's callback so that on success setPhotoUrl stores and saves the new URL
     * before the caller is told. Start and failure events are forwarded unchanged.
     */
    public void uploadPhoto(Photo photo, Bitmap bitmap, final PhotoUploadCallback callback) {
        new PhotoUploadTask(photo, bitmap, new PhotoUploadCallback() {
            @Override
            public void onUploadFailed(Photo photo, Consts.Errors error) {
                callback.onUploadFailed(photo, error);
            }

            @Override
            public void onUploadStarted(Photo photo) {
                callback.onUploadStarted(photo);
            }

            @Override
            public void onUploadSucceeded(Photo photo, String url) {
                setPhotoUrl(photo, url);
                callback.onUploadSucceeded(photo, url);
            }
        }).executeOnExecutor(AppExecutors.getExecutor());
    }

    /**
     * Compresses the bitmap to JPEG in the background and uploads it with UPLOAD_REQUISITE_FILE.
     * onPreExecute reports the start and onPostExecute reads the new URL from the reply's
     * "courier" object under the photo's key. The callback methods run on the main thread, as
     * AsyncTask defines.
     */
    private static class PhotoUploadTask extends AsyncTask<Void, Void, ServerResponse> {

        private Consts.Methods method;
        private Bitmap bitmap;
        private Photo photo;
        private PhotoUploadCallback callback;
        private String fileParamName;
        private String photoKey = null;

        public PhotoUploadTask(Photo photo, Bitmap bitmap, PhotoUploadCallback callback) {
            this.photo = photo;
            this.bitmap = bitmap;
            this.callback = callback;
            this.method = Consts.Methods.UPLOAD_REQUISITE_FILE;
            this.fileParamName = "file";
            this.photoKey = photo.key;
        }

        /**
         * Any exception during compression or upload is logged and turns into a null result, which
         * onPostExecute reports as UNKNOWN_ERROR.
         */
        @Override
        protected ServerResponse doInBackground(Void... params) {
            ByteArrayOutputStream os = null;
            try {
                os = new ByteArrayOutputStream();
                // JPEG at quality 80, written into an in-memory buffer whose bytes form the upload
                // body.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, os);

                if (photoKey == null) {
                    return ServerApi.uploadFile(method, fileParamName, os.toByteArray());
                } else {
                    // The photo's key goes in the "type" parameter next to the "file" part, so the
                    // server knows which document slot the image fills.
                    return ServerApi.uploadFile(method, fileParamName, os.toByteArray(), "type", photoKey);
                }
            } catch (Exception e) {
                Logger.error("Cannot upload image", e);
            } finally {
                if (os != null) {
                    try {
                        os.close();
                    } catch (Exception e) {
                        Logger.error("Unexpected error", e);
                    }
                }
            }

            return null;
        }

        /**
         * Three outcomes: success with a readable URL, a server error passed on as-is, or
         * UNKNOWN_ERROR when there is no result, no error or the reply cannot be parsed.
         */
        @Override
        protected void onPostExecute(ServerResponse result) {
            super.onPostExecute(result);

            if (result != null && result.isSuccess()) {
                try {
                    JSONObject replyUser = result.getJson().getJSONObject("courier");
                    // The URL is read from the reply's courier object under the same key used to
                    // upload; a missing key throws JSONException and becomes UNKNOWN_ERROR.
                    String newUrl = JsonUtils.getString(replyUser.get(photo.key));
                    callback.onUploadSucceeded(photo, newUrl);
                } catch (JSONException e) {
                    callback.onUploadFailed(photo, Consts.Errors.UNKNOWN_ERROR);
                }
            } else if (result != null && result.getError() != null) {
                callback.onUploadFailed(photo, result.getError());
            } else {
                callback.onUploadFailed(photo, Consts.Errors.UNKNOWN_ERROR);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            callback.onUploadStarted(photo);
        }
    }

    /**
     * Sends a batch of profile changes in the background; on success it applies the returned
     * profile to the user and notifies every update listener before calling the caller's callback.
     */
    private static class ProfileChangeTask extends AsyncTask<Void, Void, ServerResponse> {

        private User user;
        private List<ProfileChange> changes;
        private ProfileChangeCallback callback;

        public ProfileChangeTask(User user, List<ProfileChange> changes, ProfileChangeCallback callback) {
            this.user = user;
            this.changes = changes;
            this.callback = callback;
        }

        /**
         * Flattens the changes into alternating name and value strings. For example,
         * [("is_working", "1")] becomes {"is_working", "1"} for the CHANGE_PROFILE request.
         */
        @Override
        protected ServerResponse doInBackground(Void... params) {
            List<String> request_params = new ArrayList<>();
            for (ProfileChange change : changes) {
                request_params.add(change.name);
                request_params.add(change.value);
            }

            return ServerApi.request(Consts.Methods.CHANGE_PROFILE, request_params.toArray(new String[0]));
        }

        /**
         * The successful reply is treated as a full profile, so parseJson may reset fields that
         * the reply omits. Listeners from getUpdateObserver are notified directly, and any
         * exception while doing so becomes a single UNKNOWN_ERROR. A failed request passes
         * result.getErrors() on to the callback.
         */
        @Override
        protected void onPostExecute(ServerResponse result) {
            super.onPostExecute(result);
            if (result.isSuccess()) {
                try {
                    user.parseJson(result.getJson());
                    for (Updatable.UpdateListener l : user.getUpdateObserver().getListeners()) {
                        l.onUpdateComplete(user);
                    }
                    callback.onSuccess();
                } catch (Exception e) {
                    Logger.error("Cannot parse profile", e);
                    callback.onFailure(Collections.singletonList(Consts.Errors.UNKNOWN_ERROR));
                }
            } else {
                callback.onFailure(result.getErrors());
            }
        }
    }

    /**
     * Receives the events of one upload: onUploadStarted first, then exactly one of failed or
     * succeeded, as PhotoUploadTask's pre- and post-execute steps show.
     */
    public interface PhotoUploadCallback {

        void onUploadFailed(Photo photo, Consts.Errors error);

        void onUploadStarted(Photo photo);

        void onUploadSucceeded(Photo photo, String url);
    }

    /**
     * One name and value pair for CHANGE_PROFILE; ProfileChangeTask reads the private fields
     * directly, which Java allows inside the enclosing class.
     */
    public static class ProfileChange {

        private String name;
        private String value;

        public ProfileChange(String name, String value) {
            this.name = name;
            this.value = value;
        }
    }

    public interface ProfileChangeCallback {

        void onFailure(List<Consts.Errors> errors);

        void onSuccess();
    }

    /**
     * Registration milestones sent by the server as integer codes. UNKNOWN, with code -1, is the
     * fallback for any code not listed.
     */
    public enum LastNotableEvent {

        NONE(0),
        PASSED_PHONE_INTERVIEW(10),
        WATCHED_SLIDESHOW(11),
        COMPLETED_FIVE_ORDERS(20),
        PASSED_INTERVIEW(30),
        UNKNOWN(-1);

        private int code;

        LastNotableEvent(int code) {
            this.code = code;
        }

        /**
         * Linear search by code. For example, fromCode(11) gives WATCHED_SLIDESHOW and
         * fromCode(12) gives UNKNOWN, never null.
         */
        public static LastNotableEvent fromCode(int code) {
            for (LastNotableEvent t : values()) {
                if (t.code == code) {
                    return t;
                }
            }

            return UNKNOWN;
        }

        public int getCode() {
            return code;
        }
    }

    /**
     * Each key serves as the JSON field name in profile replies, as the "type" parameter of an
     * upload and as an entry in editable_fields.
     */
    public enum Photo {

        FACE("face_photo"),
        PASSPORT1("passport_first_page"),
        PASSPORT2("passport_second_page"),
        STUDENT_ID("student_card"),
        OGRN("OGRN_photo"),
        DRIVING_LICENSE("driving_license"),
        SNILS("snils_photo"),
        INN("inn_photo"),
        SELFIE("selfie_photo"),
        RESIDENTIAL_ADDRESS_PHOTO("residential_address_photo"),
        VOTER_ID_CARD_FRONT_PHOTO("voter_id_card_front_photo"),
        VOTER_ID_CARD_BACK_PHOTO("voter_id_card_back_photo"),
        DRIVING_LICENSE_PHOTO("driving_license_photo"),
        CIF_PHOTO("cif_photo"),
        ACCOUNT_STATUS_PHOTO("account_status_photo"),
        ADDRESS_CONFIRMATION_PHOTO("address_confirmation_photo"),
        LEGAL_CERTIFICATE_PHOTO("legal_certificate"),
        BANK_ACCOUNT_STATEMENT_FRONT_PHOTO("bank_account_statement_photo"),
        BANK_ACCOUNT_STATEMENT_BACK_PHOTO("bank_account_statement_back_photo"),
        PAN_CARD_PHOTO("pan_card_photo"),
        ADDRESS_CONFIRMATION_FRONT_PHOTO("address_confirmation_front_photo"),
        ADDRESS_CONFIRMATION_BACK_PHOTO("address_confirmation_back_photo"),
        DRIVING_LICENSE_FRONT_PHOTO("driving_license_front_photo"),
        DRIVING_LICENSE_BACK_PHOTO("driving_license_back_photo"),
        NBI_CLEARANCE_PHOTO("nbi_clearance_photo"),
        VEHICLE_ORCR_PHOTO("vehicle_orcr_photo"),
        CRIMINAL_RECORD_PHOTO("criminal_record_photo"),
        LEGAL_CONFIRMATION_PHOTO("legal_confirmation_photo"),
        ID_CARD_FRONT_PHOTO("id_card_front_photo"),
        ID_CARD_BACK_PHOTO("id_card_back_photo");

        public final String key;

        Photo(String key) {
            this.key = key;
        }

        /**
         * Case-sensitive exact match on the key; returns null for an unknown or null key, which
         * parseJson uses to skip entries that are not photos.
         */
        public static Photo fromString(String key) {
            for (Photo p : values()) {
                if (p.key.equals(key)) {
                    return p;
                }
            }
            return null;
        }

        /**
         * Picks the camera PhotoType for this photo from the current country and falls back to
         * OTHER. For example, SELFIE gives PhotoType.SELFIE in Country.IN, BR, TR or MX but OTHER
         * in Country.RU, and PASSPORT1 maps to a page type only in Country.RU.
         */
        public PhotoType toPhotoType() {
            PhotoType v = PhotoType.OTHER;
            Country country = CountryManager.getInstance().getCountry();

            switch (this) {
                case FACE: {
                    v = PhotoType.FACE;
                    break;
                }
                case SELFIE: {
                    if (country == Country.IN || country == Country.BR || country == Country.TR || country == Country.MX) {
                        v = PhotoType.SELFIE;
                    }
                    break;
                }
                case PASSPORT1: {
                    if (country == Country.RU) {
                        v = PhotoType.RUSSIAN_PASSPORT_PAGE_1;
                    }
                    break;
                }
                case PASSPORT2: {
                    if (country == Country.RU) {
                        v = PhotoType.RUSSIAN_PASSPORT_PAGE_2;
                    }
                    break;
                }
                case PAN_CARD_PHOTO: {
                    if (country == Country.IN) {
                        v = PhotoType.INDIA_PAN_CARD;
                    }
                    break;
                }
                case ADDRESS_CONFIRMATION_FRONT_PHOTO: {
                    if (country == Country.IN) {
                        v = PhotoType.INDIA_AADHAAR_FRONT;
                    }
                    break;
                }
                case ADDRESS_CONFIRMATION_BACK_PHOTO: {
                    if (country == Country.IN) {
                        v = PhotoType.INDIA_AADHAAR_BACK;
                    }
                    break;
                }
                case VOTER_ID_CARD_FRONT_PHOTO: {
                    if (country == Country.MX) {
                        v = PhotoType.MEXICO_VOTER_ID_CARD_FRONT;
                    }
                    break;
                }
                // The front ID card maps to a different type in each of Country.BR, ID and VN; the
                // back card has no Country.ID mapping.
                case ID_CARD_FRONT_PHOTO: {
                    if (country == Country.BR) {
                        v = PhotoType.BRAZIL_ID_CARD_FRONT;
                    } else if (country == Country.ID) {
                        v = PhotoType.INDONESIA_ID_CARD;
                    } else if (country == Country.VN) {
                        v = PhotoType.VIETNAM_ID_CARD_FRONT;
                    }
                    break;
                }
                case ID_CARD_BACK_PHOTO: {
                    if (country == Country.BR) {
                        v = PhotoType.BRAZIL_ID_CARD_BACK;
                    } else if (country == Country.VN) {
                        v = PhotoType.VIETNAM_ID_CARD_BACK;
                    }
                    break;
                }
                case LEGAL_CERTIFICATE_PHOTO: {
                    if (country == Country.BR) {
                        v = PhotoType.BRAZIL_LEGAL_CERTIFICATE;
                    }
                    break;
                }
                case NBI_CLEARANCE_PHOTO:
                    if (country == Country.PH) {
                        v = PhotoType.PHILIPPINES_NBI_CLEARANCE;
                    }
                    break;
                case VEHICLE_ORCR_PHOTO:
                    if (country == Country.PH) {
                        v = PhotoType.PHILIPPINES_VEHICLE_ORCR;
                    }
                    break;
                // Mapped for Country.PH, ID and TR; the back side and DRIVING_LICENSE keys fall to
                // the default and stay OTHER.
                case DRIVING_LICENSE_FRONT_PHOTO: {
                    if (country == Country.PH) {
                        v = PhotoType.PHILIPPINES_DRIVERS_LICENSE;
                    } else if (country == Country.ID) {
                        v = PhotoType.INDONESIA_DRIVERS_LICENSE;
                    } else if (country == Country.TR) {
                        v = PhotoType.TURKEY_DRIVERS_LICENSE;
                    }
                    break;
                }
                case LEGAL_CONFIRMATION_PHOTO: {
                    if (country == Country.VN) {
                        v = PhotoType.VIETNAM_LEGAL_CONFIRMATION;
                    }
                    break;
                }
                default:
            }
            return v;
        }
    }

    public enum RegistrationStatus {

        PENDING,
        APPROVED,
        BANNED,
        PHONING_FAILED,
        INTERVIEW_FAILED,
        DELETED;

        /**
         * Case-insensitive match on the constant name, so "approved" gives APPROVED. Any other
         * text, including null, throws a RuntimeException instead of returning a default.
         */
        public static RegistrationStatus fromString(String status) {
            for (RegistrationStatus s : values()) {
                if (s.name().equalsIgnoreCase(status)) {
                    return s;
                }
            }

            throw new RuntimeException("Unknown state: " + status);
        }
    }

    @Deprecated
    public enum Status {
        AVAILABLE, OCCUPIED
    }

    public enum RequisiteVerificationStatus {

        NEED_CHECK, SUCCESS, FAIL, UNKNOWN;

        /**
         * Case-insensitive name match. Unrecognised text or a conversion error, which is logged,
         * gives UNKNOWN, so callers never receive null.
         */
        public static RequisiteVerificationStatus fromObject(Object o) {
            try {
                String status = JsonUtils.getString(o);
                for (RequisiteVerificationStatus s : values()) {
                    if (s.name().equalsIgnoreCase(status)) {
                        return s;
                    }
                }
            } catch (Exception e) {
                Logger.error("Unknown verification status: " + o, e);
            }

            return UNKNOWN;
        }
    }

    public enum SelfEmployedStatus {

        UNAVAILABLE,
        ACTIVE,
        COMPLETED,
        CANCELED,
        PENDING,
        PENDING_SEARCH_BY_PASSPORT,
        PENDING_MULTIPLE_INN_FOUND,
        PENDING_SEARCH_BY_INN,
        PENDING_NOT_REGISTERED,
        PENDING_PERMISSIONS_APPROVEMENT;

        /**
         * Same matching rule as RequisiteVerificationStatus, but the fallback is UNAVAILABLE.
         */
        public static SelfEmployedStatus fromObject(Object o) {
            try {
                String status = JsonUtils.getString(o);
                for (SelfEmployedStatus s : values()) {
                    if (s.name().equalsIgnoreCase(status)) {
                        return s;
                    }
                }
            } catch (Exception e) {
                Logger.error("Unknown self employed status: " + o, e);
            }

            return UNAVAILABLE;
        }

        /**
         * Only COMPLETED counts as self-employed; the PENDING states do not.
         */
        public boolean isSelfEmployed() {
            return this == SelfEmployedStatus.COMPLETED;
        }

        /**
         * False only for UNAVAILABLE, which also covers unparsed, unknown and non-Country.RU cases
         * through getSelfEmployedStatus.
         */
        public boolean isSelfEmployedStatusAvailable() {
            return this != SelfEmployedStatus.UNAVAILABLE;
        }
    }

    /**
     * Kept so that older serialized users still deserialize; initTransient matches code against
     * CourierTransportType.getCode() to fill courierTransportType.
     */
    @Deprecated
    public enum TransportType {
        PEDESTRIAN(0),
        PEDESTRIAN_AND_AUTO(1),
        AUTO_ONLY(2),
        GAZEL(3),
        MOTO(4),
        PEDESTRIAN_MOTO_AUTO(5),
        MOTO_PEDESTRIAN(6);

        public final int code;

        TransportType(int code) {
            this.code = code;
        }
    }
}
