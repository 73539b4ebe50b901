/*
 * Supplies a GoodsAndServicesTaxProvider on each get by resolving an ApiBuilder from its provider
 * and passing it to the module's factory method.
 */
package ru.mibetec.model.gst.report;

import app.model.response.ApiBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GoodsAndServicesTaxProvider_Factory implements Factory<GoodsAndServicesTaxProvider> {
  private final GoodsAndServicesTaxProviderFactory module;

  private final javax.inject.Provider<ApiBuilder> taxDataProvider;

  public GoodsAndServicesTaxProvider_Factory(GoodsAndServicesTaxProviderFactory module,
      javax.inject.Provider<ApiBuilder> taxDataProvider) {
    this.module = module;
    this.taxDataProvider = taxDataProvider;
  }

  @Override
  public GoodsAndServicesTaxProvider get() {
    // Every call resolves the ApiBuilder again and asks the module again; any caching is up to the
    // module and the provider.
    return provideInstance(module, taxDataProvider.get());
  }

  public static GoodsAndServicesTaxProvider_Factory create(
      GoodsAndServicesTaxProviderFactory module,
      javax.inject.Provider<ApiBuilder> taxDataProvider) {
    return new GoodsAndServicesTaxProvider_Factory(module, taxDataProvider);
  }

  public static GoodsAndServicesTaxProvider provideInstance(
      GoodsAndServicesTaxProviderFactory module, ApiBuilder taxData) {
    // checkNotNull throws if the module returns null, so a null provider never reaches the code
    // that injects it.
    return Preconditions.checkNotNull(module.provideGoodsAndServicesTaxProvider(taxData));
  }
}
