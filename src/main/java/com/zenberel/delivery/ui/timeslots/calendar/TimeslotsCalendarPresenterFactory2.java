/*
 * Builds TimeslotsCalendarPresenter objects for dependency injection. The constructor, or the
 * equivalent create, stores a module object and fourteen raw javax.inject.Provider values. get()
 * takes one value from each provider, casts it to the type expected at that position, and hands
 * all of them to providePresenter. providePresenter delegates to the module's createPresenter and
 * rejects a null result. Because the providers carry no type, argument position is the only thing
 * tying each provider to its type, so the order must match across the constructor, create, get and
 * providePresenter.
 */
package com.zenberel.delivery.ui.timeslots.calendar;

import com.github.terrakok.cicerone.Router;

import com.zenberel.delivery.model.contract.ContractProvider;
import com.zenberel.delivery.model.messages.notifications.NotificationsList;
import com.zenberel.delivery.model.timeslots.TimeSlotManager;
import com.zenberel.delivery.model.timeslots.calendar.TimeSlotCalendarProvider;
import com.zenberel.delivery.model.top_up.TopUpService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils;
import ru.mibetec.base.model.country.Country;
import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.model.appconfig.AppConfigRepository;
import ru.mibetec.model.courier.CourierProvider;
import ru.mibetec.model.region.RegionProvider2;

public final class TimeslotsCalendarPresenterFactory2 implements Factory {
	/**
	 * The module whose createPresenter builds each presenter; every get() call uses this same
	 * object.
	 */
	private final TimeslotsCalendarPresenterFactory component;

	/**
	 * Raw provider whose value get() casts to TimeSlotManager; a provider of another type is
	 * accepted here and fails only at the first get() with ClassCastException.
	 */
	private final javax.inject.Provider timeslotProvider;

	private final javax.inject.Provider contractProvider;

	private final javax.inject.Provider currencyFormatUtils;

	private final javax.inject.Provider stringProvider;

	private final javax.inject.Provider regionProvider;

	private final javax.inject.Provider calendarProvider;

	private final javax.inject.Provider appConfigProvider;

	private final javax.inject.Provider topUpProvider;

	/**
	 * get() casts this provider's value to app.clock.Clock and passes it as the ninth dependency.
	 */
	private final javax.inject.Provider sessionProvider;

	/**
	 * get() casts this value to Country.
	 */
	private final javax.inject.Provider countryProvider;

	/**
	 * get() casts this value to TimeslotsCalendarRouter.
	 */
	private final javax.inject.Provider routerProvider;

	/**
	 * get() casts this value to the cicerone Router.
	 */
	private final javax.inject.Provider featureProvider;

	private final javax.inject.Provider notificationsListProvider;

	private final javax.inject.Provider courierProvider;

	/**
	 * Only stores references. No provider is called and nothing is null-checked here, so a bad
	 * provider surfaces at the first get(), not at construction.
	 */
	public TimeslotsCalendarPresenterFactory2(
			TimeslotsCalendarPresenterFactory component,
			javax.inject.Provider timeslotProvider,
			javax.inject.Provider contractProvider,
			javax.inject.Provider currencyFormatUtils,
			javax.inject.Provider stringProvider,
			javax.inject.Provider regionProvider,
			javax.inject.Provider calendarProvider,
			javax.inject.Provider appConfigProvider,
			javax.inject.Provider topUpProvider,
			javax.inject.Provider sessionProvider,
			javax.inject.Provider countryProvider,
			javax.inject.Provider routerProvider,
			javax.inject.Provider featureProvider,
			javax.inject.Provider notificationsListProvider,
			javax.inject.Provider courierProvider) {
		this.component = component;
		this.timeslotProvider = timeslotProvider;
		this.contractProvider = contractProvider;
		this.currencyFormatUtils = currencyFormatUtils;
		this.stringProvider = stringProvider;
		this.regionProvider = regionProvider;
		this.calendarProvider = calendarProvider;
		this.appConfigProvider = appConfigProvider;
		this.topUpProvider = topUpProvider;
		this.sessionProvider = sessionProvider;
		this.countryProvider = countryProvider;
		this.routerProvider = routerProvider;
		this.featureProvider = featureProvider;
		this.notificationsListProvider = notificationsListProvider;
		this.courierProvider = courierProvider;
	}

	/**
	 * Static form of the constructor with the same parameter order; it adds no checks of its own.
	 */
	public static TimeslotsCalendarPresenterFactory2 create(
			TimeslotsCalendarPresenterFactory component,
			javax.inject.Provider timeslotProvider,
			javax.inject.Provider contractProvider,
			javax.inject.Provider currencyFormatUtils,
			javax.inject.Provider stringProvider,
			javax.inject.Provider regionProvider,
			javax.inject.Provider calendarProvider,
			javax.inject.Provider appConfigProvider,
			javax.inject.Provider topUpProvider,
			javax.inject.Provider sessionProvider,
			javax.inject.Provider countryProvider,
			javax.inject.Provider routerProvider,
			javax.inject.Provider featureProvider,
			javax.inject.Provider notificationsListProvider,
			javax.inject.Provider courierProvider) {
		return new TimeslotsCalendarPresenterFactory2(
				component, timeslotProvider, contractProvider, currencyFormatUtils, stringProvider, regionProvider, calendarProvider, appConfigProvider, topUpProvider, sessionProvider, countryProvider, routerProvider, featureProvider, notificationsListProvider, courierProvider);
	}

	/**
	 * Callable directly when the dependencies are already resolved. checkNotNull throws
	 * NullPointerException if createPresenter returns null, so a null presenter never reaches the
	 * code that asked for it.
	 */
	public static TimeslotsCalendarPresenter providePresenter(
			TimeslotsCalendarPresenterFactory instance,
			TimeSlotManager timeslotProvider, ContractProvider contractProvider, CurrencyFormatUtils currencyFormatUtils, Strings stringProvider, RegionProvider2 regionProvider, TimeSlotCalendarProvider calendarProvider, AppConfigRepository appConfigProvider, TopUpService topUpProvider, app.clock.Clock sessionProvider, Country countryProvider, TimeslotsCalendarRouter routerProvider, Router featureProvider, NotificationsList notificationsListProvider, CourierProvider courierProvider) {
		return Preconditions.checkNotNull(instance.createPresenter(timeslotProvider, contractProvider, currencyFormatUtils, stringProvider, regionProvider, calendarProvider, appConfigProvider, topUpProvider, sessionProvider, countryProvider, routerProvider, featureProvider, notificationsListProvider, courierProvider));
	}

	/**
	 * Each call runs every provider's get() again, left to right, and asks the module for a
	 * presenter. Whether instances are fresh or shared depends on those providers and on
	 * createPresenter. Example: swapping routerProvider and featureProvider where the constructor
	 * is called still compiles, but fails here with ClassCastException.
	 */
	@Override
	public TimeslotsCalendarPresenter get() {
		return providePresenter(component, (TimeSlotManager) timeslotProvider.get(), (ContractProvider) contractProvider.get(), (CurrencyFormatUtils) currencyFormatUtils.get(), (Strings) stringProvider.get(), (RegionProvider2) regionProvider.get(), (TimeSlotCalendarProvider) calendarProvider.get(), (AppConfigRepository) appConfigProvider.get(), (TopUpService) topUpProvider.get(), (app.clock.Clock) sessionProvider.get(), (Country) countryProvider.get(), (TimeslotsCalendarRouter) routerProvider.get(), (Router) featureProvider.get(), (NotificationsList) notificationsListProvider.get(), (CourierProvider) courierProvider.get());
	}
}
