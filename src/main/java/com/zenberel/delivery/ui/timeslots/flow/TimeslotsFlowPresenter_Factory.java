/*
 * Dagger factory for TimeslotsFlowPresenter: it holds a TimeslotsFlowModule and four providers,
 * resolves each provider once per get() call in parameter order, and passes the results to
 * module.createPresenter through the static providePresenter.
 */
package com.zenberel.delivery.ui.timeslots.flow;

import com.zenberel.delivery.model.onboarding.OnboardingProvider2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.mibetec.model.region.RegionProvider2;

public final class TimeslotsFlowPresenter_Factory implements Factory {
    /**
     * Held directly rather than through a Provider, so the same module builds the presenter on
     * every get() call.
     */
    private final TimeslotsFlowModule module;
    private final Provider<TimeslotsFlowFragment> fragmentProvider;
    private final Provider<OnboardingProvider2> onboardingProviderProvider;
    private final Provider<RegionProvider2> regionProviderProvider;
    private final Provider<TimeslotsScreenFactory> screenFactoryProvider;

    public TimeslotsFlowPresenter_Factory(TimeslotsFlowModule module, Provider<TimeslotsFlowFragment> provider, Provider<OnboardingProvider2> provider2, Provider<RegionProvider2> provider3, Provider<TimeslotsScreenFactory> provider4) {
        this.module = module;
        this.fragmentProvider = provider;
        this.onboardingProviderProvider = provider2;
        this.regionProviderProvider = provider3;
        this.screenFactoryProvider = provider4;
    }

    public static TimeslotsFlowPresenter_Factory create(TimeslotsFlowModule module, Provider<TimeslotsFlowFragment> provider, Provider<OnboardingProvider2> provider2, Provider<RegionProvider2> provider3, Provider<TimeslotsScreenFactory> provider4) {
        return new TimeslotsFlowPresenter_Factory(module, provider, provider2, provider3, provider4);
    }

    /**
     * Usable without a factory instance; Preconditions.checkNotNull throws NullPointerException if
     * createPresenter returns null, so a null presenter is never handed out.
     */
    public static TimeslotsFlowPresenter providePresenter(TimeslotsFlowModule module, TimeslotsFlowFragment timeslotsFlowFragment, OnboardingProvider2 onboardingProvider2, RegionProvider2 regionProvider2, TimeslotsScreenFactory timeslotsScreenFactory) {
        return Preconditions.checkNotNull(module.createPresenter(timeslotsFlowFragment, onboardingProvider2, regionProvider2, timeslotsScreenFactory));
    }

    /**
     * Dependencies are fetched here, not in the constructor, so no provider is queried until a
     * presenter is requested.
     */
    @Override
    public TimeslotsFlowPresenter get() {
        return providePresenter(this.module, this.fragmentProvider.get(), this.onboardingProviderProvider.get(), this.regionProviderProvider.get(), this.screenFactoryProvider.get());
    }
}
