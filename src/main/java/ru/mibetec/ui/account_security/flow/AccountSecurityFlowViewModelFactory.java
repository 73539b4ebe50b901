/*
 * Dagger factory that assembles an AccountSecurityFlowViewModel by passing the flow fragment, an
 * AccountSecurityProvider, the flow host, the flow router and Strings to
 * AccountSecurityFlowPresentationModule.provideViewModel. get() draws each argument from its
 * Provider and delegates to the static provideViewModel, which can also be called directly with
 * ready objects. The module instance is held as a plain reference, while the other five inputs
 * stay behind Providers until get() runs.
 */
package ru.mibetec.ui.account_security.flow;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.model.account_security.AccountSecurityProvider;

public final class AccountSecurityFlowViewModelFactory implements Factory<AccountSecurityFlowViewModel> {
    private final AccountSecurityFlowPresentationModule module;

    private final Provider<AccountSecurityFlowFragment> fragment;

    private final Provider<AccountSecurityProvider> provider;

    private final Provider<AccountSecurityFlowHost> host;

    private final Provider<AccountSecurityFlowRouter> router;

    private final Provider<Strings> strings;

    public AccountSecurityFlowViewModelFactory(AccountSecurityFlowPresentationModule module,
            Provider<AccountSecurityFlowFragment> fragment,
            Provider<AccountSecurityProvider> provider, Provider<AccountSecurityFlowHost> host,
            Provider<AccountSecurityFlowRouter> router, Provider<Strings> strings) {
        this.module = module;
        this.fragment = fragment;
        this.provider = provider;
        this.host = host;
        this.router = router;
        this.strings = strings;
    }

    /**
     * Static entry point equivalent to the constructor; it keeps no state of its own.
     */
    public static AccountSecurityFlowViewModelFactory create(
            AccountSecurityFlowPresentationModule module,
            Provider<AccountSecurityFlowFragment> fragment,
            Provider<AccountSecurityProvider> provider, Provider<AccountSecurityFlowHost> host,
            Provider<AccountSecurityFlowRouter> router, Provider<Strings> strings) {
        return new AccountSecurityFlowViewModelFactory(module, fragment, provider, host, router, strings);
    }

    public static AccountSecurityFlowViewModel provideViewModel(
            AccountSecurityFlowPresentationModule instance,
            AccountSecurityFlowFragment fragment, AccountSecurityProvider provider,
            AccountSecurityFlowHost host, AccountSecurityFlowRouter router, Strings strings) {
        // A null result from the module fails here with NullPointerException rather than reaching
        // the caller.
        return Preconditions.checkNotNull(instance.provideViewModel(fragment, provider, host, router, strings));
    }

    @Override
    public AccountSecurityFlowViewModel get() {
        // Providers are queried in parameter order on every call, and the module is invoked afresh
        // each time.
        return provideViewModel(module, fragment.get(), provider.get(), host.get(), router.get(), strings.get());
    }
}
