/*
 * Builds the credentials view model inside a block passed to ViewModelRegistry.get, which is keyed
 * by the fragment's uniqueId. The block searches the fragment's ancestors for a host that
 * implements CameraCredentialsView. It then passes that host to the view model as the coordinator,
 * together with the fragment's title.
 */
package ru.mibetec.ui.camera.credentials

import androidx.fragment.app.Fragment

import ru.mibetec.base.di.RouterResolver
import ru.mibetec.base.logging.Log2
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BaseMoxyDialogFlowFragment
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.ui.base.BaseMvvmFragment
import ru.mibetec.base.ui.base.BaseTeaFragment

import viewmodel.ViewModelRegistry

class CameraCredentialsPresentationModule : RouterResolver() {

    fun viewModel(
        fragment: CameraCredentialsFragment,
        strings: Strings
    ): CameraCredentialsViewModel = ViewModelRegistry.get(fragment.uniqueId) {
        var parent: Fragment? = fragment.parentFragment
        Log2.log("FindCoordinator") { parent?.javaClass?.name ?: "undefined" }

        // Walks up the parent fragments until one of them exposes the coordinator
        var foundCoordinator: CameraCredentialsView? = null
        // Each ancestor is checked in this order: Moxy presenter (plain or dialog-flow), then TEA
        // store, then MVVM view model, and the nearest match wins. For example, if the direct
        // parent matches nothing and the grandparent's presenter implements the interface, that
        // presenter is used.
        while (true) {
            // The loop ends once the top-level fragment has been checked, because its
            // parentFragment is null.
            val current = parent ?: break

            val presenter = (current as? BaseMoxyFragment<*>)?.presenter
                ?: (current as? BaseMoxyDialogFlowFragment<*>)?.presenter
            if (presenter is CameraCredentialsView) {
                foundCoordinator = presenter
                break
            }

            val store = (current as? BaseTeaFragment<*, *>)?.store
            if (store is CameraCredentialsView) {
                foundCoordinator = store
                break
            }

            val viewModel = (current as? BaseMvvmFragment<*, *>)?.viewModel
            if (viewModel is CameraCredentialsView) {
                foundCoordinator = viewModel
                break
            }

            parent = current.parentFragment
        }

        // No match anywhere up the chain is an error, and this includes a fragment with no parent
        // at all.
        val parentCoordinator = foundCoordinator
            ?: throw IllegalStateException(
                "Fragment ${fragment::class.java.simpleName} has no parent coordinator"
            )

        CameraCredentialsViewModel(parentCoordinator, fragment.title, strings)
    }
}
