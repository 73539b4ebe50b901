/*
 * Builds the CameraViewModel for a CameraFragment and finds, among the fragment's ancestors, the
 * CameraView that receives its results. The search starts at the direct parent and climbs one
 * parentFragment at a time. On each level it checks a Moxy presenter first, then a TEA store, then
 * an MVVM view model. The first object that implements CameraView becomes the coordinator, so the
 * nearest matching ancestor wins. That coordinator, with the fragment's output file and photo
 * type, is passed into the new view model.
 */
package ru.mibetec.ui.camera.camera

import ru.mibetec.base.di.RouterResolver
import ru.mibetec.base.logging.debug
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BaseMoxyDialogFlowFragment
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.ui.base.BaseMvvmFragment
import ru.mibetec.base.ui.base.BaseTeaFragment
import viewmodel.ViewModelRegistry

internal class CameraPresentationModule : RouterResolver() {

    fun createViewModel(fragment: CameraFragment, strings: Strings): CameraViewModel {
        // The view model is built inside the lambda passed to ViewModelRegistry.get under the
        // fragment's uniqueId, and the ancestor search runs within that lambda.
        return ViewModelRegistry.get(fragment.uniqueId) {
            // Depending on how CameraFragment was opened (parent fragment type),
            // the coordinator can come from a presenter, a store or a view model
            var parentFragment = fragment.parentFragment
            debug("FindCoordinator") { parentFragment?.javaClass?.name ?: "undefined" }
            var parentCoordinator: CameraView? = null
            while (parentFragment != null) {
                val presenter = (parentFragment as? BaseMoxyFragment<*>)?.presenter
                    ?: (parentFragment as? BaseMoxyDialogFlowFragment<*>)?.presenter
                if (presenter is CameraView) {
                    parentCoordinator = presenter
                    break
                }
                val store = (parentFragment as? BaseTeaFragment<*, *>)?.store
                if (store is CameraView) {
                    parentCoordinator = store
                    break
                }
                val viewModel = (parentFragment as? BaseMvvmFragment<*, *>)?.viewModel
                if (viewModel is CameraView) {
                    parentCoordinator = viewModel
                    break
                }
                parentFragment = parentFragment.parentFragment
            }
            // If no ancestor up to the root yields a CameraView, error throws an
            // IllegalStateException that names the fragment class.
            CameraViewModel(
                coordinator = parentCoordinator
                    ?: error("Fragment ${fragment.javaClass.simpleName} has no parent coordinator"),
                outputFile = fragment.outputFile,
                photoType = fragment.photoType,
                strings = strings,
            )
        }
    }
}
