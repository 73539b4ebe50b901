/*
 * Builds application-level objects by hand: Android system services taken from the Context,
 * API-backed providers created through ApiBuilder with an interface and a name string, stores
 * backed by private preference files, and the Gson adapters that parse courier JSON. The courier
 * adapters and CourierAdaptersRegistrar form one path. Each adapter turns the incoming value into
 * an org.json object, reads requisite keys from RemoteSource on every parse, and builds a
 * CourierEntity or CourierWithRelations. The registrar then binds the adapters to those classes on
 * a GsonBuilder. The object holds no state, so each provider builds new instances, except those
 * that return their argument or a named object.
 */
package com.zenberel.delivery.di

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Handler
import android.os.Looper
import android.telephony.TelephonyManager
import androidx.core.content.ContextCompat
import com.google.gson.GsonBuilder
import com.zenberel.delivery.DApplication
import com.zenberel.delivery.location.LocationPermissions
import com.zenberel.delivery.location.LocationTrackingManager
import com.zenberel.delivery.model.AuthorizationProvider
import com.zenberel.delivery.model.CompetitorsProvider
import com.zenberel.delivery.model.InstalledAppsApi
import com.zenberel.delivery.model.cod.CodPaymentProvider
import com.zenberel.delivery.model.contract.ContractProvider
import com.zenberel.delivery.model.messages.notifications.NotificationsApi
import com.zenberel.delivery.model.messages.notifications.NotificationsList
import com.zenberel.delivery.ui.orders.OrderActionsDelegate
import heatmap.HeatmapStore
import org.json.JSONObject
import app.model.response.ApiBuilder
import api.GsonConfigurator
import app.background.BackgroundStatusProvider
import app.clock.Clock
import app.currency.PointsFormatter
import app.format.TemplateFormatter
import app.orders.detail.OrderDetailItemsBuilder
import app.requisites.RemoteSource
import app.resources2.AnalyticsTracker
import order.remote.AbandonOrderApi
import order.remote.OrderApi
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.formatter.datetime.DateFormatter
import ru.mibetec.base.formatter.phone.local.PhoneFormat
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.model.country.CountryStore
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.utils.AutoclickerDetector
import ru.mibetec.base.utils.ForegroundStateProvider
import ru.mibetec.base.utils.LocationPermissionProvider
import ru.mibetec.base.utils.getOptionalJsonObject
import ru.mibetec.base.utils.getOptionalString
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.checkin.CheckInProvider
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.courier.local.models.ContractsStatistics
import ru.mibetec.model.courier.local.models.CourierEntity
import ru.mibetec.model.courier.local.models.CourierWithRelations
import ru.mibetec.model.courier.local.models.DeviceStatus
import ru.mibetec.model.courier.remote.CourierAdapters
import ru.mibetec.model.deviceconfiguration.info.DeviceConfigurationInfo
import ru.mibetec.model.location.LocationTrackingProvider
import ru.mibetec.model.nps_survey.NpsSurveyProvider
import ru.mibetec.model.order.OrderDataSource
import ru.mibetec.model.order_list.OrderListItemsContract
import ru.mibetec.model.vehicle.VehicleRepository
import support.chat.ChatApi

/**
 * Модуль с объектами уровня приложения.
 */
object ApplicationModule {

    /**
     * Returns the same instance, typed as the platform Application.
     */
    fun provideApplication(application: DApplication): Application = application

    /**
     * Application is itself a Context, so the application-wide context is returned.
     */
    fun provideContext(application: Application): Context = application

    /**
     * Work posted to this Handler runs on the main thread, because it is bound to the main looper.
     */
    fun provideMainHandler(): Handler = Handler(Looper.getMainLooper())

    /**
     * Hands out the DApplication instance itself through its ForegroundStateProvider interface.
     */
    fun provideApplicationDelegate(application: DApplication): ForegroundStateProvider = application

    /**
     * ActivityManager is fetched from the given context here rather than injected. All other
     * arguments are passed straight through.
     */
    fun provideLocationService(
        courierProvider: CourierProvider,
        orderListItemsProvider: OrderListItemsContract,
        clock: Clock,
        context: Context,
        locationPermissionProvider: LocationPermissionProvider,
        backgroundStatusProvider: BackgroundStatusProvider,
        contractProvider: ContractProvider
    ): LocationTrackingManager = LocationTrackingManager(
        courierProvider,
        orderListItemsProvider,
        clock,
        context,
        locationPermissionProvider,
        context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager,
        backgroundStatusProvider,
        contractProvider
    )

    /**
     * Uses the application context of whichever Context is passed. The !! throws
     * NullPointerException if the platform returns no TelephonyManager.
     */
    fun provideTelephonyManager(context: Context): TelephonyManager =
        ContextCompat.getSystemService(context.applicationContext, TelephonyManager::class.java)!!

    /**
     * Same lookup as for TelephonyManager, with the same !! failure when the service is absent.
     */
    fun provideWifiManager(context: Context): WifiManager =
        ContextCompat.getSystemService(context.applicationContext, WifiManager::class.java)!!

    /**
     * Unlike the two lookups above, this one uses the given context directly and a cast, which
     * throws if the service is absent.
     */
    fun provideConnectivityManager(context: Context): ConnectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * Creates a fresh InstalledAppsApi client from the builder on each call and passes it first.
     */
    fun provideCompetitorsProvider(
        builder: ApiBuilder,
        country: Country,
        provider: CourierProvider,
        deviceInfoProviderContract: DeviceConfigurationInfo
    )
        = CompetitorsProvider(
        builder.create(InstalledAppsApi::class, "SetInstalledAppsApi"),
        country,
        provider,
        deviceInfoProviderContract
    )

    /**
     * Only the OrderApi client is created here, while AbandonOrderApi arrives ready-made. The
     * constructor order differs from the parameter order, so follow the constructor when adding
     * arguments.
     */
    fun provideOrdersController(
        apiBuilderContract: ApiBuilder,
        appConfigProvider: AppConfigRepository,
        orderProviderContract: OrderDataSource,
        orderListItemsProvider: OrderListItemsContract,
        checkInProvider: CheckInProvider,
        courierProvider: CourierProvider,
        npsSurveyProvider: NpsSurveyProvider,
        country: Country,
        chat: ChatApi,
        autoClickerDetector: AutoclickerDetector,
        locationTrackingProvider: LocationTrackingProvider,
        clock: Clock,
        strings: Strings,
        orderAbandonApi: AbandonOrderApi,
        apiTemplateFormatterContract: TemplateFormatter,
        vehicleProviderContract: VehicleRepository
    )
        = OrderActionsDelegate(
        orderAbandonApi,
        appConfigProvider,
            orderProviderContract,
            orderListItemsProvider,
            checkInProvider,
            courierProvider,
            npsSurveyProvider,
            country,
            chat,
            autoClickerDetector,
            apiBuilderContract.create(OrderApi::class, "OrderApi"),
            locationTrackingProvider,
            clock, strings, apiTemplateFormatterContract, vehicleProviderContract
    )

    /**
     * The preference file is named after HeatmapStore's fully qualified class name, so renaming or
     * moving the class opens a different, empty file.
     */
    fun provideSharedPreferencesStore(context: Context): HeatmapStore = HeatmapStore(
        context.getSharedPreferences(HeatmapStore::class.java.name, Context.MODE_PRIVATE)
    )

    /**
     * Uses a private preference file named "authorization"; changing that name would start from an
     * empty file.
     */
    fun provideAuthorizationProvider(context: Context) =
        AuthorizationProvider(context.getSharedPreferences("authorization", Context.MODE_PRIVATE))

    /**
     * Returns the AutoclickerDetector value itself rather than a new instance, so all callers
     * share it.
     */
    fun provideAutoClickerDetector(): AutoclickerDetector = AutoclickerDetector

    /**
     * Likewise returns the LocationPermissions value itself, exposed through the
     * LocationPermissionProvider interface.
     */
    fun provideLocationPermissionProvider(): LocationPermissionProvider {
        return LocationPermissions
    }

    /**
     * Combines both courier adapters into one GsonConfigurator, which applies them when configure
     * is called.
     */
    fun provideGsonAdapters(
        courierEntityAdapter: CourierAdapters.Entity,
        courierFullModelAdapter: CourierAdapters.FullModel
    ): GsonConfigurator = CourierAdaptersRegistrar(courierEntityAdapter, courierFullModelAdapter)

    /**
     * The lambda converts the incoming value to a string and reparses it as a JSONObject.
     * Requisite keys are fetched on every parse, so later parses see changed requisites.
     */
    fun provideCourierEntityAdapter(requisitesProviderContract: RemoteSource) =
        CourierAdapters.Entity {
            // Here fromServerJson receives the whole top-level object, while the FullModel adapter
            // passes the nested "courier" object.
            CourierEntity.fromServerJson(
                JSONObject(it.toString()),
                requisitesProviderContract.getRequisites().map { requisite -> requisite.key }
            )
        }

    fun provideCourierWithRelationsAdapter(requisitesProviderContract: RemoteSource) =
        CourierAdapters.FullModel {
            val requisiteKeys = requisitesProviderContract.getRequisites().map { requisite -> requisite.key }
            // JSONObject throws JSONException if the text is not a JSON object.
            val json = JSONObject(it.toString())
            // getJSONObject throws if "courier" is missing, so the whole parse fails, unlike the
            // optional parts read below.
            val courierEntity = CourierEntity.fromServerJson(
                json.getJSONObject("courier"),
                requisiteKeys
            )
            // A missing "contracts_statistics" object yields a default ContractsStatistics()
            // rather than null.
            val contractsStatistics = json.getOptionalJsonObject("contracts_statistics")
                                          ?.let { ContractsStatistics(it) }
                                      ?: ContractsStatistics()
            // DeviceStatus.APPROVED is used when "courier_device" or its "status" is missing, or
            // when fromKey does not know it.
            val deviceStatus = json.getOptionalJsonObject("courier_device")
                                   ?.let { getOptionalString(it, "status") }
                                   ?.let { DeviceStatus.fromKey(it) }
                               ?: DeviceStatus.APPROVED
            CourierWithRelations(courierEntity, contractsStatistics, deviceStatus)
        }

    /**
     * Each call creates its own NotificationsApi client for the new NotificationsList.
     */
    fun provideNotificationsList(builder: ApiBuilder) = NotificationsList(
        builder.create(
            NotificationsApi::class,
            "NotificationsApi"
        )
    )

    /**
     * Returns an OrderDetailItemsBuilder, passing all fourteen arguments in the order they are
     * declared.
     */
    fun provideCourierInfoFormatter(
        apiTemplateFormatter: TemplateFormatter,
        appConfigProvider: AppConfigRepository,
        checkInProvider: CheckInProvider,
        clock: Clock,
        codPaymentProvider: CodPaymentProvider,
        colors: AnalyticsTracker,
        countryProviderContract: CountryStore,
        courierProvider: CourierProvider,
        currencyFormatUtils: CurrencyFormatUtils,
        dateTimeFormatter: DateFormatter,
        phoneFormatUtils: PhoneFormat,
        pointsFormatProvider: PointsFormatter,
        strings: Strings,
        vehicleProviderContract: VehicleRepository
    ) = OrderDetailItemsBuilder(
        apiTemplateFormatter,
        appConfigProvider,
        checkInProvider,
        clock,
        codPaymentProvider,
        colors,
        countryProviderContract,
        courierProvider,
        currencyFormatUtils,
        dateTimeFormatter,
        phoneFormatUtils,
        pointsFormatProvider,
        strings,
        vehicleProviderContract
    )

    class CourierAdaptersRegistrar(
        private val entityAdapter: CourierAdapters.Entity,
        private val fullModelAdapter: CourierAdapters.FullModel
    ) : GsonConfigurator {
        // Registration affects only Gson instances that are created from this builder afterwards.
        override fun configure(builder: GsonBuilder) {
            builder.registerTypeAdapter(CourierEntity::class.java, entityAdapter)
            builder.registerTypeAdapter(CourierWithRelations::class.java, fullModelAdapter)
        }
    }
}
