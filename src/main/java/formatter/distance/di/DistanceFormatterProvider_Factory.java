/*
 * Dagger factory that builds a DistanceFormatterProvider for a Country. Each get() call pulls the
 * current country from the injected provider and passes it, with the module, to the static method.
 * That method delegates to DistanceModule.provideFormatterProvider and fails fast if the result is
 * null.
 */
package formatter.distance.di;

import dagger.internal.Preconditions;

import ru.mibetec.base.model.country.Country;

public final class DistanceFormatterProvider_Factory implements dagger.internal.Factory {
    private final DistanceModule module;
    /**
     * Raw provider; get() casts its value to Country, so supplying any other type fails with
     * ClassCastException.
     */
    private final javax.inject.Provider countryProvider;

    public DistanceFormatterProvider_Factory(DistanceModule module, javax.inject.Provider countryProvider) {
        this.module = module;
        this.countryProvider = countryProvider;
    }

    public static DistanceFormatterProvider_Factory create(DistanceModule module, javax.inject.Provider countryProvider) {
        return new DistanceFormatterProvider_Factory(module, countryProvider);
    }

    public static DistanceFormatterProvider provideCountryDistanceFormatter(DistanceModule module, Country country) {
        return Preconditions.checkNotNull(module.provideFormatterProvider(country));
    }

    @Override
    public DistanceFormatterProvider get() {
        return provideCountryDistanceFormatter(module, (Country)countryProvider.get());
    }
}
