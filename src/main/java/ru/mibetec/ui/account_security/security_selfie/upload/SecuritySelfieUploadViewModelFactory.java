/*
 * Dagger factory that builds a SecuritySelfieUploadViewModel from the upload fragment, an
 * AccountSecurityProvider, a Cicerone Router and Strings, all handed to
 * SecuritySelfieUploadPresentationModule.provideViewModel. get() unwraps each Provider and calls
 * the static provideViewModel, which callers holding concrete objects can use directly. Only the
 * module is stored as a direct reference; the four other inputs are resolved at each get().
 */
package ru.mibetec.ui.account_security.security_selfie.upload;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import com.github.terrakok.cicerone.Router;

import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.model.account_security.AccountSecurityProvider;

public final class SecuritySelfieUploadViewModelFactory implements Factory<SecuritySelfieUploadViewModel> {
    private final SecuritySelfieUploadPresentationModule module;

    private final Provider<SecuritySelfieUploadFragment> fragment;

    private final Provider<AccountSecurityProvider> provider;

    /**
     * Cicerone Router, passed to the module in the router position despite the field name.
     */
    private final Provider<Router> dependency;

    private final Provider<Strings> strings;

    public SecuritySelfieUploadViewModelFactory(SecuritySelfieUploadPresentationModule module,
            Provider<SecuritySelfieUploadFragment> fragment,
            Provider<AccountSecurityProvider> provider,
            Provider<Router> dependency,
            Provider<Strings> strings) {
        this.module = module;
        this.fragment = fragment;
        this.provider = provider;
        this.dependency = dependency;
        this.strings = strings;
    }

    public static SecuritySelfieUploadViewModelFactory create(
            SecuritySelfieUploadPresentationModule module,
            Provider<SecuritySelfieUploadFragment> fragment,
            Provider<AccountSecurityProvider> provider,
            Provider<Router> dependency,
            Provider<Strings> strings) {
        // Static counterpart of the constructor, with the same argument order.
        return new SecuritySelfieUploadViewModelFactory(module, fragment, provider, dependency, strings);
    }

    public static SecuritySelfieUploadViewModel provideViewModel(
            SecuritySelfieUploadPresentationModule instance,
            SecuritySelfieUploadFragment fragment,
            AccountSecurityProvider provider,
            Router router,
            Strings strings) {
        // checkNotNull turns a null from the module into a NullPointerException here.
        return Preconditions.checkNotNull(instance.provideViewModel(fragment, provider, router, strings));
    }

    @Override
    public SecuritySelfieUploadViewModel get() {
        // Providers are read in parameter order and the module runs again on every call; no
        // instance is cached.
        return provideViewModel(module,
                fragment.get(),
                provider.get(),
                dependency.get(),
                strings.get());
    }
}
