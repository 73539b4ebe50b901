package com.zenberel.delivery.ui.profile.bonuses.viewmodel;

import com.github.terrakok.cicerone.Router;

import com.zenberel.delivery.model.promo.PromoProvider;
import com.zenberel.delivery.ui.profile.bonuses.view.BonusesFragment;

import app.clock.Clock;
import app.clipboard.MessageLogger;
import app.currency.PointsFormatter;
import app.format.TemplateFormatter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import settings.AppSettings;

import javax.inject.Provider;

import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils;
import ru.mibetec.base.formatter.datetime.DateFormatter;
import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.model.appconfig.AppConfigRepository;
import ru.mibetec.model.bonus.BonusProvider;
import ru.mibetec.model.bonus.FinishedBonusesProvider;

/**
 * Produces a BonusesViewModel by gathering fifteen dependencies from providers and passing them to
 * the module's createViewModel. Construction, directly or via create, only stores the module and
 * the providers. Work happens when get() is called. It resolves every provider, then calls the
 * static provideBonusesViewModel, which delegates to the module and rejects a null result. The
 * MessageLogger it consumes is the same type that BonusesPresenterFactory obtains from this module
 * type. This factory does not link to that one itself.
 */
public final class BonusesViewModelFactory implements Factory<BonusesViewModel> {
  /**
   * The module whose createViewModel builds the result; it is used unchanged on every get() call.
   */
  private final BonusesPresentationModule module;

  /**
   * Supplies the fragment the view model is created for; it is resolved again on each get().
   */
  private final Provider<BonusesFragment> fragmentProvider;

  private final Provider<BonusProvider> bonusProvider;

  private final Provider<FinishedBonusesProvider> finishedBonusesProvider;

  private final Provider<PromoProvider> promoProvider;

  private final Provider<AppConfigRepository> appConfigProvider;

  private final Provider<DateFormatter> dateFormatter;

  private final Provider<AppSettings> appSettings;

  /**
   * A MessageLogger dependency, passed through untouched to createViewModel.
   */
  private final Provider<MessageLogger> messageLogger;

  private final Provider<CurrencyFormatUtils> currencyFormatUtils;

  private final Provider<PointsFormatter> pointsFormatter;

  private final Provider<TemplateFormatter> templateFormatter;

  private final Provider<Clock> clock;

  /**
   * Supplies the BonusesRequests that map filters to navigation screens.
   */
  private final Provider<BonusesRequests> bonusesRequests;

  /**
   * The Cicerone router that the view model receives, presumably for screen navigation.
   */
  private final Provider<Router> router;

  private final Provider<Strings> strings;

  /**
   * Only stores the arguments; no provider is resolved here, so a provider that fails surfaces
   * later in get(), not at construction.
   */
  public BonusesViewModelFactory(BonusesPresentationModule module,
      Provider<BonusesFragment> fragmentProvider, Provider<BonusProvider> bonusProvider,
      Provider<FinishedBonusesProvider> finishedBonusesProvider,
      Provider<PromoProvider> promoProvider, Provider<AppConfigRepository> appConfigProvider,
      Provider<DateFormatter> dateFormatter, Provider<AppSettings> appSettings,
      Provider<MessageLogger> messageLogger, Provider<CurrencyFormatUtils> currencyFormatUtils,
      Provider<PointsFormatter> pointsFormatter,
      Provider<TemplateFormatter> templateFormatter, Provider<Clock> clock,
      Provider<BonusesRequests> bonusesRequests, Provider<Router> router,
      Provider<Strings> strings) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.bonusProvider = bonusProvider;
    this.finishedBonusesProvider = finishedBonusesProvider;
    this.promoProvider = promoProvider;
    this.appConfigProvider = appConfigProvider;
    this.dateFormatter = dateFormatter;
    this.appSettings = appSettings;
    this.messageLogger = messageLogger;
    this.currencyFormatUtils = currencyFormatUtils;
    this.pointsFormatter = pointsFormatter;
    this.templateFormatter = templateFormatter;
    this.clock = clock;
    this.bonusesRequests = bonusesRequests;
    this.router = router;
    this.strings = strings;
  }

  /**
   * Static shortcut with the same sixteen parameters as the constructor, in the same order.
   */
  public static BonusesViewModelFactory create(BonusesPresentationModule module,
      Provider<BonusesFragment> fragmentProvider, Provider<BonusProvider> bonusProvider,
      Provider<FinishedBonusesProvider> finishedBonusesProvider,
      Provider<PromoProvider> promoProvider, Provider<AppConfigRepository> appConfigProvider,
      Provider<DateFormatter> dateFormatter, Provider<AppSettings> appSettings,
      Provider<MessageLogger> messageLogger, Provider<CurrencyFormatUtils> currencyFormatUtils,
      Provider<PointsFormatter> pointsFormatter, Provider<TemplateFormatter> templateFormatter,
      Provider<Clock> clock, Provider<BonusesRequests> bonusesRequests,
      Provider<Router> router, Provider<Strings> strings) {
    return new BonusesViewModelFactory(module, fragmentProvider, bonusProvider, finishedBonusesProvider, promoProvider, appConfigProvider, dateFormatter, appSettings, messageLogger, currencyFormatUtils, pointsFormatter, templateFormatter, clock, bonusesRequests, router, strings);
  }

  /**
   * The parameter order must match createViewModel's order. Many arguments here share no type, but
   * any reordering has to be mirrored both in the module call below and in get().
   */
  public static BonusesViewModel provideBonusesViewModel(BonusesPresentationModule instance,
      BonusesFragment fragment, BonusProvider bonusProvider,
      FinishedBonusesProvider finishedBonusesProvider, PromoProvider promoProvider,
      AppConfigRepository appConfigProvider, DateFormatter dateFormatter,
      AppSettings appSettings, MessageLogger messageLogger, CurrencyFormatUtils currencyFormatUtils,
      PointsFormatter pointsFormatter, TemplateFormatter templateFormatter, Clock clock,
      BonusesRequests bonusesRequests, Router router, Strings strings) {
    // checkNotNull throws a NullPointerException when createViewModel returns null, so the result
    // is never null.
    return Preconditions.checkNotNull(instance.createViewModel(fragment, bonusProvider, finishedBonusesProvider, promoProvider, appConfigProvider, dateFormatter, appSettings, messageLogger, currencyFormatUtils, pointsFormatter, templateFormatter, clock, bonusesRequests, router, strings));
  }

  @Override
  public BonusesViewModel get() {
    // Each provider's get() runs once per call, in declaration order. Whether that yields new or
    // shared instances depends on how each provider is bound. A failing provider aborts the call
    // before the module is reached.
    return provideBonusesViewModel(module, fragmentProvider.get(), bonusProvider.get(), finishedBonusesProvider.get(), promoProvider.get(), appConfigProvider.get(), dateFormatter.get(), appSettings.get(), messageLogger.get(), currencyFormatUtils.get(), pointsFormatter.get(), templateFormatter.get(), clock.get(), bonusesRequests.get(), router.get(), strings.get());
  }
}
