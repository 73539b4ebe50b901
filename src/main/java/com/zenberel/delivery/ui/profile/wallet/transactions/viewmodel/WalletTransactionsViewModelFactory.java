/*
 * Supplies WalletTransactionsViewModel instances to Dagger and carries the most dependencies of
 * these factories: sixteen providers plus the presentation module. The constructor and create()
 * only store them. get() resolves every provider in the order of provideViewModel's parameters,
 * and provideViewModel hands them to the module's createViewModel and throws NullPointerException
 * if that returns null. Several providers are stored under names that differ from the parameter
 * they feed, so the mapping is noted on those fields.
 */
package com.zenberel.delivery.ui.profile.wallet.transactions.viewmodel;

import com.github.terrakok.cicerone.Router;

import app.bank.BankProvider;
import app.clock.Clock;
import app.currency.PointsFormatter;

import balance.BalanceApi;

import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider;
import com.zenberel.delivery.model.top_up.TopUpService;
import com.zenberel.delivery.ui.profile.wallet.transactions.view.WalletTransactionsFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import settings.AppSettings;

import javax.inject.Provider;

import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils;
import ru.mibetec.base.formatter.datetime.DateFormatter;
import ru.mibetec.base.model.country.Country;
import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.model.appconfig.AppConfigRepository;
import ru.mibetec.model.courier.CourierProvider;
import ru.mibetec.model.withdraw.WithdrawProvider;

public final class WalletTransactionsViewModelFactory implements Factory<WalletTransactionsViewModel> {

  /**
   * Kept as a direct reference, so every get() builds through this one module instance.
   */
  private final WalletTransactionsPresentationModule presentationModule;

  private final Provider<WalletTransactionsFragment> fragmentProvider;

  /**
   * Supplies the CourierProvider, the first dependency after the fragment.
   */
  private final Provider<CourierProvider> courierProvider;

  /**
   * Supplies the BalanceApi that is passed on as balanceApi.
   */
  private final Provider<BalanceApi> balanceProvider;

  /**
   * Supplies the BankProvider that is passed on as the payoutProvider argument.
   */
  private final Provider<BankProvider> payoutProvider;

  private final Provider<AppConfigRepository> appConfigProvider;

  private final Provider<TopUpService> topUpProvider;

  private final Provider<WithdrawProvider> withdrawProvider;

  /**
   * Supplies the ProfileSettingsProvider that is passed to the module unchanged.
   */
  private final Provider<ProfileSettingsProvider> profileSettingsProvider;

  /**
   * Supplies a Country value, which is resolved again on each get() like the other providers.
   */
  private final Provider<Country> countryProvider;

  private final Provider<DateFormatter> dateTimeFormatterProvider;

  /**
   * Supplies the AppSettings that is passed on as appSettings.
   */
  private final Provider<AppSettings> eventsProvider;

  private final Provider<CurrencyFormatUtils> currencyFormatUtilsProvider;

  /**
   * Supplies the PointsFormatter that is passed on as screenEvents.
   */
  private final Provider<PointsFormatter> screenEventsProvider;

  /**
   * Supplies the Router that is passed on as resourceResolver.
   */
  private final Provider<Router> resourceProvider;

  private final Provider<Strings> stringsProvider;

  /**
   * Supplies the Clock, which goes last in every parameter list of this class.
   */
  private final Provider<Clock> clockProvider;

  /**
   * Only stores the seventeen arguments and calls no provider, so building the factory resolves
   * nothing.
   */
  public WalletTransactionsViewModelFactory(
      WalletTransactionsPresentationModule presentationModule,
      Provider<WalletTransactionsFragment> fragmentProvider,
      Provider<CourierProvider> courierProvider, Provider<BalanceApi> balanceProvider,
      Provider<BankProvider> payoutProvider, Provider<AppConfigRepository> appConfigProvider,
      Provider<TopUpService> topUpProvider, Provider<WithdrawProvider> withdrawProvider,
      Provider<ProfileSettingsProvider> profileSettingsProvider,
      Provider<Country> countryProvider, Provider<DateFormatter> dateTimeFormatterProvider,
      Provider<AppSettings> eventsProvider,
      Provider<CurrencyFormatUtils> currencyFormatUtilsProvider,
      Provider<PointsFormatter> screenEventsProvider, Provider<Router> resourceProvider,
      Provider<Strings> stringsProvider, Provider<Clock> clockProvider) {
    this.presentationModule = presentationModule;
    this.fragmentProvider = fragmentProvider;
    this.courierProvider = courierProvider;
    this.balanceProvider = balanceProvider;
    this.payoutProvider = payoutProvider;
    this.appConfigProvider = appConfigProvider;
    this.topUpProvider = topUpProvider;
    this.withdrawProvider = withdrawProvider;
    this.profileSettingsProvider = profileSettingsProvider;
    this.countryProvider = countryProvider;
    this.dateTimeFormatterProvider = dateTimeFormatterProvider;
    this.eventsProvider = eventsProvider;
    this.currencyFormatUtilsProvider = currencyFormatUtilsProvider;
    this.screenEventsProvider = screenEventsProvider;
    this.resourceProvider = resourceProvider;
    this.stringsProvider = stringsProvider;
    this.clockProvider = clockProvider;
  }

  /**
   * Calls get() on all sixteen providers on every call, left to right in argument order, then
   * delegates. A provider that throws ends the call before the module is reached.
   */
  @Override
  public WalletTransactionsViewModel get() {
    return provideViewModel(presentationModule, fragmentProvider.get(), courierProvider.get(),
        balanceProvider.get(), payoutProvider.get(), appConfigProvider.get(),
        topUpProvider.get(), withdrawProvider.get(), profileSettingsProvider.get(),
        countryProvider.get(), dateTimeFormatterProvider.get(), eventsProvider.get(),
        currencyFormatUtilsProvider.get(), screenEventsProvider.get(), resourceProvider.get(),
        stringsProvider.get(), clockProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor, taking the same seventeen arguments in the
   * same order.
   */
  public static WalletTransactionsViewModelFactory create(
      WalletTransactionsPresentationModule presentationModule,
      Provider<WalletTransactionsFragment> fragmentProvider,
      Provider<CourierProvider> courierProvider, Provider<BalanceApi> balanceProvider,
      Provider<BankProvider> payoutProvider, Provider<AppConfigRepository> appConfigProvider,
      Provider<TopUpService> topUpProvider, Provider<WithdrawProvider> withdrawProvider,
      Provider<ProfileSettingsProvider> profileSettingsProvider,
      Provider<Country> countryProvider, Provider<DateFormatter> dateTimeFormatterProvider,
      Provider<AppSettings> eventsProvider,
      Provider<CurrencyFormatUtils> currencyFormatUtilsProvider,
      Provider<PointsFormatter> screenEventsProvider, Provider<Router> resourceProvider,
      Provider<Strings> stringsProvider, Provider<Clock> clockProvider) {
    return new WalletTransactionsViewModelFactory(presentationModule, fragmentProvider,
        courierProvider, balanceProvider, payoutProvider, appConfigProvider, topUpProvider,
        withdrawProvider, profileSettingsProvider, countryProvider, dateTimeFormatterProvider,
        eventsProvider, currencyFormatUtilsProvider, screenEventsProvider, resourceProvider,
        stringsProvider, clockProvider);
  }

  /**
   * The sixteen dependency parameters all have different types, so a misordered call site fails to
   * compile. The order here must match createViewModel's parameters.
   */
  public static WalletTransactionsViewModel provideViewModel(
      WalletTransactionsPresentationModule instance, WalletTransactionsFragment fragment,
      CourierProvider courierProvider, BalanceApi balanceApi, BankProvider payoutProvider,
      AppConfigRepository appConfigRepository, TopUpService topUpService,
      WithdrawProvider withdrawProvider, ProfileSettingsProvider profileSettingsProvider,
      Country country, DateFormatter dateTimeFormatter, AppSettings appSettings,
      CurrencyFormatUtils currencyFormatUtils, PointsFormatter screenEvents, Router resourceResolver,
      Strings strings, Clock clock) {
    // Wraps the module's createViewModel result so that a null return throws NullPointerException
    // here rather than surfacing later in the caller of get().
    return Preconditions.checkNotNull(
        instance.createViewModel(fragment, courierProvider, balanceApi, payoutProvider,
            appConfigRepository, topUpService, withdrawProvider, profileSettingsProvider, country,
            dateTimeFormatter, appSettings, currencyFormatUtils, screenEvents, resourceResolver,
            strings, clock));

  }


}
