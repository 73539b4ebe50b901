/*
 * Builds a RegistrationFormPresenter for Dagger. It takes eleven dependencies from their providers
 * and passes them, with the presentation module, to the module's own
 * provideRegistrationFormPresenter method. The factory holds only the module and the providers.
 * Nothing is resolved until get is called, and each call to get resolves every provider again
 * before delegating to the static helper. The static helper is the one place that calls the
 * module, and it refuses a null result, so callers that already have the arguments can use it
 * without building a factory.
 */
package com.zenberel.delivery.ui.authorization.registration;

import com.zenberel.delivery.model.AuthorizationProvider;
import com.zenberel.delivery.model.registration.form.RegistrationFormManager;
import com.zenberel.delivery.model.registration.RegistrationProvider2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.mibetec.base.formatter.phone.local.PhoneFormat;
import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.model.attribution.AttributionRepository;
import ru.mibetec.model.deviceconfiguration.info.DeviceConfigurationInfo;
import ru.mibetec.model.region.RegionProvider2;

public final class RegistrationFormPresenterFactory implements Factory<RegistrationFormPresenter> {
    /**
     * Module whose provider method actually constructs the presenter; this class only gathers the
     * arguments for it.
     */
    private final RegistrationFormPresentationModule module;
    /**
     * The provider fields are raw types, so the element type is fixed only by the casts in get,
     * and a provider bound to the wrong type fails there with ClassCastException.
     */
    private final Provider regionProviderProvider;
    private final Provider registrationFormManagerProvider;
    private final Provider phoneFormatProvider;
    private final Provider stringsProvider;
    private final Provider routerProvider;
    private final Provider fragmentProvider;
    private final Provider registrationFormSourceProvider;
    private final Provider registrationProviderProvider;
    private final Provider attributionRepositoryProvider;
    private final Provider authorizationProviderProvider;
    private final Provider deviceConfigurationInfoProvider;

    /**
     * Only stores references and queries no provider, so a binding that cannot yet be satisfied
     * surfaces on the first get, not on construction.
     */
    public RegistrationFormPresenterFactory(RegistrationFormPresentationModule module, Provider regionProviderProvider, Provider registrationFormManagerProvider, Provider phoneFormatProvider, Provider stringsProvider, Provider routerProvider, Provider fragmentProvider, Provider registrationFormSourceProvider, Provider registrationProviderProvider, Provider attributionRepositoryProvider, Provider authorizationProviderProvider, Provider deviceConfigurationInfoProvider) {
        this.module = module;
        this.regionProviderProvider = regionProviderProvider;
        this.registrationFormManagerProvider = registrationFormManagerProvider;
        this.phoneFormatProvider = phoneFormatProvider;
        this.stringsProvider = stringsProvider;
        this.routerProvider = routerProvider;
        this.fragmentProvider = fragmentProvider;
        this.registrationFormSourceProvider = registrationFormSourceProvider;
        this.registrationProviderProvider = registrationProviderProvider;
        this.attributionRepositoryProvider = attributionRepositoryProvider;
        this.authorizationProviderProvider = authorizationProviderProvider;
        this.deviceConfigurationInfoProvider = deviceConfigurationInfoProvider;
    }

    @Override
    public RegistrationFormPresenter get() {
        // Resolves the providers in the same order as the module method's parameters, from region
        // provider to device configuration info, then delegates; a change to that method's
        // signature must be mirrored in both these casts and the static helper.
        return RegistrationFormPresenterFactory.provideRegistrationFormPresenter(this.module, (RegionProvider2) this.regionProviderProvider.get(), (RegistrationFormManager) this.registrationFormManagerProvider.get(), (PhoneFormat) this.phoneFormatProvider.get(), (Strings) this.stringsProvider.get(), (com.github.terrakok.cicerone.Router) this.routerProvider.get(), (RegistrationFormFragment) this.fragmentProvider.get(), (RegistrationFormSource) this.registrationFormSourceProvider.get(), (RegistrationProvider2) this.registrationProviderProvider.get(), (AttributionRepository) this.attributionRepositoryProvider.get(), (AuthorizationProvider) this.authorizationProviderProvider.get(), (DeviceConfigurationInfo) this.deviceConfigurationInfoProvider.get());
    }

    /**
     * Static entry point equivalent to the constructor; the argument order must match it exactly,
     * because every provider parameter has the same raw type and a swap would still compile.
     */
    public static RegistrationFormPresenterFactory create(RegistrationFormPresentationModule module, Provider regionProviderProvider, Provider registrationFormManagerProvider, Provider phoneFormatProvider, Provider stringsProvider, Provider routerProvider, Provider fragmentProvider, Provider registrationFormSourceProvider, Provider registrationProviderProvider, Provider attributionRepositoryProvider, Provider authorizationProviderProvider, Provider deviceConfigurationInfoProvider) {
        return new RegistrationFormPresenterFactory(module, regionProviderProvider, registrationFormManagerProvider, phoneFormatProvider, stringsProvider, routerProvider, fragmentProvider, registrationFormSourceProvider, registrationProviderProvider, attributionRepositoryProvider, authorizationProviderProvider, deviceConfigurationInfoProvider);
    }

    public static RegistrationFormPresenter provideRegistrationFormPresenter(RegistrationFormPresentationModule instance, RegionProvider2 regionProvider, RegistrationFormManager registrationFormManager, PhoneFormat phoneFormat, Strings strings, com.github.terrakok.cicerone.Router router, RegistrationFormFragment fragment, RegistrationFormSource registrationFormSource, RegistrationProvider2 registrationProvider, AttributionRepository attributionRepository, AuthorizationProvider authorizationProvider, DeviceConfigurationInfo deviceConfigurationInfo) {
        // If the module returns null, checkNotNull throws NullPointerException instead of handing
        // a null presenter to the graph.
        return Preconditions.checkNotNull(instance.provideRegistrationFormPresenter(regionProvider, registrationFormManager, phoneFormat, strings, router, fragment, registrationFormSource, registrationProvider, attributionRepository, authorizationProvider, deviceConfigurationInfo));
    }
}
