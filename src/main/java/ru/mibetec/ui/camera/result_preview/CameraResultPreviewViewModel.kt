/*
 * Builds a fixed preview state from string resources and forwards the two button clicks to the
 * coordinator found by the presentation module.
 */
package ru.mibetec.ui.camera.result_preview

import com.talledor.base.mvvm.ViewModel
import java.io.File
import ru.mibetec.ui.camera.CameraStringIds
import ru.mibetec.ui.camera.PhotoTypeContract
import ru.mibetec.base.resource.strings.Strings

class CameraResultPreviewViewModel(
    private val coordinator: CameraResultPreviewView,
    private val imageFile: File,
    private val photoType: PhotoTypeContract,
    private val strings: Strings
) : ViewModel<CameraResultPreviewViewState, CameraResultPreviewViewModel.Coordinator>() {

    interface Coordinator

    private val initialState: CameraResultPreviewViewState

    override fun createInitialState() = initialState

    init {
        // Labels are resolved once here, so the state never changes after construction.
        val okText = strings.getString(CameraStringIds.OK_TEXT)
        val cancelText = strings.getString(CameraStringIds.CANCEL_TEXT)
        // A hint id of zero or below yields a null hint. For example, confirmationHint = 0 gives
        // hint = null, and 5 gives the string for id 5.
        val hintText = photoType.confirmationHint
            .takeIf { it > 0 }
            ?.let { strings.getString(photoType.confirmationHint) }
        initialState = CameraResultPreviewViewState(imageFile, okText, cancelText, hintText)
    }

    fun okClick() {
        coordinator.onConfirm()
    }

    fun cancelClick() {
        coordinator.onRetake()
    }
}
