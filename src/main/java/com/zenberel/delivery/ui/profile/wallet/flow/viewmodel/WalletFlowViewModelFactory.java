/*
 * Supplies WalletViewModel instances to Dagger for the wallet flow. get() resolves seven
 * providers, including a WalletFlowRouter, and passes them with the stored presentation module to
 * provideViewModel. That static method delegates to the module's createViewModel and fails with
 * NullPointerException on a null result. The constructor and create() store the providers without
 * resolving any of them.
 */
package com.zenberel.delivery.ui.profile.wallet.flow.viewmodel;

import com.zenberel.delivery.model.top_up.TopUpService;
import com.zenberel.delivery.ui.profile.wallet.flow.view.WalletFlowFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.model.appconfig.AppConfigRepository;
import ru.mibetec.model.courier.CourierProvider;
import ru.mibetec.model.withdraw.WithdrawProvider;

public final class WalletFlowViewModelFactory implements Factory<WalletViewModel> {

 	/**
 	 * Used as is rather than through a Provider, so every get() goes through this one module
 	 * instance.
 	 */
 	private final WalletFlowPresentationModule presentationModule;

 	private final Provider<WalletFlowFragment> fragmentProvider;

 	private final Provider<CourierProvider> courierProvider;

 	private final Provider<AppConfigRepository> appConfigProvider;

 	private final Provider<TopUpService> topUpProvider;

 	private final Provider<WithdrawProvider> withdrawProvider;

 	/**
 	 * The other factories here take a Cicerone Router. This one instead receives the
 	 * WalletFlowRouter interface, whose methods return Screen objects.
 	 */
 	private final Provider<WalletFlowRouter> routerProvider;

 	private final Provider<Strings> stringsProvider;

 	public WalletFlowViewModelFactory(WalletFlowPresentationModule presentationModule,
 			Provider<WalletFlowFragment> fragmentProvider, Provider<CourierProvider> courierProvider,
 			Provider<AppConfigRepository> appConfigProvider, Provider<TopUpService> topUpProvider,
 			Provider<WithdrawProvider> withdrawProvider, Provider<WalletFlowRouter> routerProvider,
 			Provider<Strings> stringsProvider) {
 		this.presentationModule = presentationModule;
 		this.fragmentProvider = fragmentProvider;
 		this.courierProvider = courierProvider;
 		this.appConfigProvider = appConfigProvider;
 		this.topUpProvider = topUpProvider;
 		this.withdrawProvider = withdrawProvider;
 		this.routerProvider = routerProvider;
 		this.stringsProvider = stringsProvider;
 	}

 	 /**
 	  * Resolves all seven providers on each call, in the same order as the provideViewModel
 	  * parameters, then delegates.
 	  */
 	 @Override public WalletViewModel get() {
 		return
 		provideViewModel(
 			presentationModule,
 			fragmentProvider.get(),
 			courierProvider.get(),
 			appConfigProvider.get(),
 			topUpProvider.get(),
 			withdrawProvider.get(),
 			routerProvider.get(),
 			stringsProvider.get());
 	}

 	 public static WalletFlowViewModelFactory create(
 			WalletFlowPresentationModule presentationModule,
 			Provider<WalletFlowFragment> fragmentProvider, Provider<CourierProvider> courierProvider,
 			Provider<AppConfigRepository> appConfigProvider, Provider<TopUpService> topUpProvider,
 			Provider<WithdrawProvider> withdrawProvider, Provider<WalletFlowRouter> routerProvider,
 			Provider<Strings> stringsProvider) {
 		return new WalletFlowViewModelFactory(presentationModule, fragmentProvider, courierProvider, appConfigProvider, topUpProvider, withdrawProvider, routerProvider, stringsProvider);
 	}

 	 /**
 	  * All seven dependency parameters have distinct types, so passing them in the wrong order
 	  * fails to compile.
 	  */
 	 public static WalletViewModel provideViewModel(
 			WalletFlowPresentationModule instance, WalletFlowFragment fragment,
 			CourierProvider courierProvider, AppConfigRepository appConfig, TopUpService topUpService,
 			WithdrawProvider withdrawProvider, WalletFlowRouter router, Strings strings) {
 		// Preconditions.checkNotNull turns a null result from createViewModel into a
 		// NullPointerException at this point instead of later in the caller.
 		return Preconditions.checkNotNull(
             instance.createViewModel(fragment, courierProvider, appConfig, topUpService, withdrawProvider, router, strings)
 		);
 	}

}
