/*
 * Supplies a CacheDatabase on demand. It pulls a Context, Country and Language from three injected
 * providers and hands them to DatabaseProvider.getCourierDatabase. create and the constructor only
 * store the module and providers. get resolves the providers and delegates to the static
 * provideDatabase, which can also be called directly with values that are already resolved.
 */
package com.zenberel.delivery.db;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.mibetec.base.model.country.Country;
import ru.mibetec.base.model.country.Language;
import ru.mibetec.base.model.database.CacheDatabase;

/**
 * This class is used by dagger to provide the local database instance
 */
public final class LocalDatabaseFactory implements Factory {
  private final DatabaseProvider module;

  private final javax.inject.Provider contextProvider;

  private final javax.inject.Provider countryProvider;

  private final javax.inject.Provider languageProvider;

  public LocalDatabaseFactory(DatabaseProvider module, javax.inject.Provider contextProvider,
                              javax.inject.Provider countryProvider, javax.inject.Provider languageProvider) {
    // Nothing is fetched from the providers at construction; resolution waits until get is called.
    this.module = module;
    this.contextProvider = contextProvider;
    this.countryProvider = countryProvider;
    this.languageProvider = languageProvider;
  }

  @Override
  public CacheDatabase get() {
    // Each call asks all three providers afresh and keeps no result here. Any reuse of a database
    // instance depends on the providers and the module. The casts throw ClassCastException if a
    // provider yields another type.
    return provideDatabase(module, ((Context) contextProvider.get()), ((Country) countryProvider.get()),
        ((Language) languageProvider.get()));
  }

  public static LocalDatabaseFactory create(DatabaseProvider module,
      javax.inject.Provider contextProvider, javax.inject.Provider countryProvider, javax.inject.Provider languageProvider) {
    return new LocalDatabaseFactory(module, contextProvider, countryProvider, languageProvider);
  }

  /**
   * Proxies {@link DatabaseProvider#getCourierDatabase(Context, Country, Language)} method call.
   */
  public static CacheDatabase provideDatabase(DatabaseProvider module, Context context,
      Country country, Language language) {
    // checkNotNull throws NullPointerException when the module returns null, so no null database
    // is handed on.
    return Preconditions.checkNotNull(module.getCourierDatabase(context, country, language));
  }
}
