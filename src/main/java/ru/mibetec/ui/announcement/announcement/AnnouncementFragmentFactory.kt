package ru.mibetec.ui.announcement.announcement

import androidx.fragment.app.FragmentFactory

internal class AnnouncementFragmentFactory :
    b5.d_2 {
    /**
     * Ignores the given FragmentFactory and always returns a new instance.
     */
    override fun a(factory: FragmentFactory): AnnouncementFragment {
        return AnnouncementFragment.create()
    }
}
