/*
 * Holds the camera screen state and turns user actions into state changes and one-shot effects.
 * The initial state comes from the PhotoTypeContract and is checked by validateLayout before it is
 * used. Capture starts in takePhotoClick, which emits CapturePhoto at once or after a countdown.
 * Results come back through onImageCaptured, which passes the file to the coordinator, or through
 * onCaptureError. The timer choice is kept in timerState, outside the view state, and only
 * cycleTimer changes it.
 */
package ru.mibetec.ui.camera.camera

import com.talledor.base.mvvm.ViewModel
import java.io.File
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import ru.mibetec.base.logging.error
import ru.mibetec.base.logging.info
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.ui.camera.CameraStringIds
import ru.mibetec.ui.camera.CameraType
import ru.mibetec.ui.camera.PhotoTypeContract

class CameraViewModel(
    private val coordinator: CameraView,
    private val outputFile: File,
    private val photoType: PhotoTypeContract,
    private val strings: Strings,
) : ViewModel<CameraViewState, CameraViewModel.Effect>() {
    /**
     * Built once at construction. previewHint is resolved only for positive resource ids and is
     * null otherwise, and the camera defaults to BACK when no preferred camera is set.
     */
    private val initialState = CameraViewState(
        previewHint = photoType.previewHint.let {
            // Hint could be absent
            if (it > 0) strings.getString(it) else null
        },
        cameraType = photoType.preferredCamera ?: CameraType.BACK,
        captureButton = CameraViewState.CaptureButton(false, true),
        mask = if (photoType.isMaskEnabled) {
            CameraViewState.Mask(
                photoType.previewMaskBackground,
                photoType.previewMaskForeground,
                photoType.maskPaddingSidePercent,
                photoType.maskPaddingTopPercent,
            )
        } else null,
        maskRotationDegrees = 0,
        timerButton = CameraViewState.TimerButton.TimerButtonOff,
        isFlashAvailable = false,
        isFlashEnabled = false,
        flashButtonTitle = strings.getString(CameraStringIds.camera_flash_off),
        canSwitchCamera = !photoType.isCameraLockedToPreferred,
        switchCameraButtonTitle = strings.getString(CameraStringIds.camera_switch),
        isGalleryButtonEnabled = photoType.isGalleryAllowed,
        galleryButtonTitle = strings.getString(CameraStringIds.camera_gallery_button_title),
        buttonRotationDegrees = 0,
    )
    /**
     * Read only when takePhotoClick starts. A countdown that is already running keeps the seconds
     * it began with.
     */
    var timerState: TimerState = TimerState.OFF
        private set

    override fun createInitialState() = initialState.also { validateLayout() }

    fun validateLayout() {
        // Throws whenever the photo type allows the gallery and does not lock the camera. For
        // example, isGalleryAllowed true with isCameraLockedToPreferred false makes
        // createInitialState fail.
        if (initialState.isGalleryButtonEnabled && initialState.canSwitchCamera) {
            // Gallery button and selfie button overlaps, but we can solve
            // this issue only with new design
            throw IllegalStateException("Camera switch and gallery buttons overlap each other. We need new design.")
        }
    }

    fun selectCamera(cameraType: CameraType) {
        state = state.copy(cameraType = cameraType.other(), canSwitchCamera = false)
    }

    fun toggleCamera() {
        val newType = if (state.cameraType == CameraType.BACK) CameraType.SELFIE else CameraType.BACK
        state = state.copy(cameraType = newType)
    }

    fun toggleLock() {

        // Flips the flash flag and sets the matching on or off title in the same state update.
        val newIsFlashStatus = !state.isFlashEnabled
        state = state.copy(
            isFlashEnabled = newIsFlashStatus,
            flashButtonTitle = if (newIsFlashStatus) strings.getString(CameraStringIds.camera_flash_on)
            else strings.getString(CameraStringIds.camera_flash_off)
        )
    }

    fun close() {
        sendEffect(Effect.Close)
    }

    fun onCaptureError(e: Throwable) {
        // Puts the capture button back to its initial value and only logs. The user message is
        // sent separately by showErrorMessage.
        state = state.copy(captureButton = CameraViewState.CaptureButton(false, true))
        error(e) { "Image capture failed" }
    }

    fun showErrorMessage() {
        sendEffect(Effect.ShowErrorMessage(strings.getString(CameraStringIds.camera_image_capture_error_text)))
    }

    fun onImageCaptured(imageFile: File) {
        info { "Image captured: $imageFile" }
        // Once the button is reset, the file is handed to the coordinator that the presentation
        // module found.
        state = state.copy(captureButton = CameraViewState.CaptureButton(false, true))
        coordinator.showPhoto(imageFile)
    }

    fun setInProgress(isInProgress: Boolean) {
        state = state.copy(isFlashAvailable = isInProgress)
    }

    fun setRotation(rotationDegrees: Int) {
        // Only 90 degrees turns the mask to 180. Any other value, 270 included, leaves it at 0,
        // while the buttons take the raw angle.
        state = state.copy(
            maskRotationDegrees = if (rotationDegrees == 90) 180 else 0,
            buttonRotationDegrees = rotationDegrees
        )
    }

    fun takePhotoClick() {
        if (timerState.sec > 0) {
            state = state.copy(captureButton = CameraViewState.CaptureButton(true, false), currentTimerText = null)
            // With ON_3 the flow emits 3, 2 and 1, each followed by a one-second delay, so
            // CapturePhoto is sent about three seconds after the click. The flow is launched in
            // this view model's own scope.
            flow {
                for (i in timerState.sec downTo 1) {
                    emit(i)
                    delay(1000)
                }
            }.onEach { timeLeftSeconds ->
                state = state.copy(currentTimerText = "$timeLeftSeconds")
            }
                .onCompletion {
                    state = state.copy(currentTimerText = null)
                    sendEffect(Effect.CapturePhoto(outputFile))
                }
                .launchIn(this)
        } else {
            state = state.copy(captureButton = CameraViewState.CaptureButton(true, false))
            sendEffect(Effect.CapturePhoto(outputFile))
        }
    }

    fun cycleTimer() {
        val values = TimerState.values()
        // Moves to the next constant in declaration order and wraps past the last. OFF goes to
        // ON_3, ON_3 to ON_10, and ON_10 back to OFF.
        val index = values.indexOf(timerState) + 1
        timerState = values.getOrElse(index) { values.first() }
        state = state.copy(
            timerButton = if (timerState == TimerState.OFF) {
                CameraViewState.TimerButton.TimerButtonOff
            } else {
                CameraViewState.TimerButton.TimerButtonText("${timerState.sec}s")
            }
        )
    }

    enum class TimerState(val sec: Int) { OFF(0), ON_3(3), ON_10(10) }

    /**
     * CapturePhoto always carries the outputFile given to the constructor, with or without a
     * timer.
     */
    sealed interface Effect {
        object Close : Effect
        data class ShowErrorMessage(val text: String) : Effect
        data class CapturePhoto(val outputFile: File) : Effect
    }
}
