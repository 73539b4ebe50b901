/*
 * Supplies an OnboardingProvider2 to the injection graph: get resolves an ApiBuilder, a
 * CourierProvider and a NotificationSettings and passes them to the module's
 * createOnboardingProvider. Use create to build the factory from providers, or
 * provideOnboardingProvider when the dependencies are already at hand.
 */
package com.zenberel.delivery.model.onboarding;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.model.response.ApiBuilder;
import app.notification.di.NotificationSettings;
import javax.inject.Provider;
import ru.mibetec.model.courier.CourierProvider;

public final class OnboardingProviderFactory2 implements Factory {
  private final OnboardingProviderFactory module;

  private final Provider apiClientProvider;

  private final Provider courierProvider;

  /**
   * Resolved in get as the NotificationSettings that is passed third to the module.
   */
  private final Provider schedulerProvider;

  public OnboardingProviderFactory2(OnboardingProviderFactory module, Provider apiClientProvider,
      Provider courierProvider, Provider schedulerProvider) {
    this.module = module;
    this.apiClientProvider = apiClientProvider;
    this.courierProvider = courierProvider;
    this.schedulerProvider = schedulerProvider;
  }

  public static OnboardingProviderFactory2 create(OnboardingProviderFactory module,
      Provider apiClientProvider, Provider courierProvider,
      Provider schedulerProvider) {
    return new OnboardingProviderFactory2(module, apiClientProvider, courierProvider, schedulerProvider);
  }

  public static OnboardingProvider2 provideOnboardingProvider(OnboardingProviderFactory instance,
      ApiBuilder apiClient, CourierProvider courierProvider, NotificationSettings scheduler) {
    // checkNotNull converts a null module result into an immediate NullPointerException.
    return Preconditions.checkNotNull(instance.createOnboardingProvider(apiClient, courierProvider, scheduler));
  }

  @Override
public OnboardingProvider2 get() {
    // Nothing is cached; each call fetches fresh values from all three providers.
    return provideOnboardingProvider(module, ((ApiBuilder) apiClientProvider.get()), ((CourierProvider) courierProvider.get()), ((NotificationSettings) schedulerProvider.get()));
  }
}
