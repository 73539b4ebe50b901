/*
 * Application class that builds the dependency graph, injects its own fields, sets up global
 * RxJava, analytics, notification and maps state at startup, and reacts when the app moves between
 * foreground and background. getComponent builds the component lazily. subscribeToStreams discards
 * that component, builds a new one, reinjects the fields and subscribes to the country, courier,
 * order list and contract streams, whose handlers update the locale, analytics and location
 * tracking. In onCreate, subscribeToStreams must run before any injected field is used. After
 * that, the background status stream drives onEnterForeground (cache refreshes and an occasional
 * background-data dialog) and onEnterBackground (holiday worker scheduling). The component is
 * built with lifecycleCallbacks and a logout callback, so code holding the component can dispose
 * listeners, resubscribe, restart background work or run the logout cleanup in initializeAsync.
 */
package com.zenberel.delivery;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.InstallSourceInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Handler;
import android.os.StrictMode;
import android.provider.Settings;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.core.app.NotificationManagerCompat;

import app.res.AdsFlagsKt;
import app.res.AppLifecycleCallbacks;
import app.res.FlavorConfig;
import app.res.StringResourceIds;

import com.talledor.base.ui.compose.theme.Palette;
import com.google.android.gms.maps.MapsInitializer;
import com.zenberel.delivery.di.ApplicationComponent;
import com.zenberel.delivery.di.FragmentInjectors;
import com.zenberel.delivery.location.LocationPermissions;
import com.zenberel.delivery.location.LocationTrackingManager;
import com.zenberel.delivery.model.CompetitorsProvider;
import com.zenberel.delivery.model.autoupdate.AutoUpdateManager;
import com.zenberel.delivery.model.contract.ContractProvider;
import com.zenberel.delivery.model.contract.ContractState;
import com.zenberel.delivery.model.holiday.HolidayProvider;
import com.zenberel.delivery.model.holiday.HolidayWatchdogWorker;
import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider;
import com.zenberel.delivery.model.timeslots.TimeSlotManager;
import com.zenberel.delivery.notifications.display.AppNotificationChannel;
import com.zenberel.delivery.notifications.push_services.FirebaseNotificationService;
import com.zenberel.delivery.notifications.push_services.HuaweiNotificationService;
import com.zenberel.delivery.notifications.push_services.global_push_handler.GlobalPushHandlerContract;
import com.zenberel.utils.CachedMessagesManager;
import com.zenberel.utils.watchdogs.DiskUsageWatchdogWorker;
import com.uber.rxdogtag.RxDogTag;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

import app.di.AppSettings;

import io.reactivex.Completable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.Date;
import java.util.Locale;
import java.util.Set;

import app.context.App;
import app.context.AppSchedulers;
import app.context.ConfigRepository;
import app.context.DocumentsSource;
import app.context.OnLogoutCallback;
import app.screens.base.BaseActivity;

import buildinfo.AppBuildInfo;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

import org.joda.time.Duration;

import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils;
import ru.mibetec.base.formatter.datetime.DateFormatter;
import ru.mibetec.base.formatter.distance.local.DistanceFormatter;
import ru.mibetec.base.formatter.phone.local.PhoneFormat;
import ru.mibetec.base.logging.Log;
import ru.mibetec.base.model.background.BackgroundStatus;
import ru.mibetec.base.model.country.Country;
import ru.mibetec.base.model.country.CountryStore;
import ru.mibetec.base.model.country.Language;
import ru.mibetec.base.model.device_id.DeviceIdProvider;
import ru.mibetec.base.model.network.global_error_handler.GlobalErrorHandlerContract;
import ru.mibetec.base.model.session.Session;
import ru.mibetec.base.ui.alerts.DAlertDialog;
import ru.mibetec.base.ui.alerts.AlertDialogBuilder;
import ru.mibetec.base.utils.InternetConnection;
import ru.mibetec.base.utils.ForegroundStateProvider;
import ru.mibetec.base.utils.Optional;
import ru.mibetec.model.analytics.Analytics;
import ru.mibetec.model.analytics.AnalyticsDependencies;
import ru.mibetec.model.analytics.properties.UserProperties;
import ru.mibetec.model.appconfig.AppConfigRepository;
import ru.mibetec.model.attribution.AttributionRepository;
import ru.mibetec.model.courier.CourierProvider;
import ru.mibetec.model.courier.local.models.CourierWithRelations;
import ru.mibetec.model.courieractivity.CourierActivityProvider;
import ru.mibetec.model.deviceconfiguration.info.DeviceConfigurationInfo;
import ru.mibetec.model.order.version_history.VersionHistoryService;
import ru.mibetec.model.order_list.OrderListItemsContract;
import ru.mibetec.model.region.RegionProvider;
import ru.mibetec.model.token.PushTokenStore;
import ru.mibetec.model.vehicle.VehicleRepository;
import ru.mibetec.model.captcha.CaptchaView;

import app.abtesting.AbTestingProvider;

import app.legacy.LegacyUser;

import app.clock.Clock;

import app.launch.LaunchTracker;

import app.background.BackgroundStatusProvider;

import support.chat.ChatApi;

import heatmap.HeatmapStore;

import ru.mibetec.base.translations.TranslationRepository;

import balancer.BalancerProvider;

import testutils.TestUtilsProvider;

import ru.mibetec.model.deviceconfiguration.info.DeviceInfoProvider;

import startup.AppInitializer;

import theming.ThemeManager;

/**
 * The three interfaces are served by androidInjector, getWorkManagerConfiguration and
 * isInForeground. Each returns a value that is only filled in after subscribeToStreams has
 * injected the fields.
 */
public class DApplication extends App implements HasAndroidInjector, androidx.work.Configuration.Provider, ForegroundStateProvider {
	/**
	 * Forwards to the public methods of the same names and is handed to the component builder in
	 * getComponent. Whoever holds the component can therefore trigger teardown, resubscription
	 * (which also rebuilds the component) and background work.
	 */
	private final AppLifecycleCallbacks lifecycleCallbacks = new AppLifecycleCallbacks() {
		@Override
		public void disposeListeners() {
			DApplication.this.disposeListeners();
		}

		@Override
		public void subscribeToStreams() {
			DApplication.this.subscribeToStreams();
		}

		@Override
		public void startBackgroundWork() {
			DApplication.this.startBackgroundWork();
		}
	};
	/**
	 * Each getter reads its field at call time rather than capturing it, so Analytics sees
	 * whatever instance the latest injection stored. onCreate passes this object to
	 * Analytics.initialize only after subscribeToStreams has filled the fields.
	 */
	private final AnalyticsDependencies analyticsDependencies = new AnalyticsDependencies() {
		@Override
		public Clock getTracker() {
			return analyticsTracker;
		}

		@Override
		public DeviceIdProvider getDeviceId() {
			return deviceIdProvider;
		}

		@Override
		public AttributionRepository getAttribution() {
			return attributionProvider;
		}

		@Override
		public AppSettings getAppSettings() {
			return networkResources;
		}

		@Override
		public AppConfigRepository getAppConfig() {
			return appConfigProvider;
		}

		@Override
		public CountryStore getCountry() {
			return countryProvider;
		}

		@Override
		public Application getApplication() {
			return DApplication.this;
		}
	};
	/**
	 * Logout callback given to the component. It runs initializeAsync on the caller's thread,
	 * which blocks until all cleanups finish.
	 */
	private final OnLogoutCallback injectorSupplier = () -> initializeAsync();
	/**
	 * Raw set whose elements initializeAsync casts to DocumentsSource; an element of any other
	 * type fails that cast during logout.
	 */
	Set cleanupTasks;

	VersionHistoryService orderVersionHistory;
	PushTokenStore tokenProvider;
	Session sessionManager;
	AppConfigRepository appConfigProvider;
	LaunchTracker appUpdater;
	ChatApi maintenanceTask;
	Clock analyticsTracker;
	RegionProvider regionProvider;
	AttributionRepository attributionProvider;
	CompetitorsProvider competitorsProvider;
	AutoUpdateManager autoUpdateProvider;
	DeviceIdProvider deviceIdProvider;
	CourierActivityProvider courierActivityProvider;
	AppSettings networkResources;
	CourierProvider courierProvider;
	TranslationRepository translations;
	AbTestingProvider userProvider;
	HolidayProvider holidayWatchdog;
	TimeSlotManager timeslotsProvider;
	CaptchaView captchaProvider;
	GlobalPushHandlerContract globalPushHandler;
	ProfileSettingsProvider profileSettingsProvider;
	VehicleRepository vehicleProvider;
	ContractProvider contractProvider;
	CurrencyFormatUtils currencyFormatUtils;
	HeatmapStore courierStorage;
	PhoneFormat phoneFormatter;
	LocationTrackingManager locationService;
	DateFormatter dateTimeFormatter;
	BackgroundStatusProvider backgroundStatusProvider;
	OrderListItemsContract orderListProvider;
	BalancerProvider eventBus;
	TestUtilsProvider deviceStorage;
	DeviceConfigurationInfo deviceConfiguration;
	DeviceInfoProvider deviceInfoProvider;
	GlobalErrorHandlerContract globalErrorHandler;
	/**
	 * Raw set whose elements disposeListeners casts to ConfigRepository.
	 */
	Set lifecycleListeners;

	androidx.work.Configuration workManagerConfiguration;
	/**
	 * Volatile so that a thread calling androidInjector sees the instance stored by the latest
	 * injection, since each subscribeToStreams can replace it.
	 */
	volatile DispatchingAndroidInjector androidInjector;
	ConnectivityManager connectivityManager;
	DistanceFormatter distanceFormatter;
	/**
	 * Guarded by this inside getComponent; null means the next getComponent call builds a new
	 * component.
	 */
	private ApplicationComponent daggerComponent;
	/**
	 * Created in onCreate; the no-argument Handler binds to the current thread's Looper, which is
	 * the main thread there.
	 */
	private Handler mainHandler;
	/**
	 * Written only by onEnterForeground and onEnterBackground, both reached on the main scheduler.
	 * It stays false until the first FOREGROUND status arrives.
	 */
	private boolean inForeground = false;
	/**
	 * Epoch milliseconds of the last background-data dialog. It starts at 0, so the first
	 * foreground entry with background data off shows the dialog.
	 */
	private long lastForegroundTime;
	CountryStore countryProvider;

	/**
	 * Holds the four stream subscriptions made in subscribeToStreams. clear() disposes them but
	 * leaves the container usable for the next subscription round.
	 */
	private final CompositeDisposable disposables = new CompositeDisposable();

	public DApplication() {
	}

	/**
	 * Every status other than FOREGROUND is treated as background. The foreground path also
	 * receives the activity BaseActivity reports as current, which the dialog is shown on.
	 */
	private void onBackgroundStatusChanged(BackgroundStatus status) {
		if (status == BackgroundStatus.FOREGROUND) {
			onEnterForeground(BaseActivity.getCurrentActivity());
		} else {
			onEnterBackground();
		}
	}

	/**
	 * Callback for MapsInitializer that logs which renderer the Maps SDK reports; any other enum
	 * value produces no log line.
	 */
	private static void logMapsRenderer(MapsInitializer.Renderer renderer) {
		switch (renderer) {
			case LATEST:
				Log.logAssertTagged("GoogleMaps", "The latest version of the renderer is used.");
				break;
			case LEGACY:
				Log.logAssertTagged("GoogleMaps", "The legacy version of the renderer is used.");
				break;
		}
	}

	/**
	 * Matches the dialog click listener shape; dialog and which are not read. If no activity can
	 * handle the sync settings action, an error message is shown on the same activity instead of
	 * crashing.
	 */
	private void openSyncSettings(Activity activity, DialogInterface dialog, int which) {
		try {
			activity.startActivity(new Intent(Settings.ACTION_SYNC_SETTINGS));
		} catch (ActivityNotFoundException e) {
			DAlertDialog.showMessage(
					activity,
					getString(StringResourceIds.errorTitle),
					getString(StringResourceIds.syncSettingsUnavailable)
			);
		}
	}

	/**
	 * Subscribed after the A/B fetch in onEnterForeground. Because onErrorComplete turns a failed
	 * fetch into completion, this still sends whatever experiments the provider holds.
	 */
	private void identifyUser() {
		Analytics.trackExperiments(userProvider.getAbExperiments());
	}

	/**
	 * Runs for each country emission. It changes the process default locale and the app resources,
	 * then reports the language to analytics.
	 */
	private void applyLanguage(Language language) {
		updateLocale(language.getSystemLocale());
		Analytics.setUserProperty(new UserProperties.LanguageUserProperty(language));
	}

	/**
	 * Casts the optional's value to CourierWithRelations and stores it in the heatmap store before
	 * letting the location service re-check permissions.
	 */
	private void onCourierLoaded(Optional param) {
		courierStorage.update((CourierWithRelations) param.getValue());
		locationService.onPermissionChanged();
	}

	/**
	 * The pair's contents are ignored; any order list change just prompts the location service.
	 */
	private void onOrdersUpdated(Pair param) {
		locationService.onOrderListChanged();
	}

	/**
	 * The contract state is ignored; only the fact of a change is passed on.
	 */
	private void onContractsUpdated(ContractState params) {
		locationService.onContractChanged();
	}

	/**
	 * Before scheduling the watchdog it re-stores the holiday it just read, through setHoliday.
	 */
	private void onEnterBackground() {
		Log.logInfo("On enter background");
		inForeground = false;

		courierActivityProvider.markAppForeground();
		holidayWatchdog.setHoliday(holidayWatchdog.getHoliday());

		Duration periodicity = holidayWatchdog.getDuration();

		// The worker is scheduled only for whole-hour periods from 1 to 71. getStandardHours
		// truncates, so 90 minutes counts as 1 and is scheduled, 59 minutes counts as 0 and is
		// skipped, and exactly 72 hours or a null duration is skipped.
		if (periodicity != null && periodicity.getStandardHours() > 0 && periodicity.getStandardHours() < 72) {
			HolidayWatchdogWorker.Companion.schedule(this, periodicity.toStandardHours());
		}
	}

	/**
	 * Marks the foreground state, may warn about disabled background data, refreshes several
	 * repositories, fetches regions, time slots and A/B experiments, then re-syncs location
	 * tracking.
	 */
	private void onEnterForeground(final Activity currentActivity) {
		Log.logInfo("On enter foreground");
		inForeground = true;

		courierActivityProvider.markAppForeground();

		long now = new Date().getTime();
		competitorsProvider.refresh();

		// Show one dialog about disabled background data once in 15 minutes
		if (!isBackgroundDataEnabled() && now - lastForegroundTime > 1000 * 60 * 15) {
			// 1000 * 60 * 15 is 900,000 ms. The timestamp moves only when the dialog is shown.
			// Example: a dialog at t=0 blocks another until foreground entries after t=900,000.
			lastForegroundTime = now;

			AlertDialogBuilder builder = new AlertDialogBuilder();
			builder.setTitleRes(StringResourceIds.backgroundDataTitle);
			builder.setMessageRes(StringResourceIds.backgroundDataMessage);
			// The lambda captures currentActivity, so the settings screen or the fallback error
			// opens from the activity the dialog was shown on.
			builder.setPositiveButton(StringResourceIds.openSettings, (dialog, which) -> openSyncSettings(currentActivity, dialog, which));
			builder.setNegativeButton(StringResourceIds.cancel, null);
			builder.build().show(currentActivity);
		}

		// Refresh caches for some repositories
		appConfigProvider.getAppConfigResource().refresh();
		appConfigProvider.getAppConfigNetworkResource().refresh();
		vehicleProvider.getVehiclesResource().refresh();
		translations.refresh();

		// Both the result and the error are ignored here, so a failed region fetch does not
		// surface anywhere.
		regionProvider.fetchRegions().subscribe((regions, error) -> { });
		timeslotsProvider.refresh();

		// onErrorComplete swallows fetch errors before observeOn, so identifyUser runs on the main
		// scheduler whether or not the fetch succeeded.
		userProvider.fetch()
			.onErrorComplete()
			.observeOn(AppSchedulers.getMainScheduler())
			.subscribe(this::identifyUser)
			.isDisposed();

		locationService.syncTrackingState();
	}

	/**
	 * Changes both the JVM default locale and the configuration of the app's Resources, so
	 * formatting code and string lookups both follow the selected language.
	 */
	private void updateLocale(Locale locale) {
		Locale.setDefault(locale);
		Configuration config = new Configuration();

		// setLocale exists from API 24; older releases write the public locale field directly.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			config.setLocale(locale);
		} else {
			config.locale = locale;
		}

		Resources res = getResources();
		res.updateConfiguration(config, res.getDisplayMetrics());
	}

	/**
	 * Reports the user id, notification, background-location and GPS permission states, the
	 * preferred map engine and the API version as analytics user properties, reading each value at
	 * call time.
	 */
	private void trackDeviceProperties() {
		CourierWithRelations courier = courierProvider.getCourier();
		// Null when there is no courier or the courier id is 0 or below.
		Integer courierId = courier != null && courier.getId() > 0 ? courier.getId() : null;
		Analytics.setUserProperty(new UserProperties.UserIdUserProperty(courierId));

		NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(this);
		boolean isNotificationsEnabled = notificationManagerCompat.areNotificationsEnabled();
		Analytics.setUserProperty(new UserProperties.NotificationsEnabledUserProperty(isNotificationsEnabled));

		boolean isGpsPermissionGranted = LocationPermissions.INSTANCE.hasBackgroundLocationPermission();
		Analytics.setUserProperty(new UserProperties.GpsEnabledUserProperty(isGpsPermissionGranted));

		Analytics.setUserProperty(new UserProperties.GpsStatusUserProperty(LocationPermissions.INSTANCE.getPermissionStatus()));

		Analytics.setUserProperty(new UserProperties.PreferredMapEngineUserProperty(deviceInfoProvider.getPreferredMapEngine()));

		Analytics.setUserProperty(new UserProperties.ApiVersionUserProperty(AppBuildInfo.INSTANCE.getApiVersion()));
	}

	/**
	 * Creates and immediately destroys a WebView. Any Throwable, including Errors, is swallowed so
	 * startup continues without it.
	 */
	private void warmUpWebView() {
		try {
			new WebView(this).destroy();
		} catch (Throwable t) {
			// WebView initialization failures are ignored
		}
	}

	/**
	 * On API 30 and above it takes the first non-null of originating, initiating and installing
	 * package names; below that it uses getInstallerPackageName. Null or empty becomes "Unknown",
	 * and two known store package names are turned into display names; anything else is returned
	 * as is.
	 */
	private String getInstallerSource() {
		String installSource;

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			try {
				PackageManager packageManager = getPackageManager();
				InstallSourceInfo sourceInfo = packageManager.getInstallSourceInfo(getPackageName());

				if (sourceInfo.getOriginatingPackageName() != null) {
					installSource = sourceInfo.getOriginatingPackageName();
				} else if (sourceInfo.getInitiatingPackageName() != null) {
					installSource = sourceInfo.getInitiatingPackageName();
				} else if (sourceInfo.getInstallingPackageName() != null) {
					installSource = sourceInfo.getInstallingPackageName();
				} else {
					installSource = null;
				}
			} catch (PackageManager.NameNotFoundException e) {
				installSource = null;
			}
		} else {
			installSource = getPackageManager().getInstallerPackageName(getPackageName());
		}

		// Normalizing first ensures the switch below never receives null, which would throw
		// NullPointerException.
		if (TextUtils.isEmpty(installSource)) {
			installSource = "Unknown";
		}

		switch (installSource) {
			case "com.huawei.appmarket":
				return "Huawei AppGallery";
			case "com.android.vending":
				return "Google Play";
			default:
				return installSource;
		}
	}

	/**
	 * Casts the shared App context. It is valid only once the platform has created this class as
	 * the process Application.
	 */
	public static DApplication getInstance() {
		return (DApplication) App.getAppContext();
	}

	/**
	 * Reads through the component rather than the injected courierProvider field, so it builds a
	 * component if none exists and reflects the newest one.
	 */
	public CourierProvider getCourierProvider() {
		return getComponent().getCourierProvider();
	}

	/**
	 * The captcha that a call the server refuses for want of one waits for; the screen in front shows it.
	 */
	public CaptchaView getCaptchaProvider() {
		return captchaProvider;
	}

	/**
	 * Lazily builds the component under this object's lock, so concurrent first calls create only
	 * one component.
	 */
	public ApplicationComponent getComponent() {
		synchronized (this) {
			if (daggerComponent == null) {
				daggerComponent = FragmentInjectors.builder()
						.application(this)
						.lifecycleCallbacks(lifecycleCallbacks)
						.logoutCallback(injectorSupplier)
						.build();
			}

			return daggerComponent;
		}
	}

	private void injectSelf() {
		getComponent().inject(this);
	}

	/**
	 * Runs before onCreate, so the build flags set here, such as isDebug, are already in place
	 * when onCreate reads them.
	 */
	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);

		AppBuildInfo.INSTANCE.setDebug(false);
		AppBuildInfo.INSTANCE.setQa(false);
		AppBuildInfo.INSTANCE.setTestBuild(false);
		AppBuildInfo.INSTANCE.setVersionCode(3065);
		AppBuildInfo.INSTANCE.setVersionName("2.109.0");
		AppBuildInfo.INSTANCE.setFlavor("india");
		AppBuildInfo.INSTANCE.setCountryCode("IN");
		AppBuildInfo.INSTANCE.setAppVariant("robot");
		AppBuildInfo.INSTANCE.setVersionSuffix("");
		AppBuildInfo.INSTANCE.setPrimaryDomain("app-primary.example");
		AppBuildInfo.INSTANCE.setSecondaryDomain("app-secondary.example");
		AppBuildInfo.INSTANCE.setRelease(true);
		AppBuildInfo.INSTANCE.setFlavorConfig(FlavorConfig.INSTANCE);
		AppBuildInfo.INSTANCE.setAppSecret("(0, 0, 0, 0, 0)"); // placeholder in the "(id, info1, info2, info3, info4)" form AdjustAnalytics reads
		AppBuildInfo.INSTANCE.setAppToken("YOUR_APP_TOKEN");
		AppBuildInfo.INSTANCE.setApiVersion("2.58");
		AppBuildInfo.INSTANCE.setConfigVersion("1.0");

		// The palette is set once per process, before any activity is created.
		ThemeManager.INSTANCE.setPalette(Palette.Companion.fromName("ORANGE"));
	}

	/**
	 * Null until subscribeToStreams has injected the configuration.
	 */
	@Override
	public androidx.work.Configuration getWorkManagerConfiguration() {
		return workManagerConfiguration;
	}

	/**
	 * Null until the first injection; later injections replace it.
	 */
	@Override
	public AndroidInjector<Object> androidInjector() {
		return androidInjector;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Override system language every time user changes system settings.
		updateLocale(countryProvider.getLanguage().getSystemLocale());
	}

	/**
	 * The order matters: the WebView warm-up, ad flag clearing, StrictMode, RxDogTag,
	 * AppInitializer and logging all come before super.onCreate. Every use of an injected field
	 * comes after subscribeToStreams.
	 */
	@Override
	public void onCreate() {
		warmUpWebView();
		AdsFlagsKt.clearGoogleAdsFlags(this);

		if (AppBuildInfo.INSTANCE.isDebug()) {
			// In debug builds, a network call on the main thread crashes the app, while VM policy
			// violations are only logged.
			StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectAll().penaltyDeathOnNetwork().build());
			StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectAll().penaltyLog().build());
		}

		// Installed before any subscriptions are made so that errors from them carry
		// subscription-site stack traces.
		RxDogTag.install();

		AppInitializer.init(this);
		Log.init(this);

		super.onCreate();

		// Performs the first injection. Every injected field read below depends on it.
		subscribeToStreams();

		// Errors raised by RxJava before this line go to the default RxJava handler rather than to
		// handleRxError.
		RxJavaPlugins.setErrorHandler(DApplication::handleRxError);

		mainHandler = new Handler();

		// Background status changes are delivered on the main scheduler, so inForeground and the
		// dialog code run there.
		backgroundStatusProvider.observeStatus()
			.observeOn(AppSchedulers.getMainScheduler())
			.subscribe(this::onBackgroundStatusChanged)
			.isDisposed();

		Analytics.initialize(analyticsDependencies);
		courierActivityProvider.markAppLaunch();
		InternetConnection.register(this);
		maintenanceTask.start();
		startBackgroundWork();

		trackDeviceProperties();
		AppNotificationChannel.deleteOldChannels();
		AppNotificationChannel.createDefaultChannels();

		Country country = countryProvider.getSelectedCountry();

		if (country != null) {
			Analytics.setUserProperty(new UserProperties.CountryUserProperty(country));
		}

		Analytics.setUserProperty(new UserProperties.StoreUserProperty(getInstallerSource()));

		String deviceId = deviceIdProvider.getDeviceId();
		// Requires a device id of at least 32 characters; a shorter one makes substring throw.
		// Example: a 36-character id sends characters 0 to 31 as part 1 and the last 4 as part 2.
		Analytics.setUserProperty(new UserProperties.DeviceIdPart1UserProperty(deviceId.substring(0, 32)));
		Analytics.setUserProperty(new UserProperties.DeviceIdPart2UserProperty(deviceId.substring(32)));

		// The disk usage watchdog is scheduled only on API 24 and above.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			DiskUsageWatchdogWorker.Companion.schedule(this);
		}

		MapsInitializer.initialize(getApplicationContext(), MapsInitializer.Renderer.LATEST, DApplication::logMapsRenderer);

		// recordFirstLaunch runs only on a first launch that already has a courier; a first launch
		// without one leaves the first-launch state as it is.
		if (appUpdater.isFirstLaunch() && getCourierProvider().getCourier() != null) {
			appUpdater.recordFirstLaunch();
		}
		appUpdater.start();
	}

	/**
	 * Disposes every lifecycle listener, then all four stream subscriptions. The composite is
	 * cleared rather than disposed, so a later subscribeToStreams can add new subscriptions to it.
	 */
	public void disposeListeners() {
		for (ConfigRepository it : (Set<? extends ConfigRepository>) lifecycleListeners) {
			it.dispose();
		}

		disposables.clear();
	}

	/**
	 * Despite its name it only re-syncs location tracking; it does not reload orders itself.
	 */
	public void refreshOrders() {
		locationService.syncTrackingState();
	}

	public void startBackgroundWork() {
		maintenanceTask.start();
	}

	/**
	 * Can run more than once: each call rebuilds the component, reinjects the fields and adds four
	 * new subscriptions.
	 */
	public void subscribeToStreams() {
		// Forcing null makes getComponent build a fresh graph, so every injected field is
		// replaced. Subscriptions already in disposables are left untouched here; only
		// disposeListeners clears them.
		daggerComponent = null;

		injectSelf();

		// Both push services are told the current language before the country stream emits.
		FirebaseNotificationService.Companion.onLanguageChanged(countryProvider.getLanguage());
		HuaweiNotificationService.Companion.onLanguageChanged(countryProvider.getLanguage());

		Disposable countryDisposable = countryProvider.observeCountry()
			.observeOn(AppSchedulers.getMainScheduler())
			.subscribe(this::applyLanguage);

		disposables.add(countryDisposable);
		Disposable courierDisposable = courierProvider.observeCourier()
			.observeOn(AppSchedulers.getMainScheduler())
			.subscribe(this::onCourierLoaded);

		disposables.add(courierDisposable);
		Disposable orderListDisposable = orderListProvider.observeState()
			.observeOn(AppSchedulers.getMainScheduler())
			.subscribe(this::onOrdersUpdated);

		disposables.add(orderListDisposable);
		Disposable contractDisposable = contractProvider.observeContractState()
			.observeOn(AppSchedulers.getMainScheduler())
			.subscribe(this::onContractsUpdated);

		disposables.add(contractDisposable);
	}

	/**
	 * The order matters: the session is cleared before the new token is set, so the clear cannot
	 * wipe it. The selected country is stored before the courier update.
	 */
	public void onSessionStarted(LegacyUser res) {
		countryProvider.setSelectedCountry(res.getCountry());
		sessionManager.clear();
		sessionManager.setToken(res.getSession());
		getCourierProvider().onUserUpdated(res.getUser());
	}

	/**
	 * Reads the ConnectivityManager background data setting at call time; no value is cached.
	 */
	private boolean isBackgroundDataEnabled() {
		return connectivityManager.getBackgroundDataSetting();
	}

	/**
	 * Reflects the latest status handled on the main scheduler; false before the first FOREGROUND
	 * status.
	 */
	@Override
	public boolean isInForeground() {
		return inForeground;
	}

	/**
	 * Logout cleanup run through the injected callback. It drops the token first, so requests made
	 * during the cleanup go out without it, then resets the waiting page. Next it runs every
	 * cleanupTasks clear together with mergeDelayError, so each clear runs even if another fails,
	 * and blockingAwait blocks until all have finished.
	 */
	private void initializeAsync() {
		// Delete an auth token immediately
		getComponent().getSession().setToken(null);

		// If any clear fails, blockingAwait rethrows after all clears finish, and the cached
		// messages below are not cleared.
		getComponent().getWaitingPageProvider().resetWaitingPage();

		// Clear all resources
		Completable.mergeDelayError(CollectionsKt.map(cleanupTasks, it -> ((DocumentsSource) it).clear())).blockingAwait();

		// Clear all cached messages
		CachedMessagesManager.getInstance().clearAll();
	}

	/**
	 * Global RxJava error handler. Undeliverable errors, raised when no subscriber is left to
	 * receive them, are only logged. Any other error goes to the current thread's uncaught
	 * exception handler, which by default ends the process.
	 */
	private static void handleRxError(Throwable throwable) {
		if (throwable instanceof UndeliverableException) {
			Log.logError("UndeliverableException", throwable);
		} else {
			// Other exceptions go to the thread's uncaught exception handler
			Thread.currentThread().getUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
		}
	}
}
