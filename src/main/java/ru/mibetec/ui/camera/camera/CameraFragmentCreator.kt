/*
 * Navigation screen that creates a CameraFragment carrying the output file path and photo type,
 * without using the supplied FragmentFactory.
 */
package ru.mibetec.ui.camera.camera

import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen
import ru.mibetec.ui.camera.PhotoTypeContract

class CameraFragmentCreator(
    private val outputFilePath: String,
    private val photoType: PhotoTypeContract
) : FragmentScreen {
    override fun createFragment(factory: FragmentFactory): CameraFragment {
        return CameraFragment.newInstance(outputFilePath, photoType)
    }
}
