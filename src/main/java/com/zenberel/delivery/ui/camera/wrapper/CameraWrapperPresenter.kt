package com.zenberel.delivery.ui.camera.wrapper

import com.github.terrakok.cicerone.Router
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.ui.camera.PhotoTypeContract
import java.io.File

/**
 * Opens the camera once for [photoType], hands the taken image to [onImageSelected] and leaves the
 * screen; Back leaves it without an image.
 */
class CameraWrapperPresenter(
    private val photoType: PhotoTypeContract,
    private val onImageSelected: (File) -> Unit,
    private val router: Router
) : BaseMoxyPresenter<CameraWrapperView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.openCamera(photoType)
    }

    fun onImageSelected(image: File) {
        onImageSelected.invoke(image)
        router.exit()
    }

    fun onBackPressed() {
        router.exit()
    }
}
