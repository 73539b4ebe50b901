/*
 * Builds a VerificationCodeProvider for dependency injection from an ApiBuilder, a
 * DeviceIdProvider2, a PushTokenStore and a PhoneFormat. get() reads the four raw providers, casts
 * each value and passes them with the module to provideVerificationCodeProvider, which delegates
 * to the module's createVerificationCodeProvider.
 */
package com.zenberel.delivery.model.registration;

import app.model.response.ApiBuilder;

import javax.inject.Provider;

import ru.mibetec.base.formatter.phone.local.PhoneFormat;
import ru.mibetec.base.model.device_id.DeviceIdProvider2;
import ru.mibetec.model.token.PushTokenStore;

public final class VerificationCodeProviderFactory implements dagger.internal.Factory {
  private final RegistrationModule module;

  private final Provider apiProvider;

  private final Provider deviceIdProvider;

  private final Provider tokenProvider;

  private final Provider phoneFormatterProvider;

  public VerificationCodeProviderFactory(RegistrationModule module, Provider apiProvider,
      Provider deviceIdProvider, Provider tokenProvider, Provider phoneFormatterProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.deviceIdProvider = deviceIdProvider;
    this.tokenProvider = tokenProvider;
    this.phoneFormatterProvider = phoneFormatterProvider;
  }

  public static VerificationCodeProviderFactory create(RegistrationModule module,
      Provider apiProvider, Provider deviceIdProvider, Provider tokenProvider,
      Provider phoneFormatterProvider) {
    return new VerificationCodeProviderFactory(module, apiProvider, deviceIdProvider, tokenProvider, phoneFormatterProvider);
  }

  public static VerificationCodeProvider provideVerificationCodeProvider(
      RegistrationModule instance, ApiBuilder api, DeviceIdProvider2 deviceIdProvider,
      PushTokenStore tokenProvider, PhoneFormat phoneFormatterProvider) {
    // Throws NullPointerException if the module returns null, so injection never hands out a null
    // provider.
    return dagger.internal.Preconditions.checkNotNull(instance.createVerificationCodeProvider(api, deviceIdProvider, tokenProvider, phoneFormatterProvider));
  }

  @Override
  public VerificationCodeProvider get() {
    // The cast order matches the parameter order. A provider yielding another type fails here with
    // ClassCastException.
    return provideVerificationCodeProvider(module, (ApiBuilder) apiProvider.get(), (DeviceIdProvider2) deviceIdProvider.get(), (PushTokenStore) tokenProvider.get(), (PhoneFormat) phoneFormatterProvider.get());
  }
}
