/*
 * Supplies the CountryStore by passing a context from its provider to
 * CountryProviderFactory.createProvider. Nothing is cached here, so each get() asks the module
 * again for a store.
 */
package ru.mibetec.base.model.country;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CountryStoreFactory implements Factory {
    private final CountryProviderFactory module;
    private final Provider contextProvider;

    public CountryStoreFactory(CountryProviderFactory module, Provider contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static CountryStoreFactory create(CountryProviderFactory module, Provider contextProvider) {
        return new CountryStoreFactory(module, contextProvider);
    }

    public static CountryStore provideCountryStore(CountryProviderFactory module, android.content.Context context) {
        // A null store from createProvider fails here with NullPointerException at injection time.
        return Preconditions.checkNotNull(module.createProvider(context));
    }

    @Override
    public CountryStore get() {
        return provideCountryStore(this.module, (android.content.Context) this.contextProvider.get());
    }
}
