/*
 * Dagger factory that builds an AnnouncementRepository by asking the AnnouncementFactory module's
 * createProvider for one, given an ApiBuilder, a CacheDatabase and a Clock. get resolves all three
 * raw providers on each call and casts their results, so nothing is cached here and each call
 * yields whatever createProvider returns.
 */
package com.zenberel.delivery.model.announcement;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.model.response.ApiBuilder;
import app.clock.Clock;
import javax.inject.Provider;
import ru.mibetec.base.model.database.CacheDatabase;

public final class AnnouncementFactory2 implements Factory {
  private final AnnouncementFactory module;

  private final Provider apiProvider;

  private final Provider databaseProvider;

  private final Provider settingsProvider;

  public AnnouncementFactory2(
      AnnouncementFactory module,
      Provider apiProvider,
      Provider databaseProvider,
      Provider settingsProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.databaseProvider = databaseProvider;
    this.settingsProvider = settingsProvider;
  }

  public static AnnouncementRepository provideAnnouncement(AnnouncementFactory instance,
      ApiBuilder api, CacheDatabase database, Clock settings) {
    // Preconditions.checkNotNull turns a null result from createProvider into a
    // NullPointerException instead of handing null to the injector.
    return Preconditions.checkNotNull(instance.createProvider(api, database, settings));
  }

  public static AnnouncementFactory2 create(AnnouncementFactory module,
      Provider apiProvider, Provider databaseProvider,
      Provider settingsProvider) {
    return new AnnouncementFactory2(module, apiProvider, databaseProvider, settingsProvider);
  }

  @Override
  public AnnouncementRepository get() {
    // Each cast throws ClassCastException if its provider yields another type.
    return provideAnnouncement(module, (ApiBuilder) apiProvider.get(),
        (CacheDatabase) databaseProvider.get(), (Clock) settingsProvider.get());
  }
}
