/*
 * Supplies a WaitingPageService to dependency injection. get() takes one value from each of eight
 * providers and casts each to its parameter type. It passes them, with the stored
 * WaitingPageProviderFactory, to proxyProvideWaitingPageService, which forwards them in the same
 * order to that factory's create. If create returns null, Preconditions.checkNotNull rejects it
 * with a NullPointerException. The constructor and the static create only store their arguments;
 * no provider is queried until get() runs.
 */
package com.zenberel.delivery.model.waiting_page;

import android.content.Context;

import app.model.response.ApiBuilder;
import app.clock.Clock;

import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.mibetec.base.model.country.Country;
import ru.mibetec.base.model.database.LocalDatabase;
import ru.mibetec.model.appconfig.AppConfigRepository;
import ru.mibetec.model.courier.CourierProvider;

public final class WaitingPageFactory implements Factory {
   private final WaitingPageProviderFactory waitingPageProviderFactory;

   /**
    * All eight providers are raw, so a mismatched binding shows up only as a ClassCastException
    * when get() casts its value.
    */
   private final javax.inject.Provider appConfigRepository;

   private final javax.inject.Provider apiBuilder;

   private final javax.inject.Provider context;

   private final javax.inject.Provider country;

   private final javax.inject.Provider profileSettingsProvider;

   private final javax.inject.Provider localDatabase;

   private final javax.inject.Provider clock;

   private final javax.inject.Provider courierProvider;

   public WaitingPageFactory(WaitingPageProviderFactory waitingPageProviderFactory, javax.inject.Provider appConfigRepository, javax.inject.Provider apiBuilder, javax.inject.Provider context, javax.inject.Provider country, javax.inject.Provider profileSettingsProvider, javax.inject.Provider localDatabase, javax.inject.Provider clock, javax.inject.Provider courierProvider) {
      this.waitingPageProviderFactory = waitingPageProviderFactory;
      this.appConfigRepository = appConfigRepository;
      this.apiBuilder = apiBuilder;
      this.context = context;
      this.country = country;
      this.profileSettingsProvider = profileSettingsProvider;
      this.localDatabase = localDatabase;
      this.clock = clock;
      this.courierProvider = courierProvider;
   }

   public static WaitingPageFactory create(WaitingPageProviderFactory waitingPageProviderFactory, javax.inject.Provider appConfigRepository, javax.inject.Provider apiBuilder, javax.inject.Provider context, javax.inject.Provider country, javax.inject.Provider profileSettingsProvider, javax.inject.Provider localDatabase, javax.inject.Provider clock, javax.inject.Provider courierProvider) {
      return new WaitingPageFactory(waitingPageProviderFactory, appConfigRepository, apiBuilder, context, country, profileSettingsProvider, localDatabase, clock, courierProvider);
   }

   public static WaitingPageService proxyProvideWaitingPageService(WaitingPageProviderFactory instance, AppConfigRepository appConfigRepository, ApiBuilder apiBuilder, Context context, Country country, ProfileSettingsProvider profileSettingsProvider, LocalDatabase localDatabase, Clock clock, CourierProvider courierProvider) {
      // The arguments keep the constructor's order, minus the factory itself, and must stay
      // aligned with the factory's create signature.
      return Preconditions.checkNotNull(instance.create(appConfigRepository, apiBuilder, context, country, profileSettingsProvider, localDatabase, clock, courierProvider));
   }

   @Override
   public WaitingPageService get() {
      // Each call requests a value from every provider again. Whether the clock, database or other
      // values are fresh per call depends on how those providers are scoped.
      return proxyProvideWaitingPageService(waitingPageProviderFactory, (AppConfigRepository)appConfigRepository.get(), (ApiBuilder)apiBuilder.get(), (Context)context.get(), (Country)country.get(), (ProfileSettingsProvider)profileSettingsProvider.get(), (LocalDatabase)localDatabase.get(), (Clock)clock.get(), (CourierProvider)courierProvider.get());
   }
}
