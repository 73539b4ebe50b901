/*
 * Dagger factory for the DistanceFormatter itself, one step after
 * DistanceFormatterProvider_Factory. Each get() call obtains a DistanceFormatterProvider from the
 * injected provider and hands it to DistanceModule.provideDistanceFormatter. checkNotNull rejects
 * a null result.
 */
package formatter.distance.di;

import dagger.internal.Preconditions;

import ru.mibetec.base.formatter.distance.local.DistanceFormatter;

public final class DistanceFormatter_Factory implements dagger.internal.Factory {
    private final DistanceModule module;
    /**
     * Raw provider whose value is cast to DistanceFormatterProvider; it is queried on every get()
     * call.
     */
    private final javax.inject.Provider formatterProvider;

    public DistanceFormatter_Factory(DistanceModule module, javax.inject.Provider formatterProvider) {
        this.module = module;
        this.formatterProvider = formatterProvider;
    }

    public static DistanceFormatter_Factory create(DistanceModule module, javax.inject.Provider formatterProvider) {
        return new DistanceFormatter_Factory(module, formatterProvider);
    }

    public static DistanceFormatter provideDistanceFormatter(DistanceModule module, DistanceFormatterProvider formatterProvider) {
        return Preconditions.checkNotNull(module.provideDistanceFormatter(formatterProvider));
    }

    @Override
    public DistanceFormatter get() {
        return provideDistanceFormatter(module, (DistanceFormatterProvider)formatterProvider.get());
    }
}
