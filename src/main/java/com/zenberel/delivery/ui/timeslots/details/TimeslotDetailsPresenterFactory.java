/*
 * Builds TimeslotDetailsPresenter objects for dependency injection. It stores a module object and
 * seventeen raw javax.inject.Provider values. get() resolves each provider once per call, casts
 * the value to the type at that position, and passes the values through providePresenter to the
 * module's createPresenter, rejecting a null presenter. Position alone pairs each provider with
 * its type, so the constructor, create, get and providePresenter must list the dependencies in the
 * same order. The dependencies include an android.os.Handler and a TimeslotDetailsFragment, so
 * this factory needs a fragment-scoped provider graph.
 */
package com.zenberel.delivery.ui.timeslots.details;

import com.github.terrakok.cicerone.Router;

import android.os.Handler;

import com.zenberel.delivery.model.contract.ContractProvider;
import com.zenberel.delivery.model.onboarding.OnboardingProvider2;
import com.zenberel.delivery.model.timeslots.TimeSlotManager;
import com.zenberel.delivery.notifications.push_services.global_push_handler.GlobalPushHandlerContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils;
import ru.mibetec.base.formatter.datetime.DateFormatter;
import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.model.appconfig.AppConfigRepository;
import ru.mibetec.model.geokeypoint.GeoKeyPointProvider;
import ru.mibetec.model.region.RegionProvider2;
import ru.mibetec.model.vehicle.VehicleRepository;

public final class TimeslotDetailsPresenterFactory implements Factory {
	/**
	 * Module whose createPresenter receives every resolved dependency; every get() call shares it.
	 */
	private final TimeslotDetailsModule component;

	/**
	 * Raw provider; its value is cast to CurrencyFormatUtils in get(). A provider of another type
	 * passes construction and fails there with ClassCastException.
	 */
	private final javax.inject.Provider currencyFormatUtilsProvider;

	/**
	 * get() casts this value to DateFormatter.
	 */
	private final javax.inject.Provider dateTimeFormatterProvider;

	/**
	 * get() casts this value to TimeslotDetailsFragment.
	 */
	private final javax.inject.Provider fragmentProvider;

	private final javax.inject.Provider timeslotProvider;

	private final javax.inject.Provider regionProvider;

	private final javax.inject.Provider vehicleProvider;

	private final javax.inject.Provider onboardingProvider;

	private final javax.inject.Provider stringProvider;

	/**
	 * get() casts this value to app.format.TemplateFormatter.
	 */
	private final javax.inject.Provider paymentProvider;

	private final javax.inject.Provider contractProvider;

	private final javax.inject.Provider appConfigProvider;

	/**
	 * get() casts this value to app.clock.Clock.
	 */
	private final javax.inject.Provider sessionProvider;

	/**
	 * get() casts this value to GlobalPushHandlerContract.
	 */
	private final javax.inject.Provider pushHandlerProvider;

	/**
	 * get() casts this value to android.os.Handler.
	 */
	private final javax.inject.Provider handlerProvider;

	/**
	 * get() casts this value to TimeslotDetailsRouter.
	 */
	private final javax.inject.Provider routerProvider;

	/**
	 * get() casts this value to the cicerone Router.
	 */
	private final javax.inject.Provider featureProvider;

	/**
	 * Last in every parameter list; get() casts its value to GeoKeyPointProvider.
	 */
	private final javax.inject.Provider geoKeyPointProvider;

	/**
	 * Stores references only. No provider runs and nothing is null-checked until get(), so the
	 * object graph can be wired before any dependency exists.
	 */
	public TimeslotDetailsPresenterFactory(
			TimeslotDetailsModule component,
			javax.inject.Provider currencyFormatUtilsProvider,
			javax.inject.Provider dateTimeFormatterProvider,
			javax.inject.Provider fragmentProvider,
			javax.inject.Provider timeslotProvider,
			javax.inject.Provider regionProvider,
			javax.inject.Provider vehicleProvider,
			javax.inject.Provider onboardingProvider,
			javax.inject.Provider stringProvider,
			javax.inject.Provider paymentProvider,
			javax.inject.Provider contractProvider,
			javax.inject.Provider appConfigProvider,
			javax.inject.Provider sessionProvider,
			javax.inject.Provider pushHandlerProvider,
			javax.inject.Provider handlerProvider,
			javax.inject.Provider routerProvider,
			javax.inject.Provider featureProvider,
			javax.inject.Provider geoKeyPointProvider) {
		this.component = component;
		this.currencyFormatUtilsProvider = currencyFormatUtilsProvider;
		this.dateTimeFormatterProvider = dateTimeFormatterProvider;
		this.fragmentProvider = fragmentProvider;
		this.timeslotProvider = timeslotProvider;
		this.regionProvider = regionProvider;
		this.vehicleProvider = vehicleProvider;
		this.onboardingProvider = onboardingProvider;
		this.stringProvider = stringProvider;
		this.paymentProvider = paymentProvider;
		this.contractProvider = contractProvider;
		this.appConfigProvider = appConfigProvider;
		this.sessionProvider = sessionProvider;
		this.pushHandlerProvider = pushHandlerProvider;
		this.handlerProvider = handlerProvider;
		this.routerProvider = routerProvider;
		this.featureProvider = featureProvider;
		this.geoKeyPointProvider = geoKeyPointProvider;
	}

	/**
	 * Static form of the constructor with the same parameter order and no extra checks.
	 */
	public static TimeslotDetailsPresenterFactory create(
			TimeslotDetailsModule component,
			javax.inject.Provider currencyFormatUtilsProvider,
			javax.inject.Provider dateTimeFormatterProvider,
			javax.inject.Provider fragmentProvider,
			javax.inject.Provider timeslotProvider,
			javax.inject.Provider regionProvider,
			javax.inject.Provider vehicleProvider,
			javax.inject.Provider onboardingProvider,
			javax.inject.Provider stringProvider,
			javax.inject.Provider paymentProvider,
			javax.inject.Provider contractProvider,
			javax.inject.Provider appConfigProvider,
			javax.inject.Provider sessionProvider,
			javax.inject.Provider pushHandlerProvider,
			javax.inject.Provider handlerProvider,
			javax.inject.Provider routerProvider,
			javax.inject.Provider featureProvider,
			javax.inject.Provider geoKeyPointProvider) {
		return new TimeslotDetailsPresenterFactory(
				component, currencyFormatUtilsProvider, dateTimeFormatterProvider, fragmentProvider, timeslotProvider, regionProvider, vehicleProvider, onboardingProvider, stringProvider, paymentProvider, contractProvider, appConfigProvider, sessionProvider, pushHandlerProvider, handlerProvider, routerProvider, featureProvider, geoKeyPointProvider);
	}

	/**
	 * Lets a caller that already has resolved dependencies build a presenter without providers.
	 * checkNotNull throws NullPointerException when createPresenter returns null, so callers never
	 * receive null.
	 */
	public static TimeslotDetailsPresenter providePresenter(
			TimeslotDetailsModule instance,
			CurrencyFormatUtils currencyFormatUtilsProvider, DateFormatter dateTimeFormatterProvider, TimeslotDetailsFragment fragmentProvider, TimeSlotManager timeslotProvider, RegionProvider2 regionProvider, VehicleRepository vehicleProvider, OnboardingProvider2 onboardingProvider, Strings stringProvider, app.format.TemplateFormatter paymentProvider, ContractProvider contractProvider, AppConfigRepository appConfigProvider, app.clock.Clock sessionProvider, GlobalPushHandlerContract pushHandlerProvider, Handler handlerProvider, TimeslotDetailsRouter routerProvider, Router featureProvider, GeoKeyPointProvider geoKeyPointProvider) {
		return Preconditions.checkNotNull(instance.createPresenter(currencyFormatUtilsProvider, dateTimeFormatterProvider, fragmentProvider, timeslotProvider, regionProvider, vehicleProvider, onboardingProvider, stringProvider, paymentProvider, contractProvider, appConfigProvider, sessionProvider, pushHandlerProvider, handlerProvider, routerProvider, featureProvider, geoKeyPointProvider));
	}

	/**
	 * Every call resolves all seventeen providers again, in declaration order, before asking the
	 * module for a presenter. Whether values are reused depends on the providers. A provider
	 * registered in the wrong position compiles but throws ClassCastException here, or, if two
	 * neighbours share a type, silently swaps the two dependencies.
	 */
	@Override
	public TimeslotDetailsPresenter get() {
		return providePresenter(component, (CurrencyFormatUtils) currencyFormatUtilsProvider.get(), (DateFormatter) dateTimeFormatterProvider.get(), (TimeslotDetailsFragment) fragmentProvider.get(), (TimeSlotManager) timeslotProvider.get(), (RegionProvider2) regionProvider.get(), (VehicleRepository) vehicleProvider.get(), (OnboardingProvider2) onboardingProvider.get(), (Strings) stringProvider.get(), (app.format.TemplateFormatter) paymentProvider.get(), (ContractProvider) contractProvider.get(), (AppConfigRepository) appConfigProvider.get(), (app.clock.Clock) sessionProvider.get(), (GlobalPushHandlerContract) pushHandlerProvider.get(), (Handler) handlerProvider.get(), (TimeslotDetailsRouter) routerProvider.get(), (Router) featureProvider.get(), (GeoKeyPointProvider) geoKeyPointProvider.get());
	}
}
