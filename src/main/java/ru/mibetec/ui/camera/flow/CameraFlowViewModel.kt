/*
 * Drives navigation inside the camera flow through the fragment's inner router by implementing the
 * camera, result-preview and credentials view callbacks. On first attach, the root screen is built
 * from the file path and photo type. A captured file moves forward to a screen for that file,
 * while skip and retake step back one screen. Confirm either opens the credentials screen, for
 * check-in photos with credentials enabled in the config, or ends the flow. Ending is never done
 * here directly; an ExitWithResult effect is sent to the fragment, which closes the activity.
 */
package ru.mibetec.ui.camera.flow

import com.github.terrakok.cicerone.Router
import com.talledor.base.mvvm.ViewModel
import java.io.File
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.ui.camera.PhotoType
import ru.mibetec.ui.camera.PhotoTypeContract
import ru.mibetec.ui.camera.CameraPhotoLoader
import ru.mibetec.ui.camera.camera.CameraView
import ru.mibetec.ui.camera.credentials.CameraCredentialsView
import ru.mibetec.ui.camera.result_preview.CameraResultPreviewView

class CameraFlowViewModel(
    private val innerRouter: Router,
    private val screenFactory: CameraPhotoLoader,
    private val appConfigProvider: AppConfigRepository,
    private val title: String?,
    private val filePath: String,
    private val photoType: PhotoTypeContract
) : ViewModel<CameraFlowHolder, CameraFlowViewModel.Effect>(),
    CameraView,
    CameraResultPreviewView,
    CameraCredentialsView {

    sealed interface Effect {
        /**
         * Both fields default to null for the exit from onConfirm, which carries no credentials.
         */
        data class ExitWithResult(
            val fullName: String? = null,
            val position: String? = null
        ) : Effect
    }

    private val initialState = CameraFlowHolder.INSTANCE

    override fun onFirstAttach() {
        // replaceScreen puts this screen in place of the current one rather than adding a
        // back-stack entry.
        innerRouter.replaceScreen(screenFactory.photoFromPathWithType(filePath, photoType))
    }

    override fun createInitialState(): CameraFlowHolder = initialState

    override fun showPhoto(imageFile: File) {
        innerRouter.navigateTo(screenFactory.photoFromFileWithType(imageFile, photoType))
    }

    override fun onSkip() {
        // Skip and retake both pop a single screen off the inner router.
        innerRouter.exit()
    }

    override fun onRetake() {
        innerRouter.exit()
    }

    override fun showCredentials(fullName: String, position: String) {
        // A name and position from the credentials screen end the flow with both values in the
        // result.
        sendEffect(Effect.ExitWithResult(fullName, position))
    }

    override fun onConfirm() {

        // Both conditions must hold. A check-in photo with credentials disabled in the client
        // config exits with an empty result, the same as any other photo type.
        if (photoType == PhotoType.CHECKIN && appConfigProvider.clientAppConfigStore.isCheckinCredentialsEnabled) {
            innerRouter.navigateTo(screenFactory.photoFromPath(title))
        } else {
            sendEffect(Effect.ExitWithResult())
        }
    }

}
