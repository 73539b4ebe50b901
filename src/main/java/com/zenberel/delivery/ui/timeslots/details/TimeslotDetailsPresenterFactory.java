package com.zenberel.delivery.ui.timeslots.details;

import a5.m_2;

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

/**
 * Builds a TimeslotDetailsPresenter from seventeen dependency sources and the
 * TimeslotDetailsModule that owns createPresenter.
 */
public final class TimeslotDetailsPresenterFactory implements Factory {
	/**
	 * It is stored once and reused on every get().
	 */
	private final TimeslotDetailsModule component;

	private final qi.a_2 currencyFormatUtilsProvider;

	private final qi.a_2 dateTimeFormatterProvider;

	private final qi.a_2 fragmentProvider;

	private final qi.a_2 timeslotProvider;

	private final qi.a_2 regionProvider;

	private final qi.a_2 vehicleProvider;

	private final qi.a_2 onboardingProvider;

	private final qi.a_2 stringProvider;

	private final qi.a_2 paymentProvider;

	private final qi.a_2 contractProvider;

	private final qi.a_2 appConfigProvider;

	private final qi.a_2 sessionProvider;

	private final qi.a_2 pushHandlerProvider;

	private final qi.a_2 handlerProvider;

	private final qi.a_2 routerProvider;

	private final qi.a_2 featureProvider;

	private final qi.a_2 geoKeyPointProvider;

	/**
	 * All seventeen sources share one declared type, so the compiler does not check argument
	 * order. A swap fails later in get() as a ClassCastException.
	 */
	public TimeslotDetailsPresenterFactory(
			TimeslotDetailsModule component,
			qi.a_2 currencyFormatUtilsProvider,
			qi.a_2 dateTimeFormatterProvider,
			qi.a_2 fragmentProvider,
			qi.a_2 timeslotProvider,
			qi.a_2 regionProvider,
			qi.a_2 vehicleProvider,
			qi.a_2 onboardingProvider,
			qi.a_2 stringProvider,
			qi.a_2 paymentProvider,
			qi.a_2 contractProvider,
			qi.a_2 appConfigProvider,
			qi.a_2 sessionProvider,
			qi.a_2 pushHandlerProvider,
			qi.a_2 handlerProvider,
			qi.a_2 routerProvider,
			qi.a_2 featureProvider,
			qi.a_2 geoKeyPointProvider) {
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
	 * Uses the same parameter order as the constructor. When adding a dependency, keep create, the
	 * constructor, providePresenter and get() in step.
	 */
	public static TimeslotDetailsPresenterFactory create(
			TimeslotDetailsModule component,
			qi.a_2 currencyFormatUtilsProvider,
			qi.a_2 dateTimeFormatterProvider,
			qi.a_2 fragmentProvider,
			qi.a_2 timeslotProvider,
			qi.a_2 regionProvider,
			qi.a_2 vehicleProvider,
			qi.a_2 onboardingProvider,
			qi.a_2 stringProvider,
			qi.a_2 paymentProvider,
			qi.a_2 contractProvider,
			qi.a_2 appConfigProvider,
			qi.a_2 sessionProvider,
			qi.a_2 pushHandlerProvider,
			qi.a_2 handlerProvider,
			qi.a_2 routerProvider,
			qi.a_2 featureProvider,
			qi.a_2 geoKeyPointProvider) {
		return new TimeslotDetailsPresenterFactory(
				component, currencyFormatUtilsProvider, dateTimeFormatterProvider, fragmentProvider, timeslotProvider, regionProvider, vehicleProvider, onboardingProvider, stringProvider, paymentProvider, contractProvider, appConfigProvider, sessionProvider, pushHandlerProvider, handlerProvider, routerProvider, featureProvider, geoKeyPointProvider);
	}

	/**
	 * Parameter order mirrors createPresenter. The fragment and the Handler are passed along like
	 * any other resolved dependency.
	 */
	public static TimeslotDetailsPresenter providePresenter(
			TimeslotDetailsModule instance,
			CurrencyFormatUtils currencyFormatUtilsProvider, DateFormatter dateTimeFormatterProvider, TimeslotDetailsFragment fragmentProvider, TimeSlotManager timeslotProvider, RegionProvider2 regionProvider, VehicleRepository vehicleProvider, OnboardingProvider2 onboardingProvider, Strings stringProvider, rl.b_2 paymentProvider, ContractProvider contractProvider, AppConfigRepository appConfigProvider, tl.a_2 sessionProvider, GlobalPushHandlerContract pushHandlerProvider, Handler handlerProvider, TimeslotDetailsRouter routerProvider, m_2 featureProvider, GeoKeyPointProvider geoKeyPointProvider) {
		return (TimeslotDetailsPresenter) Preconditions.e(instance.createPresenter(currencyFormatUtilsProvider, dateTimeFormatterProvider, fragmentProvider, timeslotProvider, regionProvider, vehicleProvider, onboardingProvider, stringProvider, paymentProvider, contractProvider, appConfigProvider, sessionProvider, pushHandlerProvider, handlerProvider, routerProvider, featureProvider, geoKeyPointProvider));
	}

	@Override
	public TimeslotDetailsPresenter get() {
		// Each call reads every source again, including the fragment source, and calls
		// createPresenter again. The casts run in parameter order, so a wrong type throws before
		// createPresenter.
		return providePresenter(component, (CurrencyFormatUtils) currencyFormatUtilsProvider.get(), (DateFormatter) dateTimeFormatterProvider.get(), (TimeslotDetailsFragment) fragmentProvider.get(), (TimeSlotManager) timeslotProvider.get(), (RegionProvider2) regionProvider.get(), (VehicleRepository) vehicleProvider.get(), (OnboardingProvider2) onboardingProvider.get(), (Strings) stringProvider.get(), (rl.b_2) paymentProvider.get(), (ContractProvider) contractProvider.get(), (AppConfigRepository) appConfigProvider.get(), (tl.a_2) sessionProvider.get(), (GlobalPushHandlerContract) pushHandlerProvider.get(), (Handler) handlerProvider.get(), (TimeslotDetailsRouter) routerProvider.get(), (m_2) featureProvider.get(), (GeoKeyPointProvider) geoKeyPointProvider.get());
	}
}
