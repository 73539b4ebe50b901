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

/**
 * Builds a WaitingPageService from WaitingPageProviderFactory and eight injected providers.
 * Nothing is cached: every get() makes a new create call.
 */
public final class WaitingPageFactory implements Factory {
   private final WaitingPageProviderFactory waitingPageProviderFactory;

   /**
    * The providers are untyped, so the types they yield are only enforced by the casts in get().
    */
   private final inject.Provider appConfigRepository;

   private final inject.Provider apiBuilder;

   private final inject.Provider context;

   private final inject.Provider country;

   private final inject.Provider profileSettingsProvider;

   private final inject.Provider localDatabase;

   private final inject.Provider clock;

   private final inject.Provider courierProvider;

   public WaitingPageFactory(WaitingPageProviderFactory waitingPageProviderFactory, inject.Provider appConfigRepository, inject.Provider apiBuilder, inject.Provider context, inject.Provider country, inject.Provider profileSettingsProvider, inject.Provider localDatabase, inject.Provider clock, inject.Provider courierProvider) {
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

   public static WaitingPageFactory create(WaitingPageProviderFactory waitingPageProviderFactory, inject.Provider appConfigRepository, inject.Provider apiBuilder, inject.Provider context, inject.Provider country, inject.Provider profileSettingsProvider, inject.Provider localDatabase, inject.Provider clock, inject.Provider courierProvider) {
      return new WaitingPageFactory(waitingPageProviderFactory, appConfigRepository, apiBuilder, context, country, profileSettingsProvider, localDatabase, clock, courierProvider);
   }

   /**
    * The parameter order mirrors WaitingPageProviderFactory.create and must stay aligned with it.
    * The result passes through Preconditions.e before the cast.
    */
   public static WaitingPageService proxyProvideWaitingPageService(WaitingPageProviderFactory instance, AppConfigRepository appConfigRepository, ApiBuilder apiBuilder, Context context, Country country, ProfileSettingsProvider profileSettingsProvider, LocalDatabase localDatabase, Clock clock, CourierProvider courierProvider) {
      return (WaitingPageService)Preconditions.e(instance.create(appConfigRepository, apiBuilder, context, country, profileSettingsProvider, localDatabase, clock, courierProvider));
   }

   @Override
   public WaitingPageService get() {
      // All eight providers are resolved on each call, in constructor order. Swapping two
      // providers in create() still compiles but fails here with ClassCastException.
      return proxyProvideWaitingPageService(waitingPageProviderFactory, (AppConfigRepository)appConfigRepository.get(), (ApiBuilder)apiBuilder.get(), (Context)context.get(), (Country)country.get(), (ProfileSettingsProvider)profileSettingsProvider.get(), (LocalDatabase)localDatabase.get(), (Clock)clock.get(), (CourierProvider)courierProvider.get());
   }
}
