/*
 * Maps CameraPhotoLoader requests to camera screens: a credentials screen for an output directory,
 * a capture screen for a target file path and photo type, and a preview for a file that has
 * already been taken.
 */
package com.zenberel.delivery.navigation

import java.io.File
import ru.mibetec.ui.camera.CameraPhotoLoader
import ru.mibetec.ui.camera.PhotoTypeContract
import ru.mibetec.ui.camera.camera.CameraFragmentCreator
import ru.mibetec.ui.camera.credentials.CameraCredentialsScreen
import ru.mibetec.ui.camera.result_preview.CameraResultPreviewScreen

class CameraScreenFactory : CameraPhotoLoader {

    /**
     * outputDirectory may be null and is forwarded as is.
     */
    override fun photoFromPath(outputDirectory: String?): CameraCredentialsScreen =
        CameraCredentialsScreen(outputDirectory)

    override fun photoFromPathWithType(
        outputFilePath: String,
        photoType: PhotoTypeContract
    ): CameraFragmentCreator =
       CameraFragmentCreator(outputFilePath, photoType)

    override fun photoFromFileWithType(
        imageFile: File,
        photoType: PhotoTypeContract
    ): CameraResultPreviewScreen =
        CameraResultPreviewScreen(imageFile, photoType)
}
