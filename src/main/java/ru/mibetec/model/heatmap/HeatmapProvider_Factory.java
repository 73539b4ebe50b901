/*
 * Supplies a HeatmapProvider on each get. It resolves an app config repository, an ApiBuilder, an
 * Android Context and a raw resource reader from four providers. It then passes them to the
 * module's createProvider method. A null result from the module is turned into an exception
 * instead of being handed on.
 */
package ru.mibetec.model.heatmap;

import android.content.Context;

import app.model.response.ApiBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.resources.RawResourceReader2;

import ru.mibetec.model.appconfig.AppConfigRepository;

public final class HeatmapProvider_Factory implements Factory<HeatmapProvider> {
  private final HeatmapProviderFactory module;

  private final javax.inject.Provider<AppConfigRepository> appConfigProvider;

  private final javax.inject.Provider<ApiBuilder> dataProvider;

  private final javax.inject.Provider<Context> contextProvider;

  /**
   * This provider supplies the raw resource reader passed as the settings argument.
   */
  private final javax.inject.Provider<RawResourceReader2> settingsProvider;

  public HeatmapProvider_Factory(HeatmapProviderFactory module,
      javax.inject.Provider<AppConfigRepository> appConfigProvider, javax.inject.Provider<ApiBuilder> dataProvider,
      javax.inject.Provider<Context> contextProvider, javax.inject.Provider<RawResourceReader2> settingsProvider) {
    this.module = module;
    this.appConfigProvider = appConfigProvider;
    this.dataProvider = dataProvider;
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public HeatmapProvider get() {
    // Providers are resolved in field order: config, data, context, settings. Each is asked anew
    // on every call.
    return provideInstance(module, appConfigProvider.get(), dataProvider.get(), contextProvider.get(), settingsProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the module and the four providers in the same
   * order.
   */
  public static HeatmapProvider_Factory create(HeatmapProviderFactory module,
      javax.inject.Provider<AppConfigRepository> appConfigProvider, javax.inject.Provider<ApiBuilder> dataProvider,
      javax.inject.Provider<Context> contextProvider, javax.inject.Provider<RawResourceReader2> settingsProvider) {
    return new HeatmapProvider_Factory(module, appConfigProvider, dataProvider, contextProvider, settingsProvider);
  }

  /**
   * Builds directly from already resolved dependencies, for callers that have them and do not need
   * providers.
   */
  public static HeatmapProvider provideInstance(HeatmapProviderFactory module,
      AppConfigRepository appConfig, ApiBuilder data, Context context,
      RawResourceReader2 settings) {
    // checkNotNull throws NullPointerException if createProvider returns null, so consumers never
    // receive null.
    return Preconditions.checkNotNull(module.createProvider(appConfig, data, context, settings));
  }
}
