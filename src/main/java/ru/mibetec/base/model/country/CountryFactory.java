/*
 * Supplies the Country: each get() takes a CountryStore from its provider and passes it to
 * CountryProviderFactory.getCountry. The static method does the same with a store already in hand.
 */
package ru.mibetec.base.model.country;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CountryFactory implements Factory {
    private final CountryProviderFactory module;

    private final Provider countryStoreProvider;

    public CountryFactory(CountryProviderFactory module, Provider countryStoreProvider) {
        this.module = module;
        this.countryStoreProvider = countryStoreProvider;
    }

    public static CountryFactory create(CountryProviderFactory module, Provider countryStoreProvider) {
        return new CountryFactory(module, countryStoreProvider);
    }

    public static Country provideCountry(CountryProviderFactory module, CountryStore countryStore) {
        // A null Country from the module is rejected here with NullPointerException, so injection
        // fails instead of handing out null.
        return Preconditions.checkNotNull(module.getCountry(countryStore));
    }

    @Override
    public Country get() {
        return provideCountry(this.module, (CountryStore) this.countryStoreProvider.get());
    }
}
