/*
 * Dagger factory for FailDeliveryService: it holds the module plus providers for the order data
 * source, version history service, ApiBuilder and Clock. get() pulls one value from each and
 * passes them to the module's create through provideFailDelivery. The static create wires a
 * factory from providers, while provideFailDelivery can be called directly with ready values.
 */
package ru.mibetec.model.fail_delivery;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.model.response.ApiBuilder;
import app.clock.Clock;

import javax.inject.Provider;

import ru.mibetec.model.order.OrderDataSource;
import ru.mibetec.model.order.version_history.VersionHistoryService;

public final class FailDeliveryProviderFactory implements Factory<FailDeliveryService> {
    private final FailedDeliveryProviderFactory module;

    private final Provider<OrderDataSource> orderDataSourceProvider;

    private final Provider<VersionHistoryService> versionHistoryServiceProvider;

    private final Provider<ApiBuilder> apiBuilderProvider;

    private final Provider<Clock> clockProvider;

    /**
     * Only stores the module and providers; no provider is called until get().
     */
    public FailDeliveryProviderFactory(
            FailedDeliveryProviderFactory module,
            Provider<OrderDataSource> orderDataSourceProvider,
            Provider<VersionHistoryService> versionHistoryServiceProvider,
            Provider<ApiBuilder> apiBuilderProvider,
            Provider<Clock> clockProvider) {
        this.module = module;
        this.orderDataSourceProvider = orderDataSourceProvider;
        this.versionHistoryServiceProvider = versionHistoryServiceProvider;
        this.apiBuilderProvider = apiBuilderProvider;
        this.clockProvider = clockProvider;
    }

    /**
     * The arguments pass to the module's create in the order order data source, version history
     * service, ApiBuilder, Clock, so they must stay in that order.
     */
    public static FailDeliveryService provideFailDelivery(
            FailedDeliveryProviderFactory module,
            OrderDataSource orderDataSource,
            VersionHistoryService versionHistoryService,
            ApiBuilder apiBuilder,
            Clock clock) {
        // A null from create is rejected with a NullPointerException.
        return Preconditions.checkNotNull(module.create(
                orderDataSource,
                versionHistoryService,
                apiBuilder,
                clock));
    }

    public static FailDeliveryProviderFactory create(
            FailedDeliveryProviderFactory module,
            Provider<OrderDataSource> orderDataSourceProvider,
            Provider<VersionHistoryService> versionHistoryServiceProvider,
            Provider<ApiBuilder> apiBuilderProvider,
            Provider<Clock> clockProvider) {
        return new FailDeliveryProviderFactory(
                module,
                orderDataSourceProvider,
                versionHistoryServiceProvider,
                apiBuilderProvider,
                clockProvider);
    }

    @Override
    public FailDeliveryService get() {
        // Each call fetches all four values again, in this order, and asks the module for a
        // service; whether that service is new each time depends on the module.
        return provideFailDelivery(
                module,
                orderDataSourceProvider.get(),
                versionHistoryServiceProvider.get(),
                apiBuilderProvider.get(),
                clockProvider.get());
    }
}
