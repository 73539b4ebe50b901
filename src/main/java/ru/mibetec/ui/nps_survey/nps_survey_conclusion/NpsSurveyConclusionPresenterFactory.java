/*
 * Dagger factory that builds an NpsSurveyConclusionPresenter. It resolves the fragment, courier
 * provider, app config repository, message logger and strings from their providers and hands them
 * to the module's presenter method. get() calls every provider anew on each call and passes the
 * values in a fixed order, which must match the module method's parameter list. The static create
 * and providePresenter let a generated component wire the factory or invoke the module directly.
 */
package ru.mibetec.ui.nps_survey.nps_survey_conclusion;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.clipboard.MessageLogger;

import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.model.appconfig.AppConfigRepository;
import ru.mibetec.model.courier.CourierProvider;

import javax.inject.Provider;

public final class NpsSurveyConclusionPresenterFactory implements Factory {
  private final NpsSurveyConclusionPresentationModule module;

  private final Provider<NpsSurveyConclusionFragment> fragmentProvider;

  private final Provider<CourierProvider> courierProvider;

  private final Provider<AppConfigRepository> appConfigProvider;

  /**
   * Despite its name, supplies a MessageLogger, the same type NpsSurveyConclusionRouterFactory
   * builds from this module.
   */
  private final Provider<MessageLogger> routerProvider;

  private final Provider<Strings> stringsProvider;

  public NpsSurveyConclusionPresenterFactory(NpsSurveyConclusionPresentationModule module,
      Provider<NpsSurveyConclusionFragment> fragmentProvider,
      Provider<CourierProvider> courierProvider, Provider<AppConfigRepository> appConfigProvider,
      Provider<MessageLogger> routerProvider, Provider<Strings> stringsProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.courierProvider = courierProvider;
    this.appConfigProvider = appConfigProvider;
    this.routerProvider = routerProvider;
    this.stringsProvider = stringsProvider;
  }

  @Override
  public NpsSurveyConclusionPresenter get() {
    // Providers are resolved here rather than in the constructor, so the fragment and its
    // dependencies are fetched only when a presenter is requested.
    return providePresenter(module, fragmentProvider.get(), courierProvider.get(),
        appConfigProvider.get(), routerProvider.get(), stringsProvider.get());
  }

  public static NpsSurveyConclusionPresenterFactory create(
      NpsSurveyConclusionPresentationModule module,
      Provider<NpsSurveyConclusionFragment> fragmentProvider,
      Provider<CourierProvider> courierProvider, Provider<AppConfigRepository> appConfigProvider,
      Provider<MessageLogger> routerProvider, Provider<Strings> stringsProvider) {
    return new NpsSurveyConclusionPresenterFactory(module, fragmentProvider, courierProvider,
        appConfigProvider, routerProvider, stringsProvider);
  }

  public static NpsSurveyConclusionPresenter providePresenter(
      NpsSurveyConclusionPresentationModule instance, NpsSurveyConclusionFragment fragment,
      CourierProvider courierProvider, AppConfigRepository appConfigRepository,
      MessageLogger messageLogger, Strings strings) {
    // Throws NullPointerException rather than returning null if the module's presenter method
    // yields null.
    return Preconditions.checkNotNull(instance.presenter(fragment, courierProvider,
        appConfigRepository, messageLogger, strings));
  }
}
