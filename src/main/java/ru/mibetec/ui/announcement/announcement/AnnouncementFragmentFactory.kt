/*
 * Cicerone fragment screen that ignores the passed FragmentFactory and builds a new
 * AnnouncementFragment each time.
 */
package ru.mibetec.ui.announcement.announcement

import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen

internal class AnnouncementFragmentFactory :
    FragmentScreen {
    override fun createFragment(factory: FragmentFactory): AnnouncementFragment {
        return AnnouncementFragment.create()
    }
}
