/*
 * Supplies a LocalDatabase by resolving a Context, Country and Language from injected providers
 * and passing them to DatabaseProvider.getDataDatabase. It follows the same pattern as the courier
 * database factory in this package but calls a different module method and returns a different
 * type. create and the constructor only store their arguments.
 */
package com.zenberel.delivery.db;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.mibetec.base.model.country.Country;
import ru.mibetec.base.model.country.Language;
import ru.mibetec.base.model.database.LocalDatabase;

/**
 * This class is used by dagger to provide the secondary database instance
 */
public final class SecondaryDatabaseFactory implements Factory {
  private final DatabaseProvider module;

  private final javax.inject.Provider contextProvider;

  private final javax.inject.Provider countryProvider;

  private final javax.inject.Provider languageProvider;

  public SecondaryDatabaseFactory(DatabaseProvider module, javax.inject.Provider contextProvider,
                              javax.inject.Provider countryProvider, javax.inject.Provider languageProvider) {
    // The providers are stored unresolved; nothing is fetched until get runs.
    this.module = module;
    this.contextProvider = contextProvider;
    this.countryProvider = countryProvider;
    this.languageProvider = languageProvider;
  }

  @Override
  public LocalDatabase get() {
    // The providers are resolved in the order context, country, language on every call, and no
    // instance is cached here. Any of the three casts fails with ClassCastException if its
    // provider supplies a different type.
    return provideSecondaryDatabase(module, ((Context) contextProvider.get()), ((Country) countryProvider.get()),
        ((Language) languageProvider.get()));
  }

  public static SecondaryDatabaseFactory create(DatabaseProvider module,
                                                   javax.inject.Provider contextProvider, javax.inject.Provider countryProvider, javax.inject.Provider languageProvider) {
    return new SecondaryDatabaseFactory(module, contextProvider, countryProvider, languageProvider);
  }

  /**
   * Proxies {@link DatabaseProvider#getDataDatabase(Context, Country, Language)} method call.
   */
  public static LocalDatabase provideSecondaryDatabase(DatabaseProvider module, Context context,
                                                       Country country, Language language) {
    // A null from getDataDatabase becomes a NullPointerException here rather than being passed on
    // to whatever requested the database.
    return Preconditions.checkNotNull(module.getDataDatabase(context, country, language));
  }
}
