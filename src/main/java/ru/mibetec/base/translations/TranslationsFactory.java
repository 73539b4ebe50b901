/*
 * Supplies the TranslationRepository for injection: on every get() it reads a Context, an
 * ApiBuilder, a LocalDatabase and a Clock from four untyped providers, casts them, and passes them
 * to TranslationsProviderFactory.INSTANCE.createProvider. The static create method only stores the
 * providers; resolution waits until get().
 */
package ru.mibetec.base.translations;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.clock.Clock;
import app.model.response.ApiBuilder;
import ru.mibetec.base.model.database.LocalDatabase;

public final class TranslationsFactory implements Factory<TranslationRepository> {
    private final javax.inject.Provider contextProvider;

    /**
     * Despite its name, this provider's value is cast to ApiBuilder in get(), not to a locale
     * type.
     */
    private final javax.inject.Provider localeProvider;

    private final javax.inject.Provider databaseProvider;

    private final javax.inject.Provider clockProvider;

    public TranslationsFactory(javax.inject.Provider contextProvider,
                               javax.inject.Provider localeProvider,
                               javax.inject.Provider databaseProvider,
                               javax.inject.Provider clockProvider) {
        this.contextProvider = contextProvider;
        this.localeProvider = localeProvider;
        this.databaseProvider = databaseProvider;
        this.clockProvider = clockProvider;
    }

    @Override
    public TranslationRepository get() {
        // Argument order must match provideTranslations: context, API builder, database, clock; a
        // provider of the wrong type fails here with ClassCastException.
        return provideTranslations((Context) contextProvider.get(), (ApiBuilder) localeProvider.get(), (LocalDatabase) databaseProvider.get(), (Clock) clockProvider.get());
    }

    public static TranslationsFactory create(javax.inject.Provider contextProvider,
                                             javax.inject.Provider localeProvider,
                                             javax.inject.Provider databaseProvider,
                                             javax.inject.Provider clockProvider) {
        return new TranslationsFactory(contextProvider, localeProvider, databaseProvider, clockProvider);
    }

    public static TranslationRepository provideTranslations(Context context, ApiBuilder api,
                                                            LocalDatabase database, Clock clock) {
        // A null repository from the delegate is turned into an exception by checkNotNull.
        return Preconditions.checkNotNull(TranslationsProviderFactory.INSTANCE.createProvider(context, api, database, clock));
    }
}
