/*
 * Builds a RegistrationProvider2 for dependency injection from twelve collaborators, among them
 * app config, attribution, authorization, country store, courier, device info, push token, locale,
 * phone format and a VerificationCodeProvider. get() reads each raw provider in a fixed order,
 * casts the value to the matching parameter type and passes all of them with the module to
 * provideRegistrationProvider. That method delegates to the module's createRegistrationProvider
 * and rejects a null result. Each get() fetches fresh values.
 */
package com.zenberel.delivery.model.registration;

import com.zenberel.delivery.model.AuthorizationProvider;

import app.clock.Clock;

import javax.inject.Provider;

import app.marketing.MarketingSettings;

import ru.mibetec.base.formatter.phone.local.PhoneFormat;
import ru.mibetec.base.model.country.CountryStore;
import ru.mibetec.model.appconfig.AppConfigRepository;
import ru.mibetec.model.attribution.AttributionRepository;
import ru.mibetec.model.courier.CourierProvider;
import ru.mibetec.model.deviceconfiguration.info.DeviceConfigurationInfo;
import ru.mibetec.model.server_locale.ServerLocaleProvider;
import ru.mibetec.model.token.PushTokenStore;

public final class RegistrationProviderFactory implements dagger.internal.Factory {
  private final RegistrationModule module;

  private final Provider appConfigProvider;

  private final Provider attributionProvider;

  private final Provider authorizationProvider;

  /**
   * get() casts this provider's value to Clock.
   */
  private final Provider eventProvider;

  private final Provider countryProvider;

  private final Provider courierProvider;

  private final Provider deviceInfoProvider;

  /**
   * get() casts this provider's value to MarketingSettings.
   */
  private final Provider deviceIdProvider;

  private final Provider tokenProvider;

  private final Provider localeProvider;

  private final Provider phoneFormatterProvider;

  private final Provider verificationCodeProvider;

  /**
   * The twelve providers must arrive in the same order that create takes them and get() reads
   * them. They are untyped, so a swap only surfaces as a ClassCastException when get() runs.
   */
  public RegistrationProviderFactory(RegistrationModule module, Provider appConfigProvider,
      Provider attributionProvider, Provider authorizationProvider, Provider eventProvider,
      Provider countryProvider, Provider courierProvider, Provider deviceInfoProvider,
      Provider deviceIdProvider, Provider tokenProvider, Provider localeProvider,
      Provider phoneFormatterProvider, Provider verificationCodeProvider) {
    this.module = module;
    this.appConfigProvider = appConfigProvider;
    this.attributionProvider = attributionProvider;
    this.authorizationProvider = authorizationProvider;
    this.eventProvider = eventProvider;
    this.countryProvider = countryProvider;
    this.courierProvider = courierProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.deviceIdProvider = deviceIdProvider;
    this.tokenProvider = tokenProvider;
    this.localeProvider = localeProvider;
    this.phoneFormatterProvider = phoneFormatterProvider;
    this.verificationCodeProvider = verificationCodeProvider;
  }

  public static RegistrationProviderFactory create(RegistrationModule module,
      Provider appConfigProvider, Provider attributionProvider, Provider authorizationProvider,
      Provider eventProvider, Provider countryProvider, Provider courierProvider,
      Provider deviceInfoProvider, Provider deviceIdProvider, Provider tokenProvider,
      Provider localeProvider, Provider phoneFormatterProvider,
      Provider verificationCodeProvider) {
    return new RegistrationProviderFactory(module, appConfigProvider, attributionProvider, authorizationProvider, eventProvider, countryProvider, courierProvider, deviceInfoProvider, deviceIdProvider, tokenProvider, localeProvider, phoneFormatterProvider, verificationCodeProvider);
  }

  public static RegistrationProvider2 provideRegistrationProvider(RegistrationModule instance,
      AppConfigRepository appConfigProvider, AttributionRepository attributionProvider,
      AuthorizationProvider authorizationProvider, Clock eventProvider,
      CountryStore countryProvider, CourierProvider courierProvider,
      DeviceConfigurationInfo deviceInfoProvider, MarketingSettings deviceIdProvider,
      PushTokenStore tokenProvider, ServerLocaleProvider localeProvider,
      PhoneFormat phoneFormatterProvider, VerificationCodeProvider verificationCodeProvider) {
    // Throws NullPointerException if the module's createRegistrationProvider returns null.
    return dagger.internal.Preconditions.checkNotNull(instance.createRegistrationProvider(appConfigProvider, attributionProvider, authorizationProvider, eventProvider, countryProvider, courierProvider, deviceInfoProvider, deviceIdProvider, tokenProvider, localeProvider, phoneFormatterProvider, verificationCodeProvider));
  }

  @Override
  public RegistrationProvider2 get() {
    // The casts mirror the parameter list: AppConfigRepository, AttributionRepository,
    // AuthorizationProvider, Clock, CountryStore, CourierProvider, DeviceConfigurationInfo,
    // MarketingSettings, PushTokenStore, ServerLocaleProvider, PhoneFormat,
    // VerificationCodeProvider.
    return provideRegistrationProvider(module, (AppConfigRepository) appConfigProvider.get(), (AttributionRepository) attributionProvider.get(), (AuthorizationProvider) authorizationProvider.get(), (Clock) eventProvider.get(), (CountryStore) countryProvider.get(), (CourierProvider) courierProvider.get(), (DeviceConfigurationInfo) deviceInfoProvider.get(), (MarketingSettings) deviceIdProvider.get(), (PushTokenStore) tokenProvider.get(), (ServerLocaleProvider) localeProvider.get(), (PhoneFormat) phoneFormatterProvider.get(), (VerificationCodeProvider) verificationCodeProvider.get());
  }
}
