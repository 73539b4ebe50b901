/*
 * Builds the registration flow presenter for dependency injection: it holds the presentation
 * module and one Provider per dependency, and each get() call pulls a value from every provider
 * and hands them to the module's registrationV2FlowPresenter method in a fixed order. The static
 * provideFlowPresenter makes the module call and the null check, so generated code can also call
 * it directly with values it already has. create is a static alternative to the constructor and
 * takes the same arguments.
 */
package com.zenberel.delivery.ui.authorization.registration_v2;

import com.zenberel.delivery.model.AuthorizationProvider;
import com.zenberel.delivery.model.registration.RegistrationProvider2;
import com.zenberel.delivery.model.registration.form.RegistrationFormManager;
import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.model.attribution.AttributionRepository;
import ru.mibetec.model.deviceconfiguration.info.DeviceConfigurationInfo;
import com.github.terrakok.cicerone.Router;
import app.phone.di.PhoneFormatProvider;
import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RegistrationV2FlowPresenterFactory implements Factory<RegistrationV2FlowPresenter> {
    private final RegistrationV2FlowPresentationModule module;
    private final Provider<RegistrationV2FlowFragment> fragmentProvider;
    private final Provider<RegistrationFormManager> formProvider;
    /**
     * Supplies the Router, which get() passes in the module's router slot.
     */
    private final Provider<Router> stepDataProvider;
    /**
     * Supplies the RegistrationV2FormSource, which is passed as flowData.
     */
    private final Provider<RegistrationV2FormSource> flowDataProvider;
    /**
     * Supplies the PhoneFormatProvider, which is passed as validator.
     */
    private final Provider<PhoneFormatProvider> validatorProvider;
    private final Provider<Strings> stringsProvider;
    private final Provider<RegistrationProvider2> registrationProvider;
    private final Provider<AttributionRepository> attributionProvider;
    private final Provider<AuthorizationProvider> authorizationProvider;
    private final Provider<DeviceConfigurationInfo> deviceInfoProvider;

    /**
     * Only stores the arguments and calls no provider, so no dependency is resolved until get()
     * runs.
     */
    public RegistrationV2FlowPresenterFactory(RegistrationV2FlowPresentationModule module, Provider<RegistrationV2FlowFragment> fragmentProvider, Provider<RegistrationFormManager> formProvider, Provider<Router> stepDataProvider, Provider<RegistrationV2FormSource> flowDataProvider, Provider<PhoneFormatProvider> validatorProvider, Provider<Strings> stringsProvider, Provider<RegistrationProvider2> registrationProvider, Provider<AttributionRepository> attributionProvider, Provider<AuthorizationProvider> authorizationProvider, Provider<DeviceConfigurationInfo> deviceInfoProvider) {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
        this.formProvider = formProvider;
        this.stepDataProvider = stepDataProvider;
        this.flowDataProvider = flowDataProvider;
        this.validatorProvider = validatorProvider;
        this.stringsProvider = stringsProvider;
        this.registrationProvider = registrationProvider;
        this.attributionProvider = attributionProvider;
        this.authorizationProvider = authorizationProvider;
        this.deviceInfoProvider = deviceInfoProvider;
    }

    /**
     * Gives the same result as the constructor, with no caching: each call returns a new factory.
     */
    public static RegistrationV2FlowPresenterFactory create(RegistrationV2FlowPresentationModule module, Provider<RegistrationV2FlowFragment> fragmentProvider, Provider<RegistrationFormManager> formProvider, Provider<Router> stepDataProvider, Provider<RegistrationV2FormSource> flowDataProvider, Provider<PhoneFormatProvider> validatorProvider, Provider<Strings> stringsProvider, Provider<RegistrationProvider2> registrationProvider, Provider<AttributionRepository> attributionProvider, Provider<AuthorizationProvider> authorizationProvider, Provider<DeviceConfigurationInfo> deviceInfoProvider) {
        return new RegistrationV2FlowPresenterFactory(module, fragmentProvider, formProvider, stepDataProvider, flowDataProvider, validatorProvider, stringsProvider, registrationProvider, attributionProvider, authorizationProvider, deviceInfoProvider);
    }

    /**
     * Delegates to the module and throws a NullPointerException from Preconditions.checkNotNull if
     * the module returns null, so callers never receive a null presenter. The arguments go to the
     * module in the order they arrive, and no two of them share a type.
     */
    public static RegistrationV2FlowPresenter provideFlowPresenter(RegistrationV2FlowPresentationModule instance, RegistrationV2FlowFragment fragment, RegistrationFormManager formManager, Router router, RegistrationV2FormSource flowData, PhoneFormatProvider validator, Strings strings, RegistrationProvider2 registrationProvider, AttributionRepository attributionRepository, AuthorizationProvider authorizationProvider, DeviceConfigurationInfo deviceInfo) {
        return Preconditions.checkNotNull(instance.registrationV2FlowPresenter(fragment, formManager, router, flowData, validator, strings, registrationProvider, attributionRepository, authorizationProvider, deviceInfo));
    }

    @Override
    public RegistrationV2FlowPresenter get() {
        // Calls get() on every provider in field order on each call, so the module is asked for a
        // presenter every time; whether the dependencies are new instances depends on how each
        // provider is scoped.
        return provideFlowPresenter(module, fragmentProvider.get(), formProvider.get(), stepDataProvider.get(), flowDataProvider.get(), validatorProvider.get(), stringsProvider.get(), registrationProvider.get(), attributionProvider.get(), authorizationProvider.get(), deviceInfoProvider.get());
    }
}
