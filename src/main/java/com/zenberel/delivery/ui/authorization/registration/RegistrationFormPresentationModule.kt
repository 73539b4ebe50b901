/*
 * Dagger module that builds the RegistrationFormPresenter for a RegistrationFormFragment. It reads
 * the fragment's VerificationSpec, then searches the fragment's ancestors for the nearest one
 * whose Moxy presenter, TEA store or MVVM view model implements RegistrationFormCoordinator. The
 * spec and the coordinator are then passed to the presenter, together with the injected router,
 * form, phone, region, attribution, authorization and device dependencies.
 */
package com.zenberel.delivery.ui.authorization.registration

import dagger.Provides
import com.github.terrakok.cicerone.Router
import com.zenberel.delivery.model.AuthorizationProvider
import com.zenberel.delivery.model.registration.RegistrationProvider2
import com.zenberel.delivery.model.registration.form.RegistrationFormManager
import ru.mibetec.base.di.RouterResolver
import ru.mibetec.base.formatter.phone.local.PhoneFormat
import ru.mibetec.base.logging.Log2
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BaseMoxyDialogFlowFragment
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.ui.base.BaseMvvmFragment
import ru.mibetec.base.ui.base.BaseTeaFragment
import ru.mibetec.model.attribution.AttributionRepository
import ru.mibetec.model.deviceconfiguration.info.DeviceConfigurationInfo
import ru.mibetec.model.region.RegionProvider2

class RegistrationFormPresentationModule : RouterResolver() {
    @Provides
    fun provideRegistrationFormPresenter(
        regionProviderContract: RegionProvider2,
        registrationFormProvider: RegistrationFormManager,
        phoneFormatUtils: PhoneFormat,
        strings: Strings,
        router: Router,
        fragment: RegistrationFormFragment,
        screenFactoryContract: RegistrationFormSource,
        registrationProviderContract: RegistrationProvider2,
        attributionProviderContract: AttributionRepository,
        authorizationProvider: AuthorizationProvider,
        deviceInfoProviderContract: DeviceConfigurationInfo
    ): RegistrationFormPresenter {
        // Requires the fragment's arguments to be set already, as
        // RegistrationFormFragment.newInstance does; otherwise requireArguments throws.
        val spec = fragment.verificationSpec

        // Assigned only inside the loop, which exits either by a break after an assignment or by a
        // throw.
        val coordinator: RegistrationFormCoordinator
        var parentFragment = fragment.parentFragment
        Log2.debug("FindCoordinator") { parentFragment?.javaClass?.name ?: "undefined" }
        // Walk up the parent fragments until one exposes a presenter, store or view model acting as coordinator
        while (true) {
            // If no ancestor up to the root matches, the loop ends in an IllegalStateException
            // that names the fragment class.
            val parent = parentFragment
                ?: throw IllegalStateException("Fragment ${fragment.javaClass.simpleName} has no parent coordinator")
            // Each ancestor is checked for a presenter, then a store, then a view model. For
            // example, if the parent matches nothing but the grandparent's TEA store implements
            // the coordinator, the second pass picks that store.
            val presenter = (parent as? BaseMoxyFragment<*>)?.presenter
                ?: (parent as? BaseMoxyDialogFlowFragment<*>)?.presenter
            if (presenter is RegistrationFormCoordinator) {
                coordinator = presenter
                break
            }
            val store = (parent as? BaseTeaFragment<*, *>)?.store
            if (store is RegistrationFormCoordinator) {
                coordinator = store
                break
            }
            val viewModel = (parent as? BaseMvvmFragment<*, *>)?.viewModel
            if (viewModel is RegistrationFormCoordinator) {
                coordinator = viewModel
                break
            }
            parentFragment = parent.parentFragment
        }
        // The arguments follow the presenter's constructor order; the spec and the coordinator are
        // the only values derived in this method.
        return RegistrationFormPresenter(
            regionProviderContract,
            registrationFormProvider,
            strings,
            phoneFormatUtils,
            router,
            spec,
            screenFactoryContract,
            authorizationProvider,
            coordinator,
            registrationProviderContract,
            attributionProviderContract,
            deviceInfoProviderContract
        )
    }
}
