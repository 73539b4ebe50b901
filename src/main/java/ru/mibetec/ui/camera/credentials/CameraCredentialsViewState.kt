/*
 * Immutable strings that fill the credentials form; only the title may be null.
 */
package ru.mibetec.ui.camera.credentials

data class CameraCredentialsViewState(
    val title: String?,
    val fullNameHint: String,
    val fullNameText: String,
    val positionHint: String,
    val positionText: String,
    val buttonText: String,
)
