/*
 * Supplies a ReportProvider to the injection graph: get pulls an ApiBuilder and a LogSource from
 * their providers and passes them to the module's create method.
 */
package com.zenberel.delivery.model.messages.report;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.model.response.ApiBuilder;
import javax.inject.Provider;
import ru.mibetec.base.logging.LogSource;

public final class ReportProviderFactory2 implements Factory {
  private final ReportProviderFactory module;

  private final Provider apiClientProvider;

  private final Provider loggerProvider;

  public ReportProviderFactory2(ReportProviderFactory module, Provider apiClientProvider,
      Provider loggerProvider) {
    this.module = module;
    this.apiClientProvider = apiClientProvider;
    this.loggerProvider = loggerProvider;
  }

  public static ReportProviderFactory2 create(ReportProviderFactory module,
      Provider apiClientProvider, Provider loggerProvider) {
    return new ReportProviderFactory2(module, apiClientProvider, loggerProvider);
  }

  public static ReportProvider provideReportProvider(ReportProviderFactory instance,
      ApiBuilder apiClient, LogSource logger) {
    // checkNotNull turns a null from the module into a NullPointerException here rather than later
    // at a use site.
    return Preconditions.checkNotNull(instance.create(apiClient, logger));
  }

  @Override
public ReportProvider get() {
    // Providers are resolved on each call; nothing is cached in this class.
    return provideReportProvider(module, ((ApiBuilder) apiClientProvider.get()), ((LogSource) loggerProvider.get()));
  }
}
