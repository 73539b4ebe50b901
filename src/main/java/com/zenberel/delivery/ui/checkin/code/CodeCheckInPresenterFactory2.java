/*
 * Builds a CodeCheckInPresenter on each get() call by reading nine providers. Their values go to
 * createPresenter on the CodeCheckInPresenterFactory held as module. The static providePresenter
 * accepts ready values for direct use and throws NullPointerException when createPresenter returns
 * null. create only wraps the constructor.
 */
package com.zenberel.delivery.ui.checkin.code;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.clock.Clock;
import app.format.TemplateFormatter;
import app.phone.di.PhoneFormatProvider;

import javax.inject.Provider;

import ru.mibetec.base.formatter.datetime.DateFormatter;
import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.model.appconfig.AppConfigRepository;
import ru.mibetec.model.checkin.CheckInProvider;
import ru.mibetec.model.order.OrderDataSource;

public final class CodeCheckInPresenterFactory2 implements Factory {
	private final CodeCheckInPresenterFactory module;

	/**
	 * Must supply a Clock, because get() casts its value to that type.
	 */
	private final Provider flowProvider;

	private final Provider fragmentProvider;

	private final Provider checkInProviderSupplier;

	private final Provider stringsProvider;

	/**
	 * Must supply a DateFormatter.
	 */
	private final Provider formatterProvider;

	/**
	 * Must supply a PhoneFormatProvider, which get() casts to that type; any other type fails
	 * there with ClassCastException.
	 */
	private final Provider settingsProvider;

	private final Provider orderProvider;

	/**
	 * Must supply a TemplateFormatter, which providePresenter passes on as analyticsInteractor.
	 */
	private final Provider analyticsProvider;

	private final Provider appConfigProvider;

	public CodeCheckInPresenterFactory2(CodeCheckInPresenterFactory module, Provider flowProvider, Provider fragmentProvider, Provider checkInProviderSupplier, Provider stringsProvider, Provider formatterProvider, Provider settingsProvider, Provider orderProvider, Provider analyticsProvider, Provider appConfigProvider) {
		this.module = module;
		this.flowProvider = flowProvider;
		this.fragmentProvider = fragmentProvider;
		this.checkInProviderSupplier = checkInProviderSupplier;
		this.stringsProvider = stringsProvider;
		this.formatterProvider = formatterProvider;
		this.settingsProvider = settingsProvider;
		this.orderProvider = orderProvider;
		this.analyticsProvider = analyticsProvider;
		this.appConfigProvider = appConfigProvider;
	}

	@Override
	public CodeCheckInPresenter get() {
		// The providers are read in field order and their values are passed by position. Swapping
		// two providers of different types at construction shows up here as a ClassCastException,
		// not at compile time, because the fields are raw.
		return providePresenter(module, (Clock) flowProvider.get(), (CodeCheckInFragment) fragmentProvider.get(), (CheckInProvider) checkInProviderSupplier.get(), (Strings) stringsProvider.get(), (DateFormatter) formatterProvider.get(), (PhoneFormatProvider) settingsProvider.get(), (OrderDataSource) orderProvider.get(), (TemplateFormatter) analyticsProvider.get(), (AppConfigRepository) appConfigProvider.get());
	}

	public static CodeCheckInPresenterFactory2 create(CodeCheckInPresenterFactory module, Provider flowProvider, Provider fragmentProvider, Provider checkInProviderSupplier, Provider stringsProvider, Provider formatterProvider, Provider settingsProvider, Provider orderProvider, Provider analyticsProvider, Provider appConfigProvider) {
		return new CodeCheckInPresenterFactory2(module, flowProvider, fragmentProvider, checkInProviderSupplier, stringsProvider, formatterProvider, settingsProvider, orderProvider, analyticsProvider, appConfigProvider);
	}

	public static CodeCheckInPresenter providePresenter(CodeCheckInPresenterFactory instance, Clock flow, CodeCheckInFragment fragment, CheckInProvider checkInProvider, Strings strings, DateFormatter formatter, PhoneFormatProvider settings, OrderDataSource orderDataSource, TemplateFormatter analyticsInteractor, AppConfigRepository appConfigInteractor) {
		// Argument order must match createPresenter's parameters: clock, fragment, check-in
		// provider, strings, date formatter, phone format provider, order source, template
		// formatter, then app config.
		return Preconditions.checkNotNull(instance.createPresenter(flow, fragment, checkInProvider, strings, formatter, settings, orderDataSource, analyticsInteractor, appConfigInteractor));
	}
}
