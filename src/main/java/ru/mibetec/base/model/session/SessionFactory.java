package ru.mibetec.base.model.session;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.mibetec.base.model.country.Country;

/**
 * Dagger factory that builds a new Session on every get() call, for the current context and
 * country.
 */
public final class SessionFactory implements Factory<Session> {
    private final qi.a_2 contextProvider;

    private final qi.a_2 countryProvider;

    public SessionFactory(
            qi.a_2 contextProvider,
            qi.a_2 countryProvider
    ) {
        this.contextProvider = contextProvider;
        this.countryProvider = countryProvider;
    }

    @Override
    public Session get() {
        // Both providers are read on each call, so each Session is made for the country current at
        // that moment.
        return provideSession((Context) contextProvider.get(), (Country) countryProvider.get());
    }

    public static SessionFactory create(qi.a_2 contextProvider,
                                        qi.a_2 countryProvider) {
        return new SessionFactory(contextProvider, countryProvider);
    }

    public static Session provideSession(Context context, Country country) {
        // The session comes from SessionStores keyed by country, so different countries get
        // separate sessions.
        return (Session) Preconditions.e(SessionStores.INSTANCE.forCountry(context, country));
    }
}
