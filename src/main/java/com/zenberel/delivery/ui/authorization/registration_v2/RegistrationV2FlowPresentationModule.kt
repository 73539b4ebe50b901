/*
 * Builds the RegistrationV2FlowPresenter for a flow fragment by combining injected dependencies
 * with values read from the fragment itself: its own Cicerone router and its verification spec.
 * Before building, it walks up the fragment's parent chain to find a RegistrationV2FlowCoordinator
 * exposed by an ancestor's presenter, store or view model, and passes that coordinator to the
 * presenter. If no ancestor offers one, construction fails, so the flow fragment must sit inside a
 * host whose state holder implements the coordinator.
 */
package com.zenberel.delivery.ui.authorization.registration_v2

import com.github.terrakok.cicerone.Router
import androidx.fragment.app.Fragment
import com.zenberel.delivery.model.AuthorizationProvider
import com.zenberel.delivery.model.registration.RegistrationProvider2
import com.zenberel.delivery.model.registration.form.RegistrationFormManager
import app.phone.di.PhoneFormatProvider
import ru.mibetec.base.di.RouterResolver
import ru.mibetec.base.logging.Log2
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BaseMoxyDialogFlowFragment
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.ui.base.BaseMvvmFragment
import ru.mibetec.base.ui.base.BaseTeaFragment
import ru.mibetec.model.attribution.AttributionRepository
import ru.mibetec.model.deviceconfiguration.info.DeviceConfigurationInfo

class RegistrationV2FlowPresentationModule : RouterResolver() {

    /**
     * The fragment must already be added to a parent, because both the coordinator search and
     * fragment.verificationSpec read state from it. The phone format provider is reduced to its
     * utils before it reaches the presenter.
     */
    fun registrationV2FlowPresenter(
        fragment: RegistrationV2FlowFragment,
        registrationFormProvider: RegistrationFormManager,
        router: Router,
        screenFactoryContract: RegistrationV2FormSource,
        phoneFormatProvider: PhoneFormatProvider,
        strings: Strings,
        registrationProviderContract: RegistrationProvider2,
        attributionProviderContract: AttributionRepository,
        authorizationProvider: AuthorizationProvider,
        deviceInfoProviderContract: DeviceConfigurationInfo
    ): RegistrationV2FlowPresenter {
        val parentCoordinator = findParentCoordinator(fragment)
        // Two routers reach the presenter: the flow fragment's own cicerone router as the first
        // argument and the injected router as the fifth.
        return RegistrationV2FlowPresenter(
            fragment.cicerone.router as Router,
            registrationFormProvider,
            authorizationProvider,
            phoneFormatProvider.getUtils(),
            router,
            fragment.verificationSpec,
            screenFactoryContract,
            strings,
            parentCoordinator,
            registrationProviderContract,
            attributionProviderContract,
            deviceInfoProviderContract,
        )
    }

    /**
     * Ищет среди родительских фрагментов координатор.
     */
    private fun findParentCoordinator(fragment: RegistrationV2FlowFragment): RegistrationV2FlowCoordinator {
        // The search starts at the direct parent, not at the fragment itself. A fragment with no
        // parent gets null here and goes straight to the error below.
        var coordinatorFragment: Fragment? = fragment.parentFragment
        Log2.debug("FindCoordinator") { coordinatorFragment?.javaClass?.name ?: "undefined" }
        while (coordinatorFragment != null) {
            // Each supported base type exposes its state holder in its own way: Moxy fragments and
            // Moxy dialog flow fragments through presenter, TEA fragments through store, and MVVM
            // fragments through viewModel. The first holder that implements the coordinator
            // interface is chosen.
            val candidate = ((coordinatorFragment as? BaseMoxyFragment<*>)?.presenter
                ?: (coordinatorFragment as? BaseMoxyDialogFlowFragment<*>)?.presenter) as? RegistrationV2FlowCoordinator
                ?: (coordinatorFragment as? BaseTeaFragment<*, *>)?.store as? RegistrationV2FlowCoordinator
                ?: (coordinatorFragment as? BaseMvvmFragment<*, *>)?.viewModel as? RegistrationV2FlowCoordinator

            if (candidate != null) {
                return candidate
            }
            // With no match at this level, the search climbs one level, so the nearest matching
            // ancestor is the one returned.
            coordinatorFragment = coordinatorFragment.parentFragment
        }

        // This is reached only after the search has passed the top of the chain without a match,
        // and it throws IllegalStateException naming the fragment class.
        error("Fragment ${fragment.javaClass.simpleName} has no parent coordinator")
    }
}
