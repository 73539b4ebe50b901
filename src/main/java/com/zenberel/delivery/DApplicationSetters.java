/*
 * Static helpers that each write one package-private DApplication field, taking the target
 * instance as $this. They must sit in the same package because those fields have no access
 * modifier. None of them checks its argument or orders itself against the others, so any field
 * they touch keeps the last value written, including null.
 */
package com.zenberel.delivery;

import android.net.ConnectivityManager;

import com.zenberel.delivery.location.LocationTrackingManager;
import com.zenberel.delivery.model.CompetitorsProvider;
import com.zenberel.delivery.model.autoupdate.AutoUpdateManager;
import com.zenberel.delivery.model.contract.ContractProvider;
import com.zenberel.delivery.model.holiday.HolidayProvider;
import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider;
import com.zenberel.delivery.model.timeslots.TimeSlotManager;
import com.zenberel.delivery.notifications.push_services.global_push_handler.GlobalPushHandlerContract;

import dagger.android.DispatchingAndroidInjector;

import app.di.AppSettings;

import java.util.Set;

import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils;
import ru.mibetec.base.formatter.datetime.DateFormatter;
import ru.mibetec.base.formatter.distance.local.DistanceFormatter;
import ru.mibetec.base.formatter.phone.local.PhoneFormat;
import ru.mibetec.base.model.country.CountryStore;
import ru.mibetec.base.model.device_id.DeviceIdProvider;
import ru.mibetec.base.model.network.global_error_handler.GlobalErrorHandlerContract;
import ru.mibetec.base.model.session.Session;
import ru.mibetec.base.translations.TranslationRepository;
import ru.mibetec.model.appconfig.AppConfigRepository;
import ru.mibetec.model.attribution.AttributionRepository;
import ru.mibetec.model.courier.CourierProvider;
import ru.mibetec.model.courieractivity.CourierActivityProvider;
import ru.mibetec.model.deviceconfiguration.info.DeviceConfigurationInfo;
import ru.mibetec.model.order.version_history.VersionHistoryService;
import ru.mibetec.model.order_list.OrderListItemsContract;
import ru.mibetec.model.region.RegionProvider;
import ru.mibetec.model.token.PushTokenStore;
import ru.mibetec.model.vehicle.VehicleRepository;
import ru.mibetec.model.captcha.CaptchaView;

import app.abtesting.AbTestingProvider;

import app.clock.Clock;

import app.launch.LaunchTracker;

import app.background.BackgroundStatusProvider;

import support.chat.ChatApi;

import heatmap.HeatmapStore;

import balancer.BalancerProvider;

import testutils.TestUtilsProvider;

import ru.mibetec.model.deviceconfiguration.info.DeviceInfoProvider;

/**
 * Abstract and made only of static methods, so it is never instantiated.
 */
public abstract class DApplicationSetters {

    /**
     * Writes globalPushHandler; nothing in DApplication reads it.
     */
    public static void setGlobalPushHandler(DApplication $this, GlobalPushHandlerContract globalPushHandler) {
        $this.globalPushHandler = globalPushHandler;
    }

    /**
     * The holiday provider is read and written back in onEnterBackground, and its duration decides
     * whether the watchdog worker is scheduled.
     */
    public static void setHolidayWatchdog(DApplication $this, HolidayProvider holidayWatchdog) {
        $this.holidayWatchdog = holidayWatchdog;
    }

    /**
     * The location service is notified from the courier, order list and contract stream handlers,
     * and by refreshOrders and onEnterForeground.
     */
    public static void setLocationService(DApplication $this, LocationTrackingManager locationService) {
        $this.locationService = locationService;
    }

    /**
     * Supplies the preferred map engine that trackDeviceProperties reports.
     */
    public static void setDeviceInfoProvider(DApplication $this, DeviceInfoProvider deviceInfoProvider) {
        $this.deviceInfoProvider = deviceInfoProvider;
    }

    /**
     * Its state stream is subscribed in subscribeToStreams; each emission prompts the location
     * service.
     */
    public static void setOrderListProvider(DApplication $this, OrderListItemsContract orderListProvider) {
        $this.orderListProvider = orderListProvider;
    }

    public static void setOrderVersionHistory(DApplication $this, VersionHistoryService orderVersionHistory) {
        $this.orderVersionHistory = orderVersionHistory;
    }

    public static void setPhoneFormatter(DApplication $this, PhoneFormat phoneFormatter) {
        $this.phoneFormatter = phoneFormatter;
    }

    public static void setProfileSettingsProvider(DApplication $this, ProfileSettingsProvider profileSettingsProvider) {
        $this.profileSettingsProvider = profileSettingsProvider;
    }

    public static void setTokenProvider(DApplication $this, PushTokenStore tokenProvider) {
        $this.tokenProvider = tokenProvider;
    }

    public static void setRegionProvider(DApplication $this, RegionProvider regionProvider) {
        $this.regionProvider = regionProvider;
    }

    /**
     * The session this writes is cleared and given a new token in onSessionStarted. The logout
     * cleanup instead reaches the session through the component.
     */
    public static void setSessionManager(DApplication $this, Session sessionManager) {
        $this.sessionManager = sessionManager;
    }

    /**
     * Stored as networkResources, which analyticsDependencies returns from getAppSettings.
     */
    public static void setNetworkResources(DApplication $this, AppSettings appSettingsStorage) {
        $this.networkResources = appSettingsStorage;
    }

    /**
     * Writes deviceStorage, not eventBus; the eventBus field is written by setEventBusHandler.
     */
    public static void setEventBus(DApplication $this, TestUtilsProvider eventBus) {
        $this.deviceStorage = eventBus;
    }

    /**
     * The time slot manager is refreshed on every foreground entry.
     */
    public static void setTimeslotsProvider(DApplication $this, TimeSlotManager timeslotsProvider) {
        $this.timeslotsProvider = timeslotsProvider;
    }

    /**
     * The translations are refreshed on every foreground entry.
     */
    public static void setTranslations(DApplication $this, TranslationRepository translations) {
        $this.translations = translations;
    }

    /**
     * The vehicles resource is refreshed on every foreground entry.
     */
    public static void setVehicleProvider(DApplication $this, VehicleRepository vehicleProvider) {
        $this.vehicleProvider = vehicleProvider;
    }

    /**
     * Returned by getWorkManagerConfiguration, which gives null until this has run.
     */
    public static void setWorkManagerConfiguration(DApplication $this, androidx.work.Configuration workManagerConfiguration) {
        $this.workManagerConfiguration = workManagerConfiguration;
    }

    /**
     * The A/B provider is fetched on foreground entry, and its experiments go to analytics through
     * identifyUser.
     */
    public static void setUserProvider(DApplication $this, AbTestingProvider userProvider) {
        $this.userProvider = userProvider;
    }

    /**
     * Exposed through analyticsDependencies; both of its resources are refreshed on foreground
     * entry.
     */
    public static void setAppConfigProvider(DApplication $this, AppConfigRepository appConfigProvider) {
        $this.appConfigProvider = appConfigProvider;
    }

    /**
     * Drives the first-launch check and start call at the end of onCreate.
     */
    public static void setAppUpdater(DApplication $this, LaunchTracker appUpdater) {
        $this.appUpdater = appUpdater;
    }

    /**
     * Updated with each courier emitted by the courier stream.
     */
    public static void setCourierStorage(DApplication $this, HeatmapStore courierStorage) {
        $this.courierStorage = courierStorage;
    }

    public static void setAttributionProvider(DApplication $this, AttributionRepository attributionProvider) {
        $this.attributionProvider = attributionProvider;
    }

    public static void setAutoUpdateProvider(DApplication $this, AutoUpdateManager autoUpdateProvider) {
        $this.autoUpdateProvider = autoUpdateProvider;
    }

    /**
     * Its status stream is subscribed once in onCreate and drives the foreground and background
     * handlers.
     */
    public static void setBackgroundStatusProvider(DApplication $this, BackgroundStatusProvider backgroundStatusProvider) {
        $this.backgroundStatusProvider = backgroundStatusProvider;
    }

    /**
     * Writes the eventBus field, unlike setEventBus.
     */
    public static void setEventBusHandler(DApplication $this, BalancerProvider eventBus) {
        $this.eventBus = eventBus;
    }

    /**
     * Returned as is by getCaptchaProvider.
     */
    public static void setCaptchaProvider(DApplication $this, CaptchaView captchaProvider) {
        $this.captchaProvider = captchaProvider;
    }

    /**
     * Started both in onCreate and in startBackgroundWork, so it is started twice during onCreate.
     */
    public static void setMaintenanceTask(DApplication $this, ChatApi maintenanceTask) {
        $this.maintenanceTask = maintenanceTask;
    }

    /**
     * Raw set; initializeAsync casts each element to DocumentsSource.
     */
    public static void setCleanupTasks(DApplication $this, Set cleanupTasks) {
        $this.cleanupTasks = cleanupTasks;
    }

    /**
     * Returned through analyticsDependencies as the tracker.
     */
    public static void setAnalyticsTracker(DApplication $this, Clock analyticsTracker) {
        $this.analyticsTracker = analyticsTracker;
    }

    /**
     * Read by isBackgroundDataEnabled on each foreground entry.
     */
    public static void setConnectivityManager(DApplication $this, ConnectivityManager connectivityManager) {
        $this.connectivityManager = connectivityManager;
    }

    public static void setCompetitorsProvider(DApplication $this, CompetitorsProvider competitorsProvider) {
        $this.competitorsProvider = competitorsProvider;
    }

    public static void setContractProvider(DApplication $this, ContractProvider contractProvider) {
        $this.contractProvider = contractProvider;
    }

    /**
     * The country provider is used by onConfigurationChanged, subscribeToStreams and onCreate, so
     * it must be set before any of them runs.
     */
    public static void setCountryProvider(DApplication $this, CountryStore countryProvider) {
        $this.countryProvider = countryProvider;
    }

    /**
     * Marked on launch and on both foreground and background transitions.
     */
    public static void setCourierActivityProvider(DApplication $this, CourierActivityProvider courierActivityProvider) {
        $this.courierActivityProvider = courierActivityProvider;
    }

    /**
     * Used by subscribeToStreams and trackDeviceProperties. getCourierProvider reads the component
     * instead of this field.
     */
    public static void setCourierProvider(DApplication $this, CourierProvider courierProvider) {
        $this.courierProvider = courierProvider;
    }

    public static void setCurrencyFormatUtils(DApplication $this, CurrencyFormatUtils currencyFormatUtils) {
        $this.currencyFormatUtils = currencyFormatUtils;
    }

    public static void setDateTimeFormatter(DApplication $this, DateFormatter dateTimeFormatter) {
        $this.dateTimeFormatter = dateTimeFormatter;
    }

    /**
     * Raw set; disposeListeners casts each element to ConfigRepository and disposes it.
     */
    public static void setLifecycleListeners(DApplication $this, Set lifecycleListeners) {
        $this.lifecycleListeners = lifecycleListeners;
    }

    /**
     * Its device id is split at character 32 in onCreate.
     */
    public static void setDeviceIdProvider(DApplication $this, DeviceIdProvider deviceIdProvider) {
        $this.deviceIdProvider = deviceIdProvider;
    }

    public static void setDeviceConfiguration(DApplication $this, DeviceConfigurationInfo deviceConfiguration) {
        $this.deviceConfiguration = deviceConfiguration;
    }

    /**
     * Stored in a volatile field so that readers on other threads see the newest injector.
     */
    public static void setAndroidInjector(DApplication $this, DispatchingAndroidInjector androidInjector) {
        $this.androidInjector = androidInjector;
    }

    public static void setDistanceFormatter(DApplication $this, DistanceFormatter distanceFormatter) {
        $this.distanceFormatter = distanceFormatter;
    }

    public static void setGlobalErrorHandler(DApplication $this, GlobalErrorHandlerContract globalErrorHandler) {
        $this.globalErrorHandler = globalErrorHandler;
    }

}
