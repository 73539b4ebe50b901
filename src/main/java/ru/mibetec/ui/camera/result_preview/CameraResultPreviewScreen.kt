/*
 * Navigation screen that creates the preview fragment for the given file and photo type through
 * newInstance. The passed FragmentFactory is not used.
 */
package ru.mibetec.ui.camera.result_preview

import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen
import java.io.File
import ru.mibetec.ui.camera.PhotoTypeContract

class CameraResultPreviewScreen(
    private val imageFile: File,
    private val photoType: PhotoTypeContract
) : FragmentScreen {
    override fun createFragment(factory: FragmentFactory): CameraResultPreviewFragment {
        return CameraResultPreviewFragment.newInstance(imageFile, photoType)
    }
}
