/*
 * Dagger factory that gets a GeoKeyPointDao from the module's provideGeoKeyPointDao, using the
 * CacheDatabase from its provider. get() fetches the database on each call, and provideLocal
 * rejects a null DAO with a NullPointerException.
 */
package ru.mibetec.model.geokeypoint;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.mibetec.base.model.database.CacheDatabase;
import ru.mibetec.model.geokeypoint.local.GeoKeyPointDao;

public final class GeoKeyPointLocalFactory implements Factory<GeoKeyPointDao> {
  private final GeoKeyPointModule module;

  private final Provider<CacheDatabase> cacheDatabaseProvider;

  public GeoKeyPointLocalFactory(
      GeoKeyPointModule module,
      Provider<CacheDatabase> cacheDatabaseProvider) {
    this.module = module;
    this.cacheDatabaseProvider = cacheDatabaseProvider;
  }

  public static GeoKeyPointLocalFactory create(
      GeoKeyPointModule module,
      Provider<CacheDatabase> cacheDatabaseProvider) {
    return new GeoKeyPointLocalFactory(module, cacheDatabaseProvider);
  }

  public static GeoKeyPointDao provideLocal(
      GeoKeyPointModule module,
      CacheDatabase cacheDatabase) {
    return Preconditions.checkNotNull(module.provideGeoKeyPointDao(cacheDatabase));
  }

  @Override
  public GeoKeyPointDao get() {
    // The database provider is read on every call, so whether the same DAO comes back depends on
    // that provider and the module.
    return provideLocal(module, cacheDatabaseProvider.get());
  }
}
