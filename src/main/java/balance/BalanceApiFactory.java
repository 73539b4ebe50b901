/*
 * Supplies a BalanceApi on demand by resolving an ApiBuilder and a Clock from providers and
 * handing them to BalanceTransactionsFactory.create. The static methods let callers build either a
 * reusable factory or a single instance directly.
 */
package balance;

import app.model.response.ApiBuilder;
import app.clock.Clock;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BalanceApiFactory implements Factory {
    private final BalanceTransactionsFactory balanceTransactionsFactory;
    private final javax.inject.Provider apiBuilderProvider;
    private final javax.inject.Provider clockProvider;

    public BalanceApiFactory(BalanceTransactionsFactory balanceTransactionsFactory, javax.inject.Provider apiBuilderProvider, javax.inject.Provider clockProvider) {
        this.balanceTransactionsFactory = balanceTransactionsFactory;
        this.apiBuilderProvider = apiBuilderProvider;
        this.clockProvider = clockProvider;
    }

    /**
     * Throws NullPointerException if create returns null, so every BalanceApi this method returns
     * is non-null.
     */
    public static BalanceApi provideBalanceApi(BalanceTransactionsFactory balanceTransactionsFactory, ApiBuilder apiBuilderProvider, Clock clockProvider) {
        return Preconditions.checkNotNull(balanceTransactionsFactory.create(apiBuilderProvider, clockProvider));
    }

    public static BalanceApiFactory create(BalanceTransactionsFactory balanceTransactionsFactory, javax.inject.Provider apiBuilderProvider, javax.inject.Provider clockProvider) {
        return new BalanceApiFactory(balanceTransactionsFactory, apiBuilderProvider, clockProvider);
    }

    @Override
    public BalanceApi get() {
        // Both providers are untyped, so their results are cast. Each call resolves them again and
        // calls create again, and nothing is cached here.
        return provideBalanceApi(this.balanceTransactionsFactory, (ApiBuilder) this.apiBuilderProvider.get(), (Clock) this.clockProvider.get());
    }
}
