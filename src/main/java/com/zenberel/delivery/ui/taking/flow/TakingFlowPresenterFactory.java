/*
 * Builds TakingFlowPresenter instances for Dagger: get() fetches the fragment and router from
 * their Providers and hands them to the module's provideTakingFlowPresenter, throwing if it
 * returns null.
 */
package com.zenberel.delivery.ui.taking.flow;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TakingFlowPresenterFactory implements Factory<TakingFlowPresenter> {
    private final TakingFlowModule presentationModule;

    private final Provider<TakingFlowFragment> fragmentProvider;

    private final Provider<TakingFlowRouter> flowProvider;

    public TakingFlowPresenterFactory(TakingFlowModule presentationModule, Provider<TakingFlowFragment> fragmentProvider, Provider<TakingFlowRouter> flowProvider) {
        this.presentationModule = presentationModule;
        this.fragmentProvider = fragmentProvider;
        this.flowProvider = flowProvider;
    }

    public static TakingFlowPresenterFactory create(TakingFlowModule presentationModule, Provider<TakingFlowFragment> fragmentProvider, Provider<TakingFlowRouter> flowProvider) {
        return new TakingFlowPresenterFactory(presentationModule, fragmentProvider, flowProvider);
    }

    /**
     * Static path usable without a factory instance; checkNotNull makes a null from the module
     * fail here as a NullPointerException instead of reaching the injection site.
     */
    public static TakingFlowPresenter createPresenter(TakingFlowModule instance, TakingFlowFragment fragment, TakingFlowRouter router) {
        return Preconditions.checkNotNull(instance.provideTakingFlowPresenter(fragment, router));
    }

    @Override
    public TakingFlowPresenter get() {
        // Both providers are queried on every call, fragment first.
        return createPresenter(presentationModule, fragmentProvider.get(), flowProvider.get());
    }
}
