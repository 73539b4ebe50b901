/*
 * Cicerone navigation screen that builds a GalviVexFragment via newInstance and does not use the
 * supplied factory.
 */
package ru.mibetec.ui.courier.statistics.view

import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen

class GalviVexScreen : FragmentScreen {
    override fun createFragment(factory: FragmentFactory): GalviVexFragment =
        GalviVexFragment.newInstance()
}
