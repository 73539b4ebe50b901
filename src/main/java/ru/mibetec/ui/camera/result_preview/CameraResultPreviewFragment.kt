/*
 * Shows a captured photo in a Compose screen so the user can confirm it or retake it. newInstance
 * stores the file as a file Uri and the photo type as a Serializable in the arguments. The lazy
 * properties read them back on first access, so they need the arguments to be set first. The
 * screen collects the view model's state stream and sends the confirm and retake callbacks to
 * okClick and cancelClick.
 */
package ru.mibetec.ui.camera.result_preview

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.core.net.toFile
import com.talledor.base.ui.compose.theme.DesignColors
import com.talledor.base.ui.compose.theme.LocalDesignColors
import designsystem.DdsColors
import java.io.File
import ru.mibetec.base.ui.base.BaseMvvmFragment
import ru.mibetec.ui.camera.PhotoTypeContract
import ru.mibetec.ui.camera.result_preview.view.CameraResultsPreviewLayout

class CameraResultPreviewFragment : BaseMvvmFragment<CameraResultPreviewViewModel, CameraResultPreviewViewModel.Coordinator>() {

    /**
     * The stored Uri comes from Uri.fromFile, so toFile gets the file scheme it requires. The !!
     * throws if the argument is missing.
     */
    val imageFile: File by lazy { requireArguments().getParcelable<Uri>(IMAGE_URI)!!.toFile() }

    val photoType: PhotoTypeContract by lazy {
        // The cast throws if the argument is absent or is not a PhotoTypeContract.
        requireArguments().getSerializable(PHOTO_TYPE) as PhotoTypeContract
    }

    companion object {
        private const val IMAGE_URI = "imageUri"
        private const val PHOTO_TYPE = "photoType"

        fun newInstance(imageFile: File, photoType: PhotoTypeContract): CameraResultPreviewFragment =
            CameraResultPreviewFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(IMAGE_URI, Uri.fromFile(imageFile))
                    putSerializable(PHOTO_TYPE, photoType)
                }
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): ComposeView {
        return createComposeView {
            // remember builds the palette once and keeps it across recompositions.
            val colorPalette = remember { DesignColors(true, DdsColors.getDefaultPalette()) }
            CompositionLocalProvider(LocalDesignColors provides colorPalette) {
                // Each new state from the view model triggers a recomposition of the layout.
                val viewState: CameraResultPreviewViewState by viewModel.viewStates().collectAsState()
                CameraResultsPreviewLayout(
                    viewState = viewState,
                    onConfirm = viewModel::okClick,
                    onRetake = viewModel::cancelClick
                )
            }
        }
    }

    /**
     * Effects are ignored, because the view model forwards clicks straight to its coordinator.
     */
    override fun handleEffect(eff: CameraResultPreviewViewModel.Coordinator) {}
}
