/*
 * Supplies a PartnerRequestProvider built from an ApiBuilder, an Android Context and a
 * CourierProvider. get() resolves the three providers and passes the values, with the factory, to
 * providePartnerRequest, which delegates to factory.create.
 */
package ru.mibetec.model.partner;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.model.response.ApiBuilder;

import ru.mibetec.model.courier.CourierProvider;

public final class PartnerRequestProviderFactory2 implements Factory<PartnerRequestProvider> {
  private final PartnerRequestProviderFactory factory;

  private final Provider<ApiBuilder> apiBuilder;

  private final Provider<Context> context;

  private final Provider<CourierProvider> courierProvider;

  public PartnerRequestProviderFactory2(PartnerRequestProviderFactory factory,
      Provider<ApiBuilder> apiBuilder, Provider<Context> context,
      Provider<CourierProvider> courierProvider) {
    this.factory = factory;
    this.apiBuilder = apiBuilder;
    this.context = context;
    this.courierProvider = courierProvider;
  }

  /**
   * Stores the providers only; none is resolved until get().
   */
  public static PartnerRequestProviderFactory2 create(PartnerRequestProviderFactory factory,
      Provider<ApiBuilder> apiBuilder, Provider<Context> context,
      Provider<CourierProvider> courierProvider) {
    return new PartnerRequestProviderFactory2(factory, apiBuilder, context, courierProvider);
  }

  public static PartnerRequestProvider providePartnerRequest(PartnerRequestProviderFactory factory,
      ApiBuilder apiBuilder, Context context, CourierProvider courierProvider) {
    // Arguments pass by position to factory.create; a null result becomes a NullPointerException.
    return Preconditions.checkNotNull(factory.create(apiBuilder, context, courierProvider));
  }

  @Override
  public PartnerRequestProvider get() {
    // All three providers are queried on every call, in the order apiBuilder, context,
    // courierProvider.
    return providePartnerRequest(factory, apiBuilder.get(), context.get(), courierProvider.get());
  }
}
