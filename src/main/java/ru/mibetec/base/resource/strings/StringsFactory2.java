/*
 * Supplies Strings for injection by reading a Context, a Language and a TranslationRepository from
 * three untyped providers on every get() and delegating construction to
 * StringsFactory.INSTANCE.create. The static create method only wraps the providers without
 * resolving them, so nothing is read until get() runs.
 */
package ru.mibetec.base.resource.strings;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.mibetec.base.model.country.Language;
import ru.mibetec.base.translations.TranslationRepository;

public final class StringsFactory2 implements Factory<Strings> {
    private final javax.inject.Provider contextProvider;

    private final javax.inject.Provider languageProvider;

    private final javax.inject.Provider translationsProvider;

    public StringsFactory2(javax.inject.Provider contextProvider,
                           javax.inject.Provider languageProvider,
                           javax.inject.Provider translationsProvider) {
        this.contextProvider = contextProvider;
        this.languageProvider = languageProvider;
        this.translationsProvider = translationsProvider;
    }

    @Override
    public Strings get() {
        // Each call pulls fresh values from the providers; whether those are shared instances
        // depends on the providers themselves.
        return provideStrings((Context) contextProvider.get(), (Language) languageProvider.get(), (TranslationRepository) translationsProvider.get());
    }

    public static StringsFactory2 create(javax.inject.Provider contextProvider,
                                         javax.inject.Provider languageProvider,
                                         javax.inject.Provider translationsProvider) {
        return new StringsFactory2(contextProvider, languageProvider, translationsProvider);
    }

    public static Strings provideStrings(Context context, Language language,
                                         TranslationRepository translationRepository) {
        // A null from the delegate makes checkNotNull throw instead of handing null to the
        // injector.
        return Preconditions.checkNotNull(StringsFactory.INSTANCE.create(context, language, translationRepository));
    }
}
