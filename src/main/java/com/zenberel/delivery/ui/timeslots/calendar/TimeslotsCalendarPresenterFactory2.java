package com.zenberel.delivery.ui.timeslots.calendar;

import a5.m_2;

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

/**
 * Builds a TimeslotsCalendarPresenter from fourteen dependency sources and the component that owns
 * createPresenter.
 */
public final class TimeslotsCalendarPresenterFactory2 implements Factory {
	private final TimeslotsCalendarPresenterFactory component;

	private final qi.a_2 timeslotProvider;

	private final qi.a_2 contractProvider;

	private final qi.a_2 currencyFormatUtils;

	private final qi.a_2 stringProvider;

	private final qi.a_2 regionProvider;

	private final qi.a_2 calendarProvider;

	private final qi.a_2 appConfigProvider;

	private final qi.a_2 topUpProvider;

	private final qi.a_2 sessionProvider;

	private final qi.a_2 countryProvider;

	private final qi.a_2 routerProvider;

	private final qi.a_2 featureProvider;

	private final qi.a_2 notificationsListProvider;

	private final qi.a_2 courierProvider;

	/**
	 * All fourteen sources share one declared type, so the compiler cannot catch two swapped
	 * arguments. A mix-up shows only later, in get(), as a ClassCastException from the casts.
	 */
	public TimeslotsCalendarPresenterFactory2(
			TimeslotsCalendarPresenterFactory component,
			qi.a_2 timeslotProvider,
			qi.a_2 contractProvider,
			qi.a_2 currencyFormatUtils,
			qi.a_2 stringProvider,
			qi.a_2 regionProvider,
			qi.a_2 calendarProvider,
			qi.a_2 appConfigProvider,
			qi.a_2 topUpProvider,
			qi.a_2 sessionProvider,
			qi.a_2 countryProvider,
			qi.a_2 routerProvider,
			qi.a_2 featureProvider,
			qi.a_2 notificationsListProvider,
			qi.a_2 courierProvider) {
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
	 * Passes its arguments to the constructor in the same order. When a dependency is added, keep
	 * create, the constructor and get() in step.
	 */
	public static TimeslotsCalendarPresenterFactory2 create(
			TimeslotsCalendarPresenterFactory component,
			qi.a_2 timeslotProvider,
			qi.a_2 contractProvider,
			qi.a_2 currencyFormatUtils,
			qi.a_2 stringProvider,
			qi.a_2 regionProvider,
			qi.a_2 calendarProvider,
			qi.a_2 appConfigProvider,
			qi.a_2 topUpProvider,
			qi.a_2 sessionProvider,
			qi.a_2 countryProvider,
			qi.a_2 routerProvider,
			qi.a_2 featureProvider,
			qi.a_2 notificationsListProvider,
			qi.a_2 courierProvider) {
		return new TimeslotsCalendarPresenterFactory2(
				component, timeslotProvider, contractProvider, currencyFormatUtils, stringProvider, regionProvider, calendarProvider, appConfigProvider, topUpProvider, sessionProvider, countryProvider, routerProvider, featureProvider, notificationsListProvider, courierProvider);
	}

	/**
	 * Takes values that are already resolved, so it can be called without the stored sources. Its
	 * parameter order must match createPresenter one to one.
	 */
	public static TimeslotsCalendarPresenter providePresenter(
			TimeslotsCalendarPresenterFactory instance,
			TimeSlotManager timeslotProvider, ContractProvider contractProvider, CurrencyFormatUtils currencyFormatUtils, Strings stringProvider, RegionProvider2 regionProvider, TimeSlotCalendarProvider calendarProvider, AppConfigRepository appConfigProvider, TopUpService topUpProvider, tl.a_2 sessionProvider, Country countryProvider, TimeslotsCalendarRouter routerProvider, m_2 featureProvider, NotificationsList notificationsListProvider, CourierProvider courierProvider) {
		return (TimeslotsCalendarPresenter) Preconditions.e(instance.createPresenter(timeslotProvider, contractProvider, currencyFormatUtils, stringProvider, regionProvider, calendarProvider, appConfigProvider, topUpProvider, sessionProvider, countryProvider, routerProvider, featureProvider, notificationsListProvider, courierProvider));
	}

	@Override
	public TimeslotsCalendarPresenter get() {
		// Each call reads every source again and calls createPresenter again, and this class
		// caches no presenter. The casts run in parameter order, so a source of the wrong type
		// throws before createPresenter is reached.
		return providePresenter(component, (TimeSlotManager) timeslotProvider.get(), (ContractProvider) contractProvider.get(), (CurrencyFormatUtils) currencyFormatUtils.get(), (Strings) stringProvider.get(), (RegionProvider2) regionProvider.get(), (TimeSlotCalendarProvider) calendarProvider.get(), (AppConfigRepository) appConfigProvider.get(), (TopUpService) topUpProvider.get(), (tl.a_2) sessionProvider.get(), (Country) countryProvider.get(), (TimeslotsCalendarRouter) routerProvider.get(), (m_2) featureProvider.get(), (NotificationsList) notificationsListProvider.get(), (CourierProvider) courierProvider.get());
	}
}
