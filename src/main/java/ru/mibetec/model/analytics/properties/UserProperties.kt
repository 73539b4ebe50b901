/*
 * Groups the user property types sent to analytics systems, each subclass fixing a key and turning
 * a typed value into the string the base UserProperty stores. Nulls become fixed fallback strings,
 * booleans and numbers use toString, and enum names are lowercased. Unless a subclass overrides
 * them, properties use the base SET behavior and go to Firebase and Adjust. Some properties add
 * PostHog through defaultSystems, and the UTM properties go only to PostHog.
 */
package ru.mibetec.model.analytics.properties

import dates.ApiDateFormatter
import org.joda.time.DateTime
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.model.country.Language
import ru.mibetec.base.utils.toLowerCaseUS
import ru.mibetec.model.analytics.events.PermissionEvents
import ru.mibetec.model.analytics.systems.AnalyticsSystemType
import ru.mibetec.model.shared.MapEngine

object UserProperties {
    /**
     * Adds POSTHOG to the base defaults of FIREBASE and ADJUST, so properties that pass this list
     * are reported to all three systems.
     */
    val defaultSystems = listOf(
        AnalyticsSystemType.FIREBASE,
        AnalyticsSystemType.ADJUST,
        AnalyticsSystemType.POSTHOG,
    )

    class ApiVersionUserProperty(version: String) : UserProperty(
        key = "api_version",
        value = version
    )

    class CompletedOrdersNumberUserProperty(completedOrdersNumber: Int) : UserProperty(
        key = "completed_orders_number",
        value = completedOrdersNumber.toString()
    )

    class CompletedShiftsNumberUserProperty(completedShiftsNumber: Int) : UserProperty(
        key = "completed_shifts_number",
        value = completedShiftsNumber.toString()
    )

    /**
     * A null navigator is reported as "none" rather than left out.
     */
    class DefaultNavigatorUserProperty(defaultNavigator: String?) : UserProperty(
        key = "default_navigator",
        value = defaultNavigator ?: "none"
    )

    class DeviceIdPart1UserProperty(deviceIdFirst32Symbols: String) : UserProperty(
        key = "device_id_part_1",
        value = deviceIdFirst32Symbols
    )

    class DeviceIdPart2UserProperty(deviceIdLast32Symbols: String) : UserProperty(
        key = "device_id_part_2",
        value = deviceIdLast32Symbols
    )

    /**
     * SET_ONCE keeps the first campaign ever reported. UtmCampaignUserProperty instead uses the
     * default SET and is overwritten each time. Both go only to PostHog.
     */
    class FirstVisitUtmCampaignUserProperty(campaign: String) : UserProperty(
        key = "first_visit_utm_campaign",
        value = campaign,
        behavior = UserProperty.Behavior.SET_ONCE,
        systems = listOf(AnalyticsSystemType.POSTHOG),
    )

    /**
     * Follows the same once-only, PostHog-only rule as the first-visit campaign.
     */
    class FirstVisitUtmSourceUserProperty(source: String) : UserProperty(
        key = "first_visit_utm_source",
        value = source,
        behavior = UserProperty.Behavior.SET_ONCE,
        systems = listOf(AnalyticsSystemType.POSTHOG),
    )

    class GpsEnabledUserProperty(gpsEnabled: Boolean) : UserProperty(
        key = "gps_enabled",
        value = gpsEnabled.toString()
    )

    /**
     * The enum constant's name is lowercased, so the reported value changes if a
     * PermissionEvents.Status constant is renamed.
     */
    class GpsStatusUserProperty(status: PermissionEvents.Status) : UserProperty(
        key = "gps_status",
        value = status.name.toLowerCaseUS()
    )

    class NotificationsEnabledUserProperty(notificationsEnabled: Boolean) : UserProperty(
        key = "notifications_enabled",
        value = notificationsEnabled.toString()
    )

    /**
     * Lowercased with Kotlin's locale-independent lowercase(), where the other enum-based
     * properties use toLowerCaseUS.
     */
    class PreferredMapEngineUserProperty(engine: MapEngine) : UserProperty(
        key = "preferred_map_engine",
        value = engine.name.lowercase()
    )

    class RegionIdUserProperty(regionId: Int) : UserProperty(
        key = "region_id",
        value = regionId.toString(),
        systems = defaultSystems
    )

    class RegionNameUserProperty(regionName: String) : UserProperty(
        key = "region_name",
        value = regionName,
        systems = defaultSystems
    )

    /**
     * A missing registration time is reported as "unknown"; otherwise ApiDateFormatter formats the
     * DateTime.
     */
    class RegisteredDateUserProperty(time: DateTime?) : UserProperty(
        key = "registered_date",
        value = time?.let(ApiDateFormatter::format) ?: "unknown"
    )

    class CountryUserProperty(country: Country) : UserProperty(
        key = "country",
        value = country.name.toLowerCaseUS()
    )

    class LanguageUserProperty(language: Language) : UserProperty(
        key = "language",
        value = language.name.toLowerCaseUS(),
        systems = defaultSystems
    )

    class StoreUserProperty(store: String) : UserProperty(
        key = "store",
        value = store,
    )

    /**
     * A null user id is sent as an empty value, so the key is still set in all three default
     * systems.
     */
    class UserIdUserProperty(userId: Int?) : UserProperty(
        key = "user_id",
        value = userId?.toString() ?: "",
        systems = defaultSystems
    )

    class UtmCampaignUserProperty(campaign: String) : UserProperty(
        key = "utm_campaign",
        value = campaign,
        systems = listOf(AnalyticsSystemType.POSTHOG),
    )

    class UtmSourceUserProperty(source: String) : UserProperty(
        key = "utm_source",
        value = source,
        systems = listOf(AnalyticsSystemType.POSTHOG),
    )

    class VehicleTypeIdUserProperty(vehicleTypeId: Int) : UserProperty(
        key = "vehicle_type_id",
        value = vehicleTypeId.toString()
    )

    /**
     * Uses the default SET behavior, so each report overwrites the previous online state with a
     * "true" or "false" string.
     */
    class IsOnlineUserProperty(isOnline: Boolean) : UserProperty(
        key = "is_online",
        value = isOnline.toString()
    )
}
