/*
 * Builds the CameraWrapperPresenter from the fragment's photo type and from get2() cast to (File)
 * -> Unit, together with the router.
 */
package com.zenberel.delivery.ui.camera.wrapper

import com.github.terrakok.cicerone.Router
import ru.mibetec.base.di.RouterResolver
import java.io.File

class CameraWrapperModule : RouterResolver() {

    fun providePresenter(
        fragment: CameraWrapperFragment,
        router: Router
    ) = CameraWrapperPresenter(
        photoType = fragment.photoType,
        onImageSelected = fragment.get2() as (File) -> Unit,
        router = router
    )
}
