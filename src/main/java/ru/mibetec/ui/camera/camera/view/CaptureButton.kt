/*
 * Draws the camera capture button as an image that switches to the pressed drawable while the user
 * holds it or when the state forces it selected. Taps reach onClick only while state.isEnabled is
 * true.
 */
package ru.mibetec.ui.camera.camera.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

import ru.mibetec.ui.camera.CameraDrawableIds
import ru.mibetec.ui.camera.camera.CameraViewState

@Composable
fun CaptureButton(
    state: CameraViewState.CaptureButton,
    onClick: () -> Unit,
    modifier: Modifier
) {
    // The same interaction source feeds both the click modifier and the pressed read, so holding
    // the image recomposes it with the pressed drawable.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed = interactionSource.collectIsPressedAsState().value
    val icon = painterResource(
        if (isPressed || state.forceSelected) CameraDrawableIds.captureButtonPressed
        else CameraDrawableIds.captureButton
    )
    Image(
        painter = icon,
        modifier = modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            enabled = state.isEnabled
        ) { onClick() },
        contentDescription = null
    )
}
