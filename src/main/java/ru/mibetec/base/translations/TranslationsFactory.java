package ru.mibetec.base.translations;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.clock.Clock;
import app.model.response.ApiBuilder;
import ru.mibetec.base.model.database.LocalDatabase;

/**
 * Dagger factory that builds a TranslationRepository from context, API builder, local database and
 * clock.
 */
public final class TranslationsFactory implements Factory<TranslationRepository> {
    private final qi.a_2 contextProvider;

    private final qi.a_2 localeProvider;

    private final qi.a_2 databaseProvider;

    private final qi.a_2 clockProvider;

    public TranslationsFactory(qi.a_2 contextProvider,
                               qi.a_2 localeProvider,
                               qi.a_2 databaseProvider,
                               qi.a_2 clockProvider) {
        this.contextProvider = contextProvider;
        this.localeProvider = localeProvider;
        this.databaseProvider = databaseProvider;
        this.clockProvider = clockProvider;
    }

    @Override
    public TranslationRepository get() {
        // The second provider is cast to ApiBuilder whatever its field name says, so it must
        // supply an ApiBuilder or the cast throws.
        return provideTranslations((Context) contextProvider.get(), (ApiBuilder) localeProvider.get(), (LocalDatabase) databaseProvider.get(), (Clock) clockProvider.get());
    }

    public static TranslationsFactory create(qi.a_2 contextProvider,
                                             qi.a_2 localeProvider,
                                             qi.a_2 databaseProvider,
                                             qi.a_2 clockProvider) {
        return new TranslationsFactory(contextProvider, localeProvider, databaseProvider, clockProvider);
    }

    public static TranslationRepository provideTranslations(Context context, ApiBuilder api,
                                                            LocalDatabase database, Clock clock) {
        // A new repository is created on each call, so any sharing between callers has to come
        // from the component's scope.
        return (TranslationRepository) Preconditions.e(TranslationsProviderFactory.INSTANCE.createProvider(context, api, database, clock));
    }
}
