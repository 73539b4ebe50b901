package com.zenberel.delivery.ui.profile.settings.editsections.root

import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen as d_2
import com.zenberel.delivery.ui.profile.settings.editsections.EditableSection

class EditSectionsRootScreen(
    private val section: EditableSection
) : d_2 {
    /**
     * The factory argument is ignored, and the fragment depends only on section.
     */
    override fun createFragment(factory: FragmentFactory): EditSectionsRootFragment =
        EditSectionsRootFragment.newInstance(section)
}
