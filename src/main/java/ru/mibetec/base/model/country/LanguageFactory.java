/*
 * Supplies the Language: each get() takes a CountryStore from its provider and passes it to
 * CountryProviderFactory.getLanguage. The static method lets generated code do this with a store
 * already in hand.
 */
package ru.mibetec.base.model.country;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LanguageFactory implements Factory {
    private final CountryProviderFactory module;

    private final Provider countryStoreProvider;

    public LanguageFactory(CountryProviderFactory module, Provider countryStoreProvider) {
        this.module = module;
        this.countryStoreProvider = countryStoreProvider;
    }

    public static LanguageFactory create(CountryProviderFactory module, Provider countryStoreProvider) {
        return new LanguageFactory(module, countryStoreProvider);
    }

    public static Language provideLanguage(CountryProviderFactory module, CountryStore countryStore) {
        // A null Language from the module is rejected here with NullPointerException, so no caller
        // ever receives null.
        return Preconditions.checkNotNull(module.getLanguage(countryStore));
    }

    @Override
    public Language get() {
        return provideLanguage(this.module, (CountryStore) this.countryStoreProvider.get());
    }
}
