/*
 * Dagger factory producing a FailedViewModel by passing the failed-selfie fragment, a Cicerone
 * Router and Strings to SecuritySelfieFailedPresentationModule.provideViewModel. get() pulls the
 * three inputs from their Providers and routes through the static provideViewModel. That static
 * method performs the null check and can also be called with ready objects.
 */
package ru.mibetec.ui.account_security.security_selfie.failed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import com.github.terrakok.cicerone.Router;

import ru.mibetec.base.resource.strings.Strings;

public final class SecuritySelfieFailedViewModelFactory implements Factory<FailedViewModel> {
    private final SecuritySelfieFailedPresentationModule module;

    private final Provider<SecuritySelfieFailedFragment> fragment;

    /**
     * Holds the Cicerone Router; it reaches the module as its router argument.
     */
    private final Provider<Router> dependency;

    private final Provider<Strings> strings;

    public SecuritySelfieFailedViewModelFactory(SecuritySelfieFailedPresentationModule module,
                                                Provider<SecuritySelfieFailedFragment> fragment,
                                                Provider<Router> dependency,
                                                Provider<Strings> strings) {
        this.module = module;
        this.fragment = fragment;
        this.dependency = dependency;
        this.strings = strings;
    }

    public static SecuritySelfieFailedViewModelFactory create(
            SecuritySelfieFailedPresentationModule module,
            Provider<SecuritySelfieFailedFragment> fragment,
            Provider<Router> dependency,
            Provider<Strings> strings) {
        return new SecuritySelfieFailedViewModelFactory(module, fragment, dependency, strings);
    }

    public static FailedViewModel provideViewModel(
            SecuritySelfieFailedPresentationModule instance,
            SecuritySelfieFailedFragment fragment,
            Router router,
            Strings strings) {
        // Throws NullPointerException if the module returns null instead of a view model.
        return Preconditions.checkNotNull(instance.provideViewModel(fragment, router, strings));
    }

    @Override
    public FailedViewModel get() {
        // Each call resolves all three Providers again and builds a new result through the module.
        return provideViewModel(module,
                fragment.get(),
                dependency.get(),
                strings.get());
    }
}
