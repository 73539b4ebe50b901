/*
 * Shows a captured image file for confirmation. The file is decoded into a bitmap during
 * composition and drawn scaled to fit the space above a two-button row, with the optional hint
 * laid over its top. Retake and confirm only report the tap; nothing here keeps or deletes the
 * file.
 */
package ru.mibetec.ui.camera.result_preview.view

import android.graphics.BitmapFactory
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.talledor.base.ui.compose.theme.LocalDesignColors
import ru.mibetec.ui.camera.result_preview.CameraResultPreviewViewState

/**
 * The photo just taken, its confirmation hint, and the retake and confirm buttons.
 */
@Composable
fun CameraResultsPreviewLayout(
    viewState: CameraResultPreviewViewState,
    onConfirm: () -> Unit,
    onRetake: () -> Unit,
) {
    val colors = LocalDesignColors.current
    // Decoded again only for another file; an unreadable file shows no picture.
    val bitmap = remember(viewState.imageFile) { BitmapFactory.decodeFile(viewState.imageFile.absolutePath) }
    Column(modifier = Modifier.fillMaxSize().background(colors.background)) {
        Box(modifier = Modifier.fillMaxWidth().weight(1f)) {
            if (bitmap != null) {
                // ContentScale.Fit keeps the whole photo visible at its own aspect ratio, leaving
                // empty bands where the shapes differ.
                Image(
                    bitmap = bitmap.asImageBitmap(),
                    contentDescription = null,
                    contentScale = ContentScale.Fit,
                    modifier = Modifier.fillMaxSize()
                )
            }
            // The hint sits top-centre on a scrim strip over the image. A null hint shows nothing.
            viewState.hint?.let {
                Text(
                    text = it,
                    color = colors.content,
                    modifier = Modifier.align(Alignment.TopCenter).background(colors.scrim).padding(16.dp)
                )
            }
        }
        // SpaceBetween pushes retake to the left edge and confirm to the right.
        Row(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            TextButton(onClick = onRetake) {
                Text(viewState.cancelText, color = colors.content)
            }
            TextButton(onClick = onConfirm) {
                // Confirm is drawn in the accent colour, retake in the content colour.
                Text(viewState.okText, color = colors.accent)
            }
        }
    }
}
