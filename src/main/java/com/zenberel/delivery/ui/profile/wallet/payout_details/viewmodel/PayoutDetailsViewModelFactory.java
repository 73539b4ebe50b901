/*
 * Supplies PayoutDetailsViewModel instances to Dagger. get() resolves six providers, covering the
 * fragment, currency and date formatting, a Clock, a Router and Strings, and passes them with the
 * stored module to provideViewModel. That method lets the module's createViewModel build the view
 * model and throws NullPointerException if it returns null. Nothing is resolved until get() is
 * called.
 */
package com.zenberel.delivery.ui.profile.wallet.payout_details.viewmodel;

import com.github.terrakok.cicerone.Router;

import com.zenberel.delivery.ui.profile.wallet.payout_details.view.PayoutDetailsFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils;
import ru.mibetec.base.formatter.datetime.DateFormatter;
import ru.mibetec.base.resource.strings.Strings;
import app.clock.Clock;

public final class PayoutDetailsViewModelFactory implements Factory<PayoutDetailsViewModel> {

 	/**
 	 * Stored directly, so the same module instance builds every view model this factory returns.
 	 */
 	private final PayoutDetailsPresentationModule presentationModule;

 	private final Provider<PayoutDetailsFragment> fragmentProvider;

 	private final Provider<CurrencyFormatUtils> currencyFormatUtilsProvider;

 	private final Provider<DateFormatter> dateTimeFormatterProvider;

 	/**
 	 * Supplies the Clock that provideViewModel passes on as its clock argument.
 	 */
 	private final Provider<Clock> eventsProvider;

 	/**
 	 * Supplies the Router that is passed on as the navigator argument.
 	 */
 	private final Provider<Router> navigatorProvider;

 	private final Provider<Strings> stringsProvider;

 	public PayoutDetailsViewModelFactory(PayoutDetailsPresentationModule presentationModule,
 			Provider<PayoutDetailsFragment> fragmentProvider, Provider<CurrencyFormatUtils> currencyFormatUtilsProvider,
 			Provider<DateFormatter> dateTimeFormatterProvider, Provider<Clock> eventsProvider,
 			Provider<Router> navigatorProvider, Provider<Strings> stringsProvider) {
 		this.presentationModule = presentationModule;
 		this.fragmentProvider = fragmentProvider;
 		this.currencyFormatUtilsProvider = currencyFormatUtilsProvider;
 		this.dateTimeFormatterProvider = dateTimeFormatterProvider;
 		this.eventsProvider = eventsProvider;
 		this.navigatorProvider = navigatorProvider;
 		this.stringsProvider = stringsProvider;
 	}

 	 /**
 	  * Resolves every provider again on each call, in parameter order, before delegating to
 	  * provideViewModel.
 	  */
 	 @Override
 	public PayoutDetailsViewModel get() {
 		return
 		provideViewModel(
 			presentationModule,
 			fragmentProvider.get(),
 			currencyFormatUtilsProvider.get(),
 			dateTimeFormatterProvider.get(),
 			eventsProvider.get(),
 			navigatorProvider.get(),
 			stringsProvider.get());
 	}

 	 public static PayoutDetailsViewModelFactory create(
 			PayoutDetailsPresentationModule presentationModule,
 			Provider<PayoutDetailsFragment> fragmentProvider,
 			Provider<CurrencyFormatUtils> currencyFormatUtilsProvider,
 			Provider<DateFormatter> dateTimeFormatterProvider, Provider<Clock> eventsProvider,
 			Provider<Router> navigatorProvider, Provider<Strings> stringsProvider) {
 		return new PayoutDetailsViewModelFactory(presentationModule, fragmentProvider, currencyFormatUtilsProvider, dateTimeFormatterProvider, eventsProvider, navigatorProvider, stringsProvider);
 	}

 	 /**
 	  * Each dependency parameter has its own type, so a misordered call fails at compile time. The
 	  * result is checked for null below.
 	  */
 	 public static PayoutDetailsViewModel provideViewModel(
 			PayoutDetailsPresentationModule instance, PayoutDetailsFragment fragment,
 			CurrencyFormatUtils currencyFormatUtils, DateFormatter dateTimeFormatter, Clock clock,
 			Router navigator, Strings strings) {
 		// A null from createViewModel becomes a NullPointerException here, so get() never returns
 		// null.
 		return Preconditions.checkNotNull(
             instance.createViewModel(fragment, currencyFormatUtils, dateTimeFormatter, clock, navigator, strings)
 		);
 	}

}
