/*
 * Supplies the package verification presenter's dependencies and connects it to an ancestor that
 * acts as its listener. providePresenter walks up the parent fragments. At each level it checks,
 * in order, a Moxy fragment's or dialog-flow fragment's presenter, a TEA fragment's store and an
 * MVVM fragment's view model. The first of these that implements PackageVerificationListener
 * becomes the coordinator. CheckInFlowPresenter implements that interface and can be found this
 * way.
 */
package com.zenberel.delivery.ui.order_checkin.package_verification

import com.zenberel.delivery.ui.order_checkin.CheckInParameters
import ru.mibetec.base.di.RouterResolver
import ru.mibetec.base.logging.Log2
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BaseMoxyDialogFlowFragment
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.ui.base.BaseMvvmFragment
import ru.mibetec.base.ui.base.BaseTeaFragment
import ru.mibetec.model.package_verification.PackageVerificationProvider

class PackageVerificationPresentationModule : RouterResolver() {
    /**
     * The parameters come from the fragment's arguments bundle.
     */
    fun provideParameters(checkInTypeFragment: PackageVerificationFragment): CheckInParameters {
        return checkInTypeFragment.parameters
    }

    fun providePresenter(
        fragment: PackageVerificationFragment,
        parameters: CheckInParameters,
        strings: Strings,
        packageVerificationProvider: PackageVerificationProvider
    ): PackageVerificationPresenter {
        var parent = fragment.parentFragment
        var coordinator: PackageVerificationListener? = null
        // Logs the immediate parent's class name, or "undefined" when there is no parent.
        Log2.debug("FindCoordinator") { parent?.javaClass?.name ?: "undefined" }
        while (parent != null) {
            val mvpFragment = parent as? BaseMoxyFragment<*>
            val dialogFragment = parent as? BaseMoxyDialogFlowFragment<*>
            // A fragment matches only one of the two casts, so whichever presenter exists is
            // tested.
            val parentPresenter = mvpFragment?.presenter ?: dialogFragment?.presenter
            if (parentPresenter is PackageVerificationListener) {
                coordinator = parentPresenter
                break
            }

            val teaFragment = parent as? BaseTeaFragment<*, *>
            val store = teaFragment?.store
            if (store is PackageVerificationListener) {
                coordinator = store
                break
            }

            val mvvmFragment = parent as? BaseMvvmFragment<*, *>
            val viewModel = mvvmFragment?.viewModel
            if (viewModel is PackageVerificationListener) {
                coordinator = viewModel
                break
            }

            // Moves one level up. At the top of the hierarchy parent becomes null and the loop
            // ends.
            parent = parent.parentFragment
        }
        // With no listener anywhere up the chain, creation fails instead of building a presenter
        // with no coordinator.
        if (coordinator == null) {
            throw IllegalStateException("Fragment ${fragment::class.java.simpleName} has no parent coordinator")
        }
        return PackageVerificationPresenter(
            parameters,
            strings,
            packageVerificationProvider,
            coordinator
        )
    }
}
