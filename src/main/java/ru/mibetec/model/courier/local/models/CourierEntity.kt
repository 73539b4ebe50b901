/*
 * Turns a courier profile object received from the server into one immutable CourierEntity.
 * Reading is done by fromServerJson, which pulls each field in turn, using org.json getters for
 * required keys and the base-utils helpers for optional ones. It then passes everything
 * positionally to the constructor. Nested objects and lists are handed to their own parsers. A
 * local integer key is derived from the e-mail or phone by hashOfFirstNonBlank. Any missing
 * required key, unknown status or malformed amount aborts the whole parse with an exception, so no
 * partial entity is ever returned.
 */
package ru.mibetec.model.courier.local.models

import com.zenberel.delivery.model.balance.local.Balance
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.json.JSONException
import org.json.JSONObject
import ru.mibetec.base.utils.*
import java.math.BigDecimal

/**
 * Because this is a data class, equality, hashCode and copy cover every constructor property,
 * nested lists included. databaseId is not read from the server: fromServerJson computes it from
 * email or phone.
 */
data class CourierEntity(
    val id: Int,
    val status: Status,
    val databaseId: Int,
    val email: String?,
    val isEmailVerified: Boolean,
    val working: Boolean,
    val name: String?,
    val surname: String?,
    val middleName: String?,
    val address: String?,
    val addressPostalIndex: String?,
    val regionId: Int,
    val phone: String,
    val passportNumber: String?,
    val passportAddress: String?,
    val passportPostalIndex: String?,
    val dateOfBirth: LocalDate?,
    val inn: String?,
    val bankId: String?,
    val bankAccount: String?,
    val maskedBankCardNumbers: List<String>,
    val hasActiveTimeslots: Boolean,
    val isBankIntegrationEnabled: Boolean,
    val isBankIntegrationAllowed: Boolean,
    val rating: Double?,
    val calculatedRating: Double?,
    val balanceLicHoldAmount: BigDecimal?,
    val statusReadableName: String?,
    val registeredDate: DateTime?,
    val ogrn: String?,
    val isRequestCallAllowed: Boolean,
    val bankCardIntegrationCodes: List<String>,
    val bankAccountNumber: String?,
    val withdrawalBankId: Int?,
    val appReferralLink: String?,
    val isRouteExists: Boolean,
    val isTimeslotsEnabled: Boolean,
    val isServiceLocalZoneCourier: Boolean,
    val isOrderBatchesEnabled: Boolean,
    val isOrderListTabHidden: Boolean,
    val isSingleTapBookingEnabled: Boolean,
    val unseenTimeSlotDaysCount: Int,
    val shouldShowCompletedContractsCount: Boolean,
    val completedContractsCount: Int,
    val russianSelfEmployedStatus: RussianSelfEmployedStatus,
    val sberbankCodLogin: String?,
    val sberbankCodPassword: String?,
    val timeSlotVisibilityDaysCount: Int,
    val banTitle: String?,
    val banDetails: String?,
    val banContact: String?,
    val banEndTime: DateTime?,
    val ban: Ban?,
    val promoCode: String?,
    val earningsIncreasedPercent: Int?,
    // editable and hidden fields in the profile
    val rawEditableFields: List<String>,
    val rawHiddenFields: List<String>,
    val achievements: List<Achievement>,
    val recommenders: List<Recommender>,
    val photos: List<Photo>,
    val balances: List<Balance>,
    val defaultMainScreen: MainScreen,
    val tapToGoAccessCode: String?,
    val isSelfieEnabled: Boolean,
    val isStatisticsHidden: Boolean,
    val hasBicycle: Boolean,
    val isBackpackSectionAvailable: Boolean,
    val isBackpackPublicOfferAccepted: Boolean,
    val recruiterStatistics: ReferralStatistics?,
    val statistics: Statistics,
    val vehicleTypeId: Int,
    val vacsPaymentData: VacsPaymentData?,
    val reminder: Reminder?,
    val quarantine: Quarantine?,
    val taxiModeActivityRating: Int?,
    val isWorkingInTaxiMode: Boolean,
    val isTaxiModeAutoAssignEnabled: Boolean,
    val isTaxiModeAutoAssignSettable: Boolean,
    val isPartnerCourier: Boolean,
    val visibleMapLayers: List<String>,
    val localeCode: String?,
    val isAgreedToReceiveMarketingNotifications: Boolean,
    val vehicles: List<Vehicle>,
    val requisites: List<Requisite>
) {

    // Statuses arrive from the server as strings and are matched to these constants by name only;
    // the Russian comments are the only description of the last three.
    enum class Status {
        PENDING,
        APPROVED,
        BANNED,
        PHONING_FAILED, // Не удалось дозвониться
        INTERVIEW_FAILED, // Не прошел собеседование
        DELETED // Удален
        ;

        companion object {
            /**
             * Does a linear, case-insensitive scan over the constant names, so "approved" and
             * "APPROVED" both give APPROVED. An unknown key throws a RuntimeException rather than
             * a JSONException, so callers catching only the declared exception will not see it.
             */
            fun findByKey(key: String): Status =
                values().firstOrNull { it.name.equals(key, ignoreCase = true) }
                    ?: throw RuntimeException("Unknown state: $key")
        }
    }

    companion object {
        /**
         * Every step reads straight from json with no intermediate state, so the order of reads
         * matters only for which exception surfaces first. Keys read with org.json getString,
         * getInt, getBoolean, getJSONArray or getJSONObject are required, and org.json throws
         * JSONException when they are absent.
         */
        @Throws(JSONException::class)
        fun fromServerJson(json: JSONObject, reqStringKeys: List<String>): CourierEntity {
            val email = json.getOptionalString("email")
            // Phone is required and non-null, which guarantees hashOfFirstNonBlank a fallback when
            // the e-mail is missing or blank.
            val phone = json.getString("phone")

            val id = json.getInt("courier_id")

            // local key: hash of the e-mail, or of the phone if the e-mail is blank
            val databaseId = hashOfFirstNonBlank(email, phone)

            val isEmailVerified = json.getBooleanOr("email_verified", false)
            val working = json.getBoolean("is_working")
            val name = json.getOptionalString("user_name")
            val surname = json.getOptionalString("user_surname")
            val middleName = json.getOptionalString("user_middlename")
            val address = json.getOptionalString("residential_address")
            val addressPostalIndex = json.getOptionalString("postal_code")
            val regionId = json.getInt("region_id")
            val passportNumber = json.getOptionalString("passport_number")
            val passportAddress = json.getOptionalString("passport_registration")
            val passportPostalIndex = json.getOptionalString("passport_postal_code")
            val dateOfBirth = json.getLocalDate("date_of_birth")
            val inn = json.getOptionalString("inn")
            val bankId = json.getOptionalString("paysys_id")
            val bankAccount = json.getOptionalString("paysys_account")
            val maskedBankCardNumbers = toStringList(
                json.getJSONArray("masked_bank_card_numbers")
            )

            // Only the presence of the key is checked. org.json isNull is true both for a missing
            // key and for an explicit JSON null, and the slot's content is never read.
            val hasActiveTimeslots = !json.isNull("active_time_slot")
            val isBankIntegrationEnabled = json.getBoolean("is_bank_card_integration_enabled")
            val isBankIntegrationAllowed = json.getBoolean("is_bank_card_integration_allowed")
            val rating = json.getOptionalDouble("rating")
            val calculatedRating = json.getOptionalDouble("calculated_rating")
            // The amount is required and parsed from its string form, which keeps the decimal
            // exact. Text that is not a number throws NumberFormatException, not JSONException.
            // The property is nullable, but this path never leaves it null.
            val balanceLicHoldAmount = BigDecimal(json.getString("balance_lic_hold_amount"))

            // Fails the whole parse for a status string that no constant matches (see findByKey).
            val status = Status.findByKey(json.getString("status"))

            val statusReadableName = json.getOptionalString("registration_state")
            val registeredDate = json.getDateTime("registered_datetime")
            val ogrn = json.getOptionalString("OGRN_num")
            val isRequestCallAllowed = json.getBoolean("is_request_call_allowed")
            val bankCardIntegrationCodes = toStringList(
                json.getJSONArray("bank_card_integration_instruction_codes")
            )

            val bankAccountNumber = json.getOptionalString("bank_account_number")
            val withdrawalBankId = json.getOptionalInt("bank_id")
            val appReferralLink = json.getOptionalString("app_referral_link")

            val isRouteExists = json.getBoolean("is_route_exists")
            val isTimeslotsEnabled = json.getBoolean("are_time_slots_enabled")

            // This and the following optional flags treat a null result from getOptionalBoolean as
            // false.
            val isServiceLocalZoneCourier = json
                .getOptionalBoolean("is_service_local_zone_courier") ?: false

            val isOrderBatchesEnabled = json
                .getOptionalBoolean("are_order_batches_available") ?: false

            val isOrderListTabHidden = json
                .getOptionalBoolean("is_order_list_tab_hidden") ?: false

            val isSingleTapBookingEnabled: Boolean = json
                .getOptionalBoolean("is_build_nice_route_button_available") ?: false

            val unseenTimeSlotDaysCount = json.getInt("unseen_time_slot_days_count")

            val shouldShowCompletedContractsCount = json
                .getOptionalBoolean("should_show_completed_contracts_count") ?: false

            // A null from getOptionalInt becomes 0, so callers cannot tell "absent" from "zero
            // completed".
            val completedContractsCount: Int = json
                .getOptionalInt("completed_contracts_count") ?: 0

            val russianSelfEmployedStatus: RussianSelfEmployedStatus = RussianSelfEmployedStatus
                .fromString(json.getOptionalString("last_self_employed_request_status"))

            val sberbankCodLogin: String? = json.getOptionalString("sberbank_cod_login")
            val sberbankCodPassword: String? = json.getOptionalString("sberbank_cod_password")
            val timeSlotVisibilityDaysCount = json.getInt("time_slot_visibility_days_count")

            val banTitle = json.getOptionalString("ban_title")
            val banDetails = json.getOptionalString("ban_details")
            val banContact = json.getOptionalString("ban_contact")
            val banEndTime = json.getDateTime("ban_end_datetime")

            // A Ban exists only when ban_reason is present. The debt then defaults to
            // BigDecimal.ZERO, so a ban without total_debt_amount gives Ban(reason, 0). The
            // separate ban title, details, contact and end time above are read regardless of
            // ban_reason.
            val ban = json.getOptionalString("ban_reason")?.let { banReason ->
                val reason = Ban.Reason.fromValue(banReason)
                val totalDebtAmount = json.getOptionalString("total_debt_amount")
                // A non-numeric debt string throws NumberFormatException and aborts the parse.
                val debt = totalDebtAmount?.let { BigDecimal(it) } ?: BigDecimal.ZERO
                Ban(reason = reason, debt = debt)
            }

            val promoCode = json.getOptionalString("referral_promo_code")

            val earningsIncreasedPercent = json.getOptionalInt("earnings_increased_percents")

            // editable and hidden fields in the profile
            val editableFields = toStringList(json.getJSONArray("editable_fields"))
            val hiddenFields = toStringList(json.getJSONArray("hidden_fields"))

            val achievements = json
                .getJSONArray("achievements")
                .mapJsonObjects { Achievement(it) }

            val recommenders = json
                .getJSONArray("recomm")
                .mapJsonObjects { Recommender.fromJson(it) }

            val photos = Photo.parseList(json)

            val balances = json
                .getJSONArray("balances")
                .mapJsonObjects { Balance(it) }

            val defaultMainScreenKey = json.getOptionalString("default_main_screen")
            // Falls back to ORDERS_ENABLED whenever the chain yields null, which at least covers
            // an absent default_main_screen key.
            val defaultMainScreen: MainScreen =
                defaultMainScreenKey?.let { MainScreen.fromValue(it) }
                    ?: MainScreen.ORDERS_ENABLED

            val tapToGoAccessCode = json.getOptionalString("ibox_access_code")

            // Unlike the other flags here, selfie support defaults to true.
            val isSelfieEnabled = json.getBooleanOr("is_selfie_enabled", true)

            val isStatisticsHidden = json.getBooleanOr("hide_all_statistics", false)
            val hasBicycle = json.getOptionalBoolean("has_bicycle") ?: false
            val isBackpackSectionAvailable = json
                .getOptionalBoolean("is_backpack_section_available") ?: false
            val isBackpackPublicOfferAccepted = json
                .getOptionalBoolean("is_backpack_public_offer_accepted") ?: false

            // recruiter_statistics wins over friend_statistics. When both are non-null, the friend
            // data is ignored; when neither is, the result is null. isNull guards each
            // getJSONObject, so neither branch throws for a missing key.
            val recruiterStatistics = when {
                json.isNull("recruiter_statistics").not() -> {
                    ReferralStatistics(json.getJSONObject("recruiter_statistics"))
                }

                json.isNull("friend_statistics").not() -> {
                    ReferralStatistics(json.getJSONObject("friend_statistics"))
                }

                else -> {
                    null
                }
            }

            // Statistics is required, so a missing or non-object key throws JSONException.
            val statistics = Statistics(json.getJSONObject("statistics"))

            val vehicleTypeId: Int = json.getInt("vehicle_type_id")

            // The parser receives the whole courier object rather than a nested one; the let only
            // forwards json.
            val vacsPaymentData: VacsPaymentData? = json.let { VacsPaymentData.parse(it) }

            val reminderJson = json.getOptionalJsonObject("reminder")
            val reminder: Reminder? = reminderJson?.let { Reminder.parse(it) }

            val covidJson = json.getOptionalJsonObject("covid_data")
            // Quarantine is parsed only when a covid_data object is present; otherwise the
            // property is null.
            val quarantine = covidJson?.let(Quarantine.Companion::fromJson)

            val taxiModeActivityRating = json.getOptionalInt("taxi_mode_activity_rating")
            val isWorkingInTaxiMode = json.getBooleanOr("is_working_in_taxi_mode", false)
            val isTaxiModeAutoAssignEnabled =
                json.getBooleanOr("is_taxi_mode_auto_assign_enabled", false)

            val isTaxiModeAutoAssignSettable =
                json.getBooleanOr("is_taxi_mode_auto_assign_settable", false)

            // Like hasActiveTimeslots, this is a presence check only, and the partner object's
            // content is not parsed.
            val isPartnerCourier = json.isNull("courier_partner").not()

            // map_layers is required; a missing key throws even when the courier has no layers.
            val visibleMapLayers: List<String> = toStringList(json.getJSONArray("map_layers"))

            val localeCode = json.getOptionalString("locale_code")
            val isAgreedToReceiveMarketingNotifications =
                json.getBooleanOr("is_agreed_to_receive_marketing_notifications", false)
            // Vehicles are required as an array and mapped element by element through
            // mapJsonObjects.
            val vehicles = json.getJSONArray("vehicles").mapJsonObjects { Vehicle(it) }

            // Builds one Requisite per key in reqStringKeys, keeping the caller's order. An empty
            // key list gives an empty requisites list, and every Requisite reads from the same
            // courier object.
            val requisites = reqStringKeys.map { Requisite(it, json) }

            // Arguments are positional and must follow the declaration order exactly.
            // editableFields and hiddenFields land in rawEditableFields and rawHiddenFields. Many
            // neighbours share a type (Boolean, String?, Int), so a swapped or misplaced argument
            // still compiles; when adding a property, insert it at the same position in both
            // places.
            return CourierEntity(id, status, databaseId, email, isEmailVerified, working, name, surname, middleName, address, addressPostalIndex, regionId, phone, passportNumber, passportAddress, passportPostalIndex, dateOfBirth, inn, bankId, bankAccount, maskedBankCardNumbers, hasActiveTimeslots, isBankIntegrationEnabled, isBankIntegrationAllowed, rating, calculatedRating, balanceLicHoldAmount, statusReadableName, registeredDate, ogrn, isRequestCallAllowed, bankCardIntegrationCodes, bankAccountNumber, withdrawalBankId, appReferralLink, isRouteExists, isTimeslotsEnabled, isServiceLocalZoneCourier, isOrderBatchesEnabled, isOrderListTabHidden, isSingleTapBookingEnabled, unseenTimeSlotDaysCount, shouldShowCompletedContractsCount, completedContractsCount, russianSelfEmployedStatus, sberbankCodLogin, sberbankCodPassword, timeSlotVisibilityDaysCount, banTitle, banDetails, banContact, banEndTime, ban, promoCode, earningsIncreasedPercent, editableFields, hiddenFields, achievements, recommenders, photos, balances, defaultMainScreen, tapToGoAccessCode, isSelfieEnabled, isStatisticsHidden, hasBicycle, isBackpackSectionAvailable, isBackpackPublicOfferAccepted, recruiterStatistics, statistics, vehicleTypeId, vacsPaymentData, reminder, quarantine, taxiModeActivityRating, isWorkingInTaxiMode, isTaxiModeAutoAssignEnabled, isTaxiModeAutoAssignSettable, isPartnerCourier, visibleMapLayers, localeCode, isAgreedToReceiveMarketingNotifications, vehicles, requisites)
        }

        /**
         * Picks the e-mail when it is neither null nor blank, otherwise the phone. A phone that is
         * empty or whitespace-only throws IllegalStateException with no message. Example: email "
         * " and phone "a" gives "a".hashCode(), which is 97.
         */
        private fun hashOfFirstNonBlank(email: String?, phone: String): Int {
            if (!email.isNullOrBlank()) {
                // The smart cast to non-null String is allowed here because isNullOrBlank returned
                // false.
                return email.hashCode()
            }

            if (phone.isBlank()) {
                throw IllegalStateException()
            }

            return phone.hashCode()
        }
    }
}
