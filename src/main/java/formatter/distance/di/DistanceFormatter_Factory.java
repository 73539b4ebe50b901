package formatter.distance.di;

import dagger.internal.f_2;

import ru.mibetec.base.formatter.distance.local.DistanceFormatter;

/**
 * Builds a DistanceFormatter from the module, resolving the formatter provider again on every
 * get().
 */
public final class DistanceFormatter_Factory implements dagger.internal.d_2 {
    private final DistanceModule module;
    private final qi.a_2 formatterProvider;

    public DistanceFormatter_Factory(DistanceModule module, qi.a_2 formatterProvider) {
        this.module = module;
        this.formatterProvider = formatterProvider;
    }

    public static DistanceFormatter_Factory create(DistanceModule module, qi.a_2 formatterProvider) {
        return new DistanceFormatter_Factory(module, formatterProvider);
    }

    /**
     * Static entry point so callers can pass the provider directly without going through a
     * provider lookup.
     */
    public static DistanceFormatter provideDistanceFormatter(DistanceModule module, DistanceFormatterProvider formatterProvider) {
        return (DistanceFormatter) f_2.e(module.provideDistanceFormatter(formatterProvider));
    }

    @Override
    public DistanceFormatter get() {
        // The cast throws ClassCastException if the provider yields anything other than a
        // DistanceFormatterProvider.
        return provideDistanceFormatter(module, (DistanceFormatterProvider)formatterProvider.get());
    }
}
