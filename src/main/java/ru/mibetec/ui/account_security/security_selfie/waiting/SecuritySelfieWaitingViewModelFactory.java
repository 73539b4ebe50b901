/*
 * Dagger factory that creates a SecuritySelfieWaitingViewModel by feeding the waiting fragment, an
 * AccountSecurityProvider, a Cicerone Router and Strings into
 * SecuritySelfieWaitingPresentationModule.provideViewModel. get() resolves the four Providers and
 * delegates to the static provideViewModel, which is also usable with objects already in hand. The
 * module is kept as a plain reference; everything else is fetched lazily at each get().
 */
package ru.mibetec.ui.account_security.security_selfie.waiting;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import com.github.terrakok.cicerone.Router;

import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.model.account_security.AccountSecurityProvider;

public final class SecuritySelfieWaitingViewModelFactory implements Factory<SecuritySelfieWaitingViewModel> {
    private final SecuritySelfieWaitingPresentationModule module;

    private final Provider<SecuritySelfieWaitingFragment> fragment;

    private final Provider<AccountSecurityProvider> provider;

    /**
     * Cicerone Router, handed to the module as its router parameter.
     */
    private final Provider<Router> dependency;

    private final Provider<Strings> strings;

    public SecuritySelfieWaitingViewModelFactory(SecuritySelfieWaitingPresentationModule module,
            Provider<SecuritySelfieWaitingFragment> fragment,
            Provider<AccountSecurityProvider> provider,
            Provider<Router> dependency,
            Provider<Strings> strings) {
        this.module = module;
        this.fragment = fragment;
        this.provider = provider;
        this.dependency = dependency;
        this.strings = strings;
    }

    public static SecuritySelfieWaitingViewModelFactory create(
            SecuritySelfieWaitingPresentationModule module,
            Provider<SecuritySelfieWaitingFragment> fragment,
            Provider<AccountSecurityProvider> provider,
            Provider<Router> dependency,
            Provider<Strings> strings) {
        // Static alternative to the constructor; arguments are stored unchanged.
        return new SecuritySelfieWaitingViewModelFactory(module, fragment, provider, dependency, strings);
    }

    public static SecuritySelfieWaitingViewModel provideViewModel(
            SecuritySelfieWaitingPresentationModule instance,
            SecuritySelfieWaitingFragment fragment,
            AccountSecurityProvider provider,
            Router router,
            Strings strings) {
        // A null from the module is rejected here with NullPointerException, so callers never see
        // null.
        return Preconditions.checkNotNull(instance.provideViewModel(fragment, provider, router, strings));
    }

    @Override
    public SecuritySelfieWaitingViewModel get() {
        // Every call fetches fresh values from all four Providers in parameter order and invokes
        // the module again.
        return provideViewModel(module,
                fragment.get(),
                provider.get(),
                dependency.get(),
                strings.get());
    }
}
