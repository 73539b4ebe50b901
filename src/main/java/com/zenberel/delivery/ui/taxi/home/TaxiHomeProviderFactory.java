/*
 * Dagger factory that supplies TaxiHomePrefs by passing the Context from its provider to the
 * module's createView.
 */
package com.zenberel.delivery.ui.taxi.home;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TaxiHomeProviderFactory implements Factory<TaxiHomePrefs> {
    private final TaxiHomeViewFactory module;
    private final Provider<Context> contextProvider;

    /**
     * Only stores the module and the provider; nothing is resolved until get() is called.
     */
    public TaxiHomeProviderFactory(TaxiHomeViewFactory module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static TaxiHomeProviderFactory create(TaxiHomeViewFactory module, Provider<Context> contextProvider) {
        return new TaxiHomeProviderFactory(module, contextProvider);
    }

    @Override
    public TaxiHomePrefs get() {
        return provideTaxiHomeComponent(module, contextProvider.get());
    }

    /**
     * The context comes from the provider on each get(). The result passes through
     * Preconditions.checkNotNull.
     */
    public static TaxiHomePrefs provideTaxiHomeComponent(TaxiHomeViewFactory module, Context context) {
        // checkNotNull throws NullPointerException when createView returns null, so a null
        // TaxiHomePrefs never reaches the dependency graph.
        return Preconditions.checkNotNull(module.createView(context));
    }
}
