package formatter.distance.di;

import dagger.internal.f_2;

import ru.mibetec.base.model.country.Country;

/**
 * Builds a DistanceFormatterProvider from the module, resolving the Country again on every get().
 */
public final class DistanceFormatterProvider_Factory implements dagger.internal.d_2 {
    private final DistanceModule module;
    private final qi.a_2 countryProvider;

    public DistanceFormatterProvider_Factory(DistanceModule module, qi.a_2 countryProvider) {
        this.module = module;
        this.countryProvider = countryProvider;
    }

    public static DistanceFormatterProvider_Factory create(DistanceModule module, qi.a_2 countryProvider) {
        return new DistanceFormatterProvider_Factory(module, countryProvider);
    }

    /**
     * Static entry point so callers can pass the Country directly without going through a provider
     * lookup.
     */
    public static DistanceFormatterProvider provideCountryDistanceFormatter(DistanceModule module, Country country) {
        return (DistanceFormatterProvider) f_2.e(module.provideFormatterProvider(country));
    }

    @Override
    public DistanceFormatterProvider get() {
        // The cast throws ClassCastException if the provider yields anything other than a Country.
        return provideCountryDistanceFormatter(module, (Country)countryProvider.get());
    }
}
