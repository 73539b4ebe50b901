/*
 * Immutable screen state: the photo file, button labels and an optional hint.
 */
package ru.mibetec.ui.camera.result_preview

import java.io.File

data class CameraResultPreviewViewState(
    val imageFile: File,
    val okText: String,
    val cancelText: String,
    val hint: String?
)
