/*
 * A Cicerone screen that creates the fragment through CameraWrapperFragment.create with its stored
 * photo type and callback, ignoring the FragmentFactory it receives.
 */
package com.zenberel.delivery.ui.camera.wrapper

import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen
import ru.mibetec.ui.camera.PhotoTypeContract
import java.io.File

class CameraWrapperScreen(
    private val photoType: PhotoTypeContract,
    private val onPhotoSelected: (file: File) -> Unit
) : FragmentScreen {

    override fun createFragment(factory: FragmentFactory): CameraWrapperFragment =
        CameraWrapperFragment.create(photoType, onPhotoSelected)
}
