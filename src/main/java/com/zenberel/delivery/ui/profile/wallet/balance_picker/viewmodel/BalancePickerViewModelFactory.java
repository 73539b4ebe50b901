/*
 * Supplies BalancePickerViewModel instances to Dagger. get() pulls one value from each of six
 * providers and hands them, with the stored presentation module, to provideViewModel. That method
 * lets the module build the view model and rejects a null result. create() and the constructor
 * only store their arguments, so nothing is resolved until get() runs.
 */
package com.zenberel.delivery.ui.profile.wallet.balance_picker.viewmodel;

import com.github.terrakok.cicerone.Router;

import app.currency.PointsFormatter;

import com.zenberel.delivery.ui.profile.wallet.balance_picker.view.BalancePickerFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils;
import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.model.courier.CourierProvider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BalancePickerViewModelFactory implements Factory<BalancePickerViewModel> {

	// Held directly rather than through a Provider, so every get() asks this same module instance
	// to build the view model.
	private final BalancePickerPresentationModule presentationModule;

	private final Provider<BalancePickerFragment> fragmentProvider;

	private final Provider<CourierProvider> courierProvider;

	private final Provider<CurrencyFormatUtils> currencyFormatUtilsProvider;

	// Supplies the PointsFormatter that is passed on as the screenEvents argument.
	private final Provider<PointsFormatter> eventsProvider;

	// Supplies the Router that is passed on as the resourceResolver argument.
	private final Provider<Router> resourceProvider;

	private final Provider<Strings> stringsProvider;

	public BalancePickerViewModelFactory(BalancePickerPresentationModule presentationModule,
			Provider<BalancePickerFragment> fragmentProvider, Provider<CourierProvider> courierProvider,
			Provider<CurrencyFormatUtils> currencyFormatUtilsProvider, Provider<PointsFormatter> eventsProvider,
			Provider<Router> resourceProvider, Provider<Strings> stringsProvider) {
		this.presentationModule = presentationModule;
		this.fragmentProvider = fragmentProvider;
		this.courierProvider = courierProvider;
		this.currencyFormatUtilsProvider = currencyFormatUtilsProvider;
		this.eventsProvider = eventsProvider;
		this.resourceProvider = resourceProvider;
		this.stringsProvider = stringsProvider;
	}

	 // Calls get() on each provider every time, so each call resolves the dependencies again and
	 // asks the module again.
	 @Override
	public BalancePickerViewModel get() {
		return
				provideViewModel(
			presentationModule,
			fragmentProvider.get(),
			courierProvider.get(),
			currencyFormatUtilsProvider.get(),
			eventsProvider.get(),
			resourceProvider.get(),
			stringsProvider.get());
	}

	 public static BalancePickerViewModelFactory create(
			BalancePickerPresentationModule presentationModule,
			Provider<BalancePickerFragment> fragmentProvider, Provider<CourierProvider> courierProvider,
			Provider<CurrencyFormatUtils> currencyFormatUtilsProvider, Provider<PointsFormatter> eventsProvider,
			Provider<Router> resourceProvider, Provider<Strings> stringsProvider) {
		return new BalancePickerViewModelFactory(presentationModule, fragmentProvider, courierProvider, currencyFormatUtilsProvider, eventsProvider, resourceProvider, stringsProvider);
	}

	 // The argument order must match createViewModel. The six dependencies have distinct types, so
	 // swapping two of them fails to compile rather than passing the wrong object.
	 public static BalancePickerViewModel provideViewModel(
			BalancePickerPresentationModule instance, BalancePickerFragment fragment,
			CourierProvider courierProvider, CurrencyFormatUtils currencyFormatUtils, PointsFormatter screenEvents,
			Router resourceResolver, Strings strings) {
		// Throws NullPointerException if the module's createViewModel returns null, so callers of
		// get() never receive null.
		return Preconditions.checkNotNull(
            instance.createViewModel(fragment, courierProvider, currencyFormatUtils, screenEvents, resourceResolver, strings)
		);
	}

}
