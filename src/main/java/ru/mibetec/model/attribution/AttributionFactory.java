/*
 * Supplies AttributionRepository instances for dependency injection. Each get call pulls an
 * ApiBuilder and a Clock from the two providers and passes them to the module's createProvider.
 * Nothing is cached here, so whether repositories are shared depends on createProvider. The static
 * create and provide let callers build the factory or a repository without an existing instance.
 */
package ru.mibetec.model.attribution;

import app.model.response.ApiBuilder;
import app.clock.Clock;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AttributionFactory implements Factory<AttributionRepository> {

    private final AttributionProviderFactory module;
    private final Provider apiProvider;
    private final Provider storageProvider;

    public AttributionFactory(
            final AttributionProviderFactory module,
            final Provider apiProvider,
            final Provider storageProvider
    ) {
        this.module = module;
        this.apiProvider = apiProvider;
        this.storageProvider = storageProvider;
    }

    public static AttributionRepository provide(
            final AttributionProviderFactory module,
            final ApiBuilder apiBuilder,
            final Clock clock
    ) {
        // checkNotNull makes a null from the module fail here with an exception instead of later,
        // where it is used.
        return Preconditions.checkNotNull(module.createProvider(apiBuilder, clock));
    }

    public static AttributionFactory create(
            final AttributionProviderFactory module,
            final Provider apiProvider,
            final Provider storageProvider
    ) {
        return new AttributionFactory(module, apiProvider, storageProvider);
    }

    @Override
    public AttributionRepository get() {
        return provide(module, (ApiBuilder) apiProvider.get(), (Clock)storageProvider.get());
    }
}
