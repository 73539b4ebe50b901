/*
 * Supplies Session instances for dependency injection: each get() reads a Context and a Country
 * from its two untyped providers, casts them, and passes them to provideSession. That method asks
 * SessionStores.INSTANCE.forCountry for the session and rejects a null result via
 * Preconditions.checkNotNull.
 */
package ru.mibetec.base.model.session;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.mibetec.base.model.country.Country;

public final class SessionFactory implements Factory<Session> {
    private final javax.inject.Provider contextProvider;

    private final javax.inject.Provider countryProvider;

    public SessionFactory(
            javax.inject.Provider contextProvider,
            javax.inject.Provider countryProvider
    ) {
        this.contextProvider = contextProvider;
        this.countryProvider = countryProvider;
    }

    @Override
    public Session get() {
        // The casts fail with ClassCastException if a provider yields any other type.
        return provideSession((Context) contextProvider.get(), (Country) countryProvider.get());
    }

    public static SessionFactory create(javax.inject.Provider contextProvider,
                                        javax.inject.Provider countryProvider) {
        return new SessionFactory(contextProvider, countryProvider);
    }

    public static Session provideSession(Context context, Country country) {
        return Preconditions.checkNotNull(SessionStores.INSTANCE.forCountry(context, country));
    }
}
