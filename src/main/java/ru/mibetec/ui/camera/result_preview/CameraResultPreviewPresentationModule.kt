/*
 * Gets the preview view model from ViewModelRegistry under the fragment's unique id. To build one,
 * it walks up the fragment's parent chain until it finds a host whose presenter, store or view
 * model implements CameraResultPreviewView. That host becomes the coordinator that receives
 * confirm and retake.
 */
package ru.mibetec.ui.camera.result_preview

import androidx.fragment.app.Fragment
import ru.mibetec.base.di.RouterResolver
import ru.mibetec.base.logging.Log2
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BaseMoxyDialogFlowFragment
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.ui.base.BaseMvvmFragment
import ru.mibetec.base.ui.base.BaseTeaFragment
import viewmodel.ViewModelRegistry

class CameraResultPreviewPresentationModule : RouterResolver() {

    fun provideViewModel(
        fragment: CameraResultPreviewFragment,
        strings: Strings,
    ): CameraResultPreviewViewModel {
        return ViewModelRegistry.get(fragment.uniqueId) {
            var parent: Fragment? = fragment.parentFragment
            Log2.debug("FindCoordinator") { parent?.javaClass?.name ?: "undefined" }
            // Walk up the parent fragments until one of them exposes the coordinator
            var coordinator: CameraResultPreviewView? = null
            // The nearest ancestor wins. For each parent, the checks run in order: a Moxy or
            // dialog-flow presenter, then a TEA store, then an MVVM view model.
            while (parent != null) {
                var candidate: Any? = (parent as? BaseMoxyFragment<*>)?.presenter
                    ?: (parent as? BaseMoxyDialogFlowFragment<*>)?.presenter
                if (candidate != null && candidate is CameraResultPreviewView) {
                    coordinator = candidate
                    break
                }
                candidate = (parent as? BaseTeaFragment<*, *>)?.store
                if (candidate != null && candidate is CameraResultPreviewView) {
                    coordinator = candidate
                    break
                }
                candidate = (parent as? BaseMvvmFragment<*, *>)?.viewModel
                if (candidate != null && candidate is CameraResultPreviewView) {
                    coordinator = candidate
                    break
                }
                // The loop ends when the root is passed with no match, which leaves coordinator
                // null.
                parent = parent.parentFragment
            }
            // Throws IllegalStateException if no ancestor qualifies, so this fragment must be
            // nested inside such a host.
            checkNotNull(coordinator) { "Fragment ${fragment.javaClass.simpleName} has no parent coordinator" }
            // Reading imageFile and photoType here triggers their lazy parsing of the fragment
            // arguments.
            CameraResultPreviewViewModel(
                coordinator,
                fragment.imageFile,
                fragment.photoType,
                strings
            )
        }
    }
}
