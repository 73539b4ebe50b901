/*
 * Sits between Dagger and PridaRoPresentationModule. The constructor and create() only store the
 * module and seven providers, and get() resolves them in order and calls the static
 * provideViewModel. Unlike the other factories here, that method delegates to the module's
 * provideViewModel method rather than createViewModel, then rejects a null result with
 * NullPointerException. Dependencies include a PayoutTransactionsProvider, formatters for currency
 * and dates, a Clock, a Router and Strings.
 */
package com.zenberel.delivery.ui.profile.wallet.payout_history.viewmodel;

import com.github.terrakok.cicerone.Router;

import com.zenberel.delivery.ui.profile.wallet.payout_history.view.PridaRoFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils;
import ru.mibetec.base.formatter.datetime.DateFormatter;
import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.model.courier.PayoutTransactionsProvider;
import app.clock.Clock;

/**
 * Builds a PridaRoViewModel on each get() from freshly resolved providers, delegating to the
 * presentation module.
 */
public final class PridaRoViewModelFactory implements Factory<PridaRoViewModel> {

	/**
	 * Held as a plain reference, not a Provider, so one module instance serves every get().
	 */
	private final PridaRoPresentationModule presentationModule;

	private final Provider<PridaRoFragment> fragmentProvider;

	/**
	 * Supplies the PayoutTransactionsProvider that is passed to the module as payoutTransactions.
	 */
	private final Provider<PayoutTransactionsProvider> payoutTransactionsProvider;

	private final Provider<CurrencyFormatUtils> currencyFormatUtilsProvider;

	private final Provider<DateFormatter> dateTimeFormatterProvider;

	/**
	 * Supplies the Clock that is passed on as the clock argument.
	 */
	private final Provider<Clock> eventsProvider;

	private final Provider<Router> navigatorProvider;

	private final Provider<Strings> stringsProvider;

	public PridaRoViewModelFactory(PridaRoPresentationModule presentationModule,
			Provider<PridaRoFragment> fragmentProvider, Provider<PayoutTransactionsProvider> payoutTransactionsProvider,
			Provider<CurrencyFormatUtils> currencyFormatUtilsProvider, Provider<DateFormatter> dateTimeFormatterProvider,
			Provider<Clock> eventsProvider, Provider<Router> navigatorProvider,
			Provider<Strings> stringsProvider) {
		this.presentationModule = presentationModule;
		this.fragmentProvider = fragmentProvider;
		this.payoutTransactionsProvider = payoutTransactionsProvider;
		this.currencyFormatUtilsProvider = currencyFormatUtilsProvider;
		this.dateTimeFormatterProvider = dateTimeFormatterProvider;
		this.eventsProvider = eventsProvider;
		this.navigatorProvider = navigatorProvider;
		this.stringsProvider = stringsProvider;
	}

	 /**
	  * Resolves the seven providers in parameter order on each call. This factory keeps none of
	  * the resolved values.
	  */
	 @Override
	public PridaRoViewModel get() {
		return
				provideViewModel(
			presentationModule,
			fragmentProvider.get(),
			payoutTransactionsProvider.get(),
			currencyFormatUtilsProvider.get(),
			dateTimeFormatterProvider.get(),
			eventsProvider.get(),
			navigatorProvider.get(),
			stringsProvider.get());
	}

	 public static PridaRoViewModelFactory create(
			PridaRoPresentationModule presentationModule,
			Provider<PridaRoFragment> fragmentProvider,
			Provider<PayoutTransactionsProvider> payoutTransactionsProvider,
			Provider<CurrencyFormatUtils> currencyFormatUtilsProvider,
			Provider<DateFormatter> dateTimeFormatterProvider, Provider<Clock> eventsProvider,
			Provider<Router> navigatorProvider, Provider<Strings> stringsProvider) {
		return new PridaRoViewModelFactory(presentationModule, fragmentProvider, payoutTransactionsProvider, currencyFormatUtilsProvider, dateTimeFormatterProvider, eventsProvider, navigatorProvider, stringsProvider);
	}

	 /**
	  * Takes seven dependency parameters of distinct types, so swapping two of them fails to
	  * compile instead of wiring the wrong object.
	  */
	 public static PridaRoViewModel provideViewModel(
			PridaRoPresentationModule instance, PridaRoFragment fragment,
			PayoutTransactionsProvider payoutTransactions, CurrencyFormatUtils currencyFormatUtils,
			DateFormatter dateTimeFormatter, Clock clock, Router navigator, Strings strings) {
		// Calls the module's provideViewModel, not createViewModel. A null result throws
		// NullPointerException here instead of reaching the caller of get().
		return Preconditions.checkNotNull(
            instance.provideViewModel(fragment, payoutTransactions, currencyFormatUtils, dateTimeFormatter, clock, navigator, strings)
		);
	}

}
