/*
 * Turns the entries into a map once, at construction. Every accessor is a getter that reads
 * through the private helpers at the end of the class, so a value is parsed again on each call and
 * nothing is cached. Every helper goes through string(), which treats a blank value as missing, so
 * an empty entry falls back to the default exactly like an absent key. The country is kept for
 * callers; no accessor here reads it.
 */
package ru.mibetec.model.appconfig.client.local

import org.joda.time.Duration
import org.joda.time.Hours
import org.joda.time.Seconds
import ru.mibetec.base.model.country.Country
import java.math.BigDecimal

/**
 * The client config: flat key/value entries sent by the server (or the bundled defaults), read
 * through typed accessors. A missing or unreadable value gives the accessor's default: features
 * are off, URLs are absent, periods have their usual length. Keys are the accessor names in
 * snake case; lists are comma separated; periods are in seconds unless the name says hours.
 */
class LocalAppConfig(
    val country: Country,
    entries: List<AppClientConfigEntry>
) {

    /**
     * When a key is repeated, associate keeps the last entry.
     */
    private val values: Map<String, String> = entries.associate { it.key to it.value }

    /**
     * The PostHog project key and the host the events go to.
     */
    data class PostHogConfig(val apiKey: String, val host: String)

    // ---- links

    val tutorialUrl: String? get() = string("tutorial_url")

    val courierLandingUrl: String? get() = string("courier_landing_url")

    val instructionsUrl: String? get() = string("instructions_url")

    val tapToGoInstructionUrlNonActivated: String? get() = string("tap_to_go_instruction_url_non_activated")

    /**
     * Never null: an unset URL reads as empty text.
     */
    val geocoderApiUrl: String get() = string("geocoder_api_url") ?: ""

    val suggestionsApiUrl: String get() = string("suggestions_api_url") ?: ""

    fun getDefaultSlotRulesText(): String? = string("default_slot_rules_text")

    val orderDetailsCommissionTransferAccount: String? get() = string("order_details_commission_transfer_account")

    /** URL parts the in-app web page hands over to the app instead of opening them itself. */
    fun get(): List<String> = list("url_overrides")

    // ---- periods

    val solteVanPeriod: Hours get() = Hours.hours(int("solte_van_period_hours") ?: 24)

    /**
     * A value of 90 gives 90 seconds; a missing or non-integer value gives one minute.
     */
    fun pollInterval(): Duration = seconds("poll_interval") ?: Duration.standardMinutes(1)

    /**
     * One hour when unset; 7200 gives two hours.
     */
    fun historyWindow(): Duration = seconds("history_window") ?: Duration.standardHours(1)

    /**
     * Whole seconds only, trimmed first: "30" and " 30 " both give 30, while "30.5" falls back to
     * 30.
     */
    val locationAcquireTimeout: Seconds get() = Seconds.seconds(int("location_acquire_timeout") ?: 30)

    /**
     * Same rule as locationAcquireTimeout but under its own key, so the two can differ.
     */
    val maxTimeToAcquireLocation: Seconds get() = Seconds.seconds(int("max_time_to_acquire_location") ?: 30)

    /**
     * Zero when unset, unlike the polling periods, which default to a minute.
     */
    val heatmapUpdatePeriod: Duration get() = seconds("heatmap_update_period") ?: Duration.ZERO

    val heatmapStartDelay: Duration get() = seconds("heatmap_start_delay") ?: Duration.ZERO

    /**
     * Same rule as pollInterval: a count of seconds, one minute by default.
     */
    fun getOrderRefreshInterval(): Duration = seconds("order_refresh_interval") ?: Duration.standardMinutes(1)

    /** How often the available orders reload by themselves; null: never. */
    val autoUpdateInterval: Duration? get() = seconds("auto_update_interval")

    val autoUpdateMinDays: Int get() = int("auto_update_min_days") ?: 0

    val codPaymentStatusPollInterval: Duration get() = seconds("cod_payment_status_poll_interval") ?: Duration.standardSeconds(5)

    /**
     * A count of hours: 6 gives six hours, and unset gives 24.
     */
    val migrationPopupAnnounceFrequency: Hours get() = Hours.hours(int("migration_popup_announce_frequency_hours") ?: 24)

    val migrationPopupAvailableFrequency: Hours get() = Hours.hours(int("migration_popup_available_frequency_hours") ?: 24)

    // ---- choices

    val checkinLocationCheckType: CheckinLocationCheckType
        get() = enumValue<CheckinLocationCheckType>("checkin_location_check_type") ?: CheckinLocationCheckType.NONE

    /**
     * Picks the constant whose name matches the value ignoring case; an unknown name gives V1.
     */
    val promoScreenVersion: PromoScreenVersion get() = enumValue<PromoScreenVersion>("promo_screen_version") ?: PromoScreenVersion.V1

    /**
     * NORMAL when the key is unset or names no constant.
     */
    val newOrderSound: NewOrderSound get() = enumValue<NewOrderSound>("new_order_sound") ?: NewOrderSound.NORMAL

    // ---- new-year launcher icon window (start and end day, inclusive)

    val isNewYearModeEnabled: Boolean get() = bool("new_year_mode_enabled")

    /**
     * The defaults span month 12 day 20 to month 1 day 10, across the year end.
     */
    val newYearModeStartMonth: Int get() = int("new_year_mode_start_month") ?: 12

    val newYearModeStartDay: Int get() = int("new_year_mode_start_day") ?: 20

    val newYearModeEndMonth: Int get() = int("new_year_mode_end_month") ?: 1

    val newYearModeEndDay: Int get() = int("new_year_mode_end_day") ?: 10

    /**
     * fromLabel receives null when the key is unset or blank.
     */
    fun getChatType(): ChatType? = ChatType.fromLabel(string("chat_type"))

    fun getSupportChatType(): ChatType? = ChatType.fromLabel(string("support_chat_type"))

    /**
     * HIDDEN when the key is unset or names no constant.
     */
    val migrationPopupPhase: MigrationPopupPhase get() = enumValue<MigrationPopupPhase>("migration_popup_phase") ?: MigrationPopupPhase.HIDDEN

    val migrationPopupTitleOverride: String? get() = string("migration_popup_title_override")

    val migrationPopupDescriptionOverride: String? get() = string("migration_popup_description_override")

    /**
     * Both parts default to empty text, so a config is built even with no key or host;
     * isPostHogEnabled is a separate switch.
     */
    val postHogConfig: PostHogConfig
        get() = PostHogConfig(string("posthog_api_key") ?: "", string("posthog_host") ?: "")

    /**
     * Null when unset; otherwise the text is returned as stored, without trimming.
     */
    fun getVehiclePlateLetters(): String? = string("vehicle_plate_letters")

    /** The top-up amounts offered first, ascending as configured. */
    val amountOptions: List<BigDecimal> get() = list("amount_options").mapNotNull { it.toBigDecimalOrNull() }

    /**
     * Items that are not decimals are dropped: "100, abc, 250.5" gives 100 and 250.5.
     */
    val buyoutAmounts: List<BigDecimal> get() = list("buyout_amounts").mapNotNull { it.toBigDecimalOrNull() }

    /**
     * Zero when unset or not a decimal.
     */
    fun debtReminderLimit(): BigDecimal = string("debt_reminder_limit")?.toBigDecimalOrNull() ?: BigDecimal.ZERO

    // ---- switches

    val isEnabled: Boolean get() = bool("withdraw_enabled")

    fun isRemoteGeocodingEnabled(): Boolean = bool("remote_geocoding_enabled")

    fun isRemoteReverseGeocodingEnabled(): Boolean = bool("remote_reverse_geocoding_enabled")

    val heatmapEnabled: Boolean get() = bool("heatmap_enabled")

    val isPostHogEnabled: Boolean get() = bool("posthog_enabled")

    fun isDebtReminderEnabled(): Boolean = bool("debt_reminder_enabled")

    val isDebtPaymentEnabled: Boolean get() = bool("debt_payment_enabled")

    val isCheckinCredentialsEnabled: Boolean get() = bool("checkin_credentials_enabled")

    val isTopUpEnabled: Boolean get() = bool("top_up_enabled")

    val isWaitingPageEnabled: Boolean get() = bool("waiting_page_enabled")

    val isEmailRequired: Boolean get() = bool("email_required")

    fun isWhatsAppEnabled(): Boolean = bool("whatsapp_enabled")

    fun isPriceDetailsEnabled(): Boolean = bool("price_details_enabled")

    fun isSignatureRecipientRequired(): Boolean = bool("signature_recipient_required")

    val isMapToggleAvailable: Boolean get() = bool("map_toggle_available")

    val isMapAutoSwitchAvailable: Boolean get() = bool("map_auto_switch_available")

    fun isPremium(): Boolean = bool("premium")

    fun canSeeServices(): Boolean = bool("can_see_services")

    fun isBlockedByAdmin(): Boolean = bool("blocked_by_admin")

    fun isVehicleTypeSelectionEnabled(): Boolean = bool("vehicle_type_selection_enabled")

    fun isVehicleNameEnabled(): Boolean = bool("vehicle_name_enabled")

    fun isVehicleColorEnabled(): Boolean = bool("vehicle_color_enabled")

    fun isVehiclePhotoEnabled(): Boolean = bool("vehicle_photo_enabled")

    fun isVehiclePhotoRequired(): Boolean = bool("vehicle_photo_required")

    fun isVehicleRegionEnabled(): Boolean = bool("vehicle_region_enabled")

    fun isVehicleConfirmationEnabled(): Boolean = bool("vehicle_confirmation_enabled")

    fun isVehicleCapacityVisible(): Boolean = bool("vehicle_capacity_visible")

    fun showOther(): Boolean = bool("show_other")

    fun allowsAnyFileType(): Boolean = bool("allows_any_file_type")

    val isDeleteAccountEnabled: Boolean get() = bool("delete_account_enabled")

    val isProfileDeleteAccountEnabled: Boolean get() = bool("profile_delete_account_enabled")

    val isLanguageSelectionDisabled: Boolean get() = bool("language_selection_disabled")

    val supportPhoneNumber: String get() = string("support_phone_number") ?: ""

    val isProfileSettingsContactSupportToEditHintVisible: Boolean get() = bool("profile_settings_contact_support_to_edit_hint_visible")

    val isEulaVisibleInOrderFooter: Boolean get() = bool("eula_visible_in_order_footer")

    val isOrderCheckInLinkPaymentHiddenForCardPayment: Boolean
        get() = bool("order_check_in_link_payment_hidden_for_card_payment")

    val isArchiveEnabled: Boolean get() = bool("archive_enabled")

    val isCountryChangeAllowed: Boolean get() = bool("country_change_allowed")

    // ---- reading

    private fun string(key: String): String? = values[key]?.takeIf { it.isNotBlank() }

    /**
     * Only "true" in any case, or "1", turns a switch on; "yes", "0" or a padded " true" is off,
     * because this value is not trimmed.
     */
    private fun bool(key: String): Boolean = string(key)?.let { it.equals("true", true) || it == "1" } ?: false

    /**
     * Trimmed before parsing, unlike bool(); a value outside the Int range gives null and so the
     * accessor's default.
     */
    private fun int(key: String): Int? = string(key)?.trim()?.toIntOrNull()

    /**
     * Whole seconds only: "90" gives 90 seconds, while "1.5" gives null.
     */
    private fun seconds(key: String): Duration? = string(key)?.trim()?.toLongOrNull()?.let { Duration.standardSeconds(it) }

    /**
     * "a, ,b" gives [a, b], since items are trimmed and blank ones dropped; an unset key gives an
     * empty list.
     */
    private fun list(key: String): List<String> =
        string(key)?.split(',')?.map { it.trim() }?.filter { it.isNotEmpty() } ?: emptyList()

    /**
     * Compares the value with each constant's name ignoring case but without trimming; the first
     * match wins, and no match gives null.
     */
    private inline fun <reified T : Enum<T>> enumValue(key: String): T? =
        string(key)?.let { name -> enumValues<T>().firstOrNull { it.name.equals(name, true) } }
}
