/*
 * Lays out the camera screen as a preview box that fills the spare height above a row of controls.
 * Every value is read from CameraViewState, and each tap goes out through a callback.
 * CameraPreviewView reports the ready preview surface and turns preview taps into metering points.
 * The overlays are declared in the order mask, hint, countdown, so each later one is drawn over
 * the earlier ones.
 */
package ru.mibetec.ui.camera.camera.view

import androidx.camera.core.MeteringPoint
import androidx.camera.view.PreviewView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talledor.base.ui.compose.theme.LocalDesignColors
import ru.mibetec.ui.camera.camera.CameraViewState

/**
 * The camera screen: the preview with its mask and hint, the countdown, and a bar with the timer,
 * flash, capture, camera switch and gallery controls. Controls the state disables are left out.
 */
@Composable
fun CameraLayout(
    state: CameraViewState,
    takePhotoClick: () -> Unit,
    timerClick: () -> Unit,
    flashClick: () -> Unit,
    changeCameraClick: () -> Unit,
    previewClick: (MeteringPoint) -> Unit,
    previewSurfaceReady: (PreviewView) -> Unit,
    galleryClick: () -> Unit,
) {
    val colors = LocalDesignColors.current
    Column(modifier = Modifier.fillMaxSize().background(colors.background)) {
        Box(modifier = Modifier.fillMaxWidth().weight(1f)) {
            CameraPreviewView(Modifier.fillMaxSize(), previewClick, previewSurfaceReady)
            state.mask?.let {
                // The mask is drawn in the scrim colour and turned by maskRotationDegrees. A null
                // mask draws nothing.
                CameraMaskView(Modifier.fillMaxSize().rotate(state.maskRotationDegrees.toFloat()), colors.scrim, it)
            }
            // The hint is pinned top-centre on a scrim-coloured strip, over the preview and the
            // mask.
            state.previewHint?.let {
                Text(
                    text = it,
                    color = colors.content,
                    modifier = Modifier.align(Alignment.TopCenter).background(colors.scrim).padding(16.dp)
                )
            }
            // When set, the countdown text is drawn large (64sp) in the centre, above all other
            // overlays.
            state.currentTimerText?.let {
                Text(text = it, color = colors.content, fontSize = 64.sp, modifier = Modifier.align(Alignment.Center))
            }
        }
        // A single rotation modifier is shared by the timer, flash, switch and gallery buttons so
        // they turn together. The capture button is given only its size and is not rotated.
        val buttonModifier = Modifier.rotate(state.buttonRotationDegrees.toFloat())
        Row(
            modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            TextButton(onClick = timerClick, modifier = buttonModifier) {
                when (val timer = state.timerButton) {
                    CameraViewState.TimerButton.TimerButtonOff -> ComposableSingletons.icon()
                    is CameraViewState.TimerButton.TimerButtonText -> Text(timer.text, color = colors.content)
                }
            }
            // Buttons whose flags are false are left out entirely, not disabled. SpaceEvenly then
            // spreads the remaining buttons across the row.
            if (state.isFlashAvailable) {
                TextButton(onClick = flashClick, modifier = buttonModifier) {
                    // The flash title is drawn in the accent colour while the flash is on and in
                    // the content colour otherwise.
                    Text(state.flashButtonTitle, color = if (state.isFlashEnabled) colors.accent else colors.content)
                }
            }
            // The capture button has a fixed 72dp size and draws whatever the state's
            // captureButton says.
            CaptureButton(state.captureButton, takePhotoClick, Modifier.size(72.dp))
            if (state.canSwitchCamera) {
                TextButton(onClick = changeCameraClick, modifier = buttonModifier) {
                    Text(state.switchCameraButtonTitle, color = colors.content)
                }
            }
            if (state.isGalleryButtonEnabled) {
                TextButton(onClick = galleryClick, modifier = buttonModifier) {
                    Text(state.galleryButtonTitle, color = colors.content)
                }
            }
        }
    }
}
