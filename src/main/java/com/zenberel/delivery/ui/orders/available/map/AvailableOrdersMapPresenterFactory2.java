/*
 * Dagger factory that builds an AvailableOrdersMapPresenter. The constructor, or create(), stores
 * a module and thirteen raw providers. Each get() then pulls one value from every provider, casts
 * it to the type providePresenter expects and passes them all on to module.providePresenter. The
 * static providePresenter can also be called directly with ready values, and it rejects a null
 * presenter from the module through Preconditions.checkNotNull.
 */
package com.zenberel.delivery.ui.orders.available.map;

import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider;

import app.resources2.AnalyticsTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.mibetec.base.model.country.CountryStore;
import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.model.appconfig.AppConfigRepository;
import ru.mibetec.model.courier.CourierProvider;
import ru.mibetec.model.deviceconfiguration.info.DeviceConfigurationInfo;
import ru.mibetec.model.heatmap.HeatmapProvider;
import ru.mibetec.model.order.OrderDataSource;
import ru.mibetec.model.order_batch.OrderBatchRepository;
import ru.mibetec.model.order_list.OrderListItemsContract;
import ru.mibetec.model.region.RegionProvider2;

/**
 * Фабрика для создания презентера {@link AvailableOrdersMapPresenter}.
 */
public final class AvailableOrdersMapPresenterFactory2 implements Factory {
	/**
	 * Module whose providePresenter does the actual construction; this class only gathers the
	 * inputs for it.
	 */
	private final AvailableOrdersMapPresenterFactory module;
	/**
	 * Raw Provider fields carry no type of their own; the type each must supply is fixed only by
	 * the cast in get(), so fragmentProvider must yield an AvailableOrdersMapFragment.
	 */
	private final Provider fragmentProvider;
	private final Provider orderListProvider;
	private final Provider orderProvider;
	private final Provider orderBatchProvider;
	private final Provider regionProvider;
	private final Provider appConfigProvider;
	private final Provider stringsProvider;
	private final Provider heatmapProvider;
	private final Provider countryProvider;
	private final Provider profileSettingsProvider;
	private final Provider analyticsProvider;
	private final Provider courierProvider;
	private final Provider deviceInfoProvider;

	/**
	 * Providers must be passed in the same order as the parameters of providePresenter. All of
	 * them have type Provider, so swapping two still compiles and only fails when get() runs.
	 */
	public AvailableOrdersMapPresenterFactory2(AvailableOrdersMapPresenterFactory module, Provider fragmentProvider,
			Provider orderListProvider, Provider orderProvider, Provider orderBatchProvider, Provider regionProvider,
			Provider appConfigProvider, Provider stringsProvider, Provider heatmapProvider, Provider countryProvider,
			Provider profileSettingsProvider, Provider analyticsProvider, Provider courierProvider, Provider deviceInfoProvider) {
		// Only the references are stored here; no provider is asked for a value until get() runs.
		this.module = module;
		this.fragmentProvider = fragmentProvider;
		this.orderListProvider = orderListProvider;
		this.orderProvider = orderProvider;
		this.orderBatchProvider = orderBatchProvider;
		this.regionProvider = regionProvider;
		this.appConfigProvider = appConfigProvider;
		this.stringsProvider = stringsProvider;
		this.heatmapProvider = heatmapProvider;
		this.countryProvider = countryProvider;
		this.profileSettingsProvider = profileSettingsProvider;
		this.analyticsProvider = analyticsProvider;
		this.courierProvider = courierProvider;
		this.deviceInfoProvider = deviceInfoProvider;
	}

	/**
	 * Passes the thirteen values to the module in the same order and returns its result. Dagger's
	 * checkNotNull throws NullPointerException if the module returns null, so a caller never
	 * receives a null presenter, although null arguments are not checked here.
	 */
	public static AvailableOrdersMapPresenter providePresenter(AvailableOrdersMapPresenterFactory module,
			AvailableOrdersMapFragment fragment, OrderListItemsContract orderListItems, OrderDataSource orderDataSource,
			OrderBatchRepository orderBatchRepository, RegionProvider2 regionProvider,
			AppConfigRepository appConfigRepository, Strings strings, HeatmapProvider heatmapProvider,
			CountryStore countryStore, ProfileSettingsProvider profileSettingsProvider,
			AnalyticsTracker analyticsTracker, CourierProvider courierProvider,
			DeviceConfigurationInfo deviceConfigurationInfo) {
		return Preconditions.checkNotNull(module.providePresenter(fragment, orderListItems,
				orderDataSource, orderBatchRepository, regionProvider, appConfigRepository, strings, heatmapProvider,
				countryStore, profileSettingsProvider, analyticsTracker, courierProvider, deviceConfigurationInfo));
	}

	/**
	 * Static counterpart of the constructor with an identical parameter order; it adds no checks
	 * and returns a new factory on every call.
	 */
	public static AvailableOrdersMapPresenterFactory2 create(AvailableOrdersMapPresenterFactory module,
			Provider fragmentProvider, Provider orderListProvider, Provider orderProvider, Provider orderBatchProvider,
			Provider regionProvider, Provider appConfigProvider, Provider stringsProvider, Provider heatmapProvider,
			Provider countryProvider, Provider profileSettingsProvider, Provider analyticsProvider, Provider courierProvider,
			Provider deviceInfoProvider) {
		return new AvailableOrdersMapPresenterFactory2(module, fragmentProvider, orderListProvider, orderProvider,
				orderBatchProvider, regionProvider, appConfigProvider, stringsProvider, heatmapProvider,
				countryProvider, profileSettingsProvider, analyticsProvider, courierProvider, deviceInfoProvider);
	}

	@Override
	public AvailableOrdersMapPresenter get() {
		// Each call asks every provider again, left to right in argument order, and calls the
		// module again. A provider that returns the wrong type fails here with ClassCastException,
		// before the module is reached.
		return providePresenter(module, (AvailableOrdersMapFragment) fragmentProvider.get(),
				(OrderListItemsContract) orderListProvider.get(), (OrderDataSource) orderProvider.get(),
				(OrderBatchRepository) orderBatchProvider.get(), (RegionProvider2) regionProvider.get(),
				(AppConfigRepository) appConfigProvider.get(), (Strings) stringsProvider.get(),
				(HeatmapProvider) heatmapProvider.get(), (CountryStore) countryProvider.get(),
				(ProfileSettingsProvider) profileSettingsProvider.get(), (AnalyticsTracker) analyticsProvider.get(),
				(CourierProvider) courierProvider.get(), (DeviceConfigurationInfo) deviceInfoProvider.get());
	}
}
