package ru.mibetec.model.heatmap;

import android.content.Context;

import app.model.response.ApiBuilder;

import ru.mibetec.model.location.worker.Factory;
import dagger.internal.Preconditions;

import app.resources.RawResourceReader2;

import ru.mibetec.model.appconfig.AppConfigRepository;

/**
 * Collects four dependencies and passes them to the module, which builds the heatmap provider.
 */
public final class HeatmapProvider_Factory implements Factory<HeatmapProvider> {
  private final HeatmapProviderFactory module;

  private final qi.a_2<AppConfigRepository> appConfigProvider;

  private final qi.a_2<ApiBuilder> dataProvider;

  private final qi.a_2<Context> contextProvider;

  private final qi.a_2<RawResourceReader2> settingsProvider;

  public HeatmapProvider_Factory(HeatmapProviderFactory module,
      qi.a_2<AppConfigRepository> appConfigProvider, qi.a_2<ApiBuilder> dataProvider,
      qi.a_2<Context> contextProvider, qi.a_2<RawResourceReader2> settingsProvider) {
    this.module = module;
    this.appConfigProvider = appConfigProvider;
    this.dataProvider = dataProvider;
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public HeatmapProvider get() {
    // The argument order must match provideInstance: app config, ApiBuilder, context, raw resource
    // reader. The last two differ in type, but the order still carries meaning.
    return provideInstance(module, appConfigProvider.get(), dataProvider.get(), contextProvider.get(), settingsProvider.get());
  }

  public static HeatmapProvider_Factory create(HeatmapProviderFactory module,
      qi.a_2<AppConfigRepository> appConfigProvider, qi.a_2<ApiBuilder> dataProvider,
      qi.a_2<Context> contextProvider, qi.a_2<RawResourceReader2> settingsProvider) {
    return new HeatmapProvider_Factory(module, appConfigProvider, dataProvider, contextProvider, settingsProvider);
  }

  public static HeatmapProvider provideInstance(HeatmapProviderFactory module,
      AppConfigRepository appConfig, ApiBuilder data, Context context,
      RawResourceReader2 settings) {
    // The module call receives exactly the arguments given here, and nothing in this class keeps
    // the result.
    return Preconditions.e(module.createProvider(appConfig, data, context, settings));
  }
}
