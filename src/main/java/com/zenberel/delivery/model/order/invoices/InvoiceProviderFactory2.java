/*
 * Builds an InvoiceProvider on demand for dependency injection. get() pulls an ApiBuilder, a
 * Context and a FileContentProvider from the three held providers and passes them with the module
 * to provideInvoiceProvider. That method asks the module's createInvoiceProvider for the instance.
 * Each get() reads the providers again, and this class keeps no built instance.
 */
package com.zenberel.delivery.model.order.invoices;

import android.content.Context;

import app.model.response.ApiBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import files.FileContentProvider;

import javax.inject.Provider;

public final class InvoiceProviderFactory2 implements Factory {
  private final InvoiceProviderFactory module;

  private final Provider apiProvider;

  private final Provider contextProvider;

  private final Provider dependencyProvider;

  public InvoiceProviderFactory2(InvoiceProviderFactory module, Provider apiProvider, Provider contextProvider,
      Provider dependencyProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.contextProvider = contextProvider;
    this.dependencyProvider = dependencyProvider;
  }

  public static InvoiceProviderFactory2 create(InvoiceProviderFactory module, Provider apiProvider,
      Provider contextProvider, Provider dependencyProvider) {
    return new InvoiceProviderFactory2(module, apiProvider, contextProvider, dependencyProvider);
  }

  public static InvoiceProvider provideInvoiceProvider(InvoiceProviderFactory instance, ApiBuilder api,
      Context appContext, FileContentProvider dependency) {
    // Preconditions.checkNotNull throws NullPointerException if the module returns null, so
    // callers never receive a null provider.
    return Preconditions.checkNotNull(instance.createInvoiceProvider(api, appContext, dependency));
  }

  @Override
  public InvoiceProvider get() {
    // The providers are raw, so each value is cast here. A provider yielding another type fails
    // with ClassCastException at this point.
    return provideInvoiceProvider(module, (ApiBuilder) apiProvider.get(), (Context) contextProvider.get(), (FileContentProvider) dependencyProvider.get());
  }
}
