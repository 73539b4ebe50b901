package ru.mibetec.base.resource.strings;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.mibetec.base.model.country.Language;
import ru.mibetec.base.translations.TranslationRepository;

/**
 * Dagger factory that builds Strings from the context, language and translation repository,
 * reading all three providers on each get().
 */
public final class StringsFactory2 implements Factory<Strings> {
    private final qi.a_2 contextProvider;

    private final qi.a_2 languageProvider;

    private final qi.a_2 translationsProvider;

    public StringsFactory2(qi.a_2 contextProvider,
                           qi.a_2 languageProvider,
                           qi.a_2 translationsProvider) {
        this.contextProvider = contextProvider;
        this.languageProvider = languageProvider;
        this.translationsProvider = translationsProvider;
    }

    @Override
    public Strings get() {
        // The three providers must yield a Context, a Language and a TranslationRepository, in
        // that order; otherwise the casts throw ClassCastException.
        return provideStrings((Context) contextProvider.get(), (Language) languageProvider.get(), (TranslationRepository) translationsProvider.get());
    }

    public static StringsFactory2 create(qi.a_2 contextProvider,
                                         qi.a_2 languageProvider,
                                         qi.a_2 translationsProvider) {
        return new StringsFactory2(contextProvider, languageProvider, translationsProvider);
    }

    public static Strings provideStrings(Context context, Language language,
                                         TranslationRepository translationRepository) {
        return (Strings) Preconditions.e(StringsFactory.INSTANCE.create(context, language, translationRepository));
    }
}
