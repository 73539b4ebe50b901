/*
 * Holds the immutable state that the camera screen renders: capture, timer, flash, camera-switch
 * and gallery controls, an optional framing mask, and the rotation applied to the mask and the
 * buttons.
 */
package ru.mibetec.ui.camera.camera

import ru.mibetec.ui.camera.CameraType

data class CameraViewState(
    val cameraType: CameraType,
    val captureButton: CaptureButton,

    val mask: Mask? = null,
    val maskRotationDegrees: Int = 0,
    val previewHint: String? = null,

    val timerButton: TimerButton,
    val currentTimerText: String? = null,
    val isFlashAvailable: Boolean = false,
    val isFlashEnabled: Boolean = false,
    val flashButtonTitle: String,

    val canSwitchCamera: Boolean = true,
    val switchCameraButtonTitle: String,

    val isGalleryButtonEnabled: Boolean = false,
    val galleryButtonTitle: String,

    val buttonRotationDegrees: Int = 0,
) {

    data class CaptureButton(
        val forceSelected: Boolean,
        val isEnabled: Boolean,
    )

    sealed class TimerButton {
        object TimerButtonOff : TimerButton()
        class TimerButtonText(val text: String) : TimerButton()
    }

    /**
     * background and foreground are drawable resource ids that CameraMaskView passes to
     * painterResource; the two paddings are percentages of the canvas width and height.
     */
    data class Mask(
        val background: Int,
        val foreground: Int,
        val paddingSidePercent: Int,
        val paddingTopPercent: Int,
    )
}
