/*
 * Cicerone screen that builds a new CameraCredentialsFragment carrying the given title when it is
 * navigated to.
 */
package ru.mibetec.ui.camera.credentials

import androidx.fragment.app.FragmentFactory

import com.github.terrakok.cicerone.androidx.FragmentScreen

class CameraCredentialsScreen(private val title: String?) : FragmentScreen {
    override fun createFragment(factory: FragmentFactory) =
        CameraCredentialsFragment.newInstance(title)
}
