/*
 * Navigation screen that, when the router creates it, builds an EditSectionsRootFragment for the
 * stored section through newInstance and ignores the given FragmentFactory.
 */
package com.zenberel.delivery.ui.profile.settings.editsections.root

import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.zenberel.delivery.ui.profile.settings.editsections.EditableSection

class EditSectionsRootScreen(
    private val section: EditableSection
) : FragmentScreen {
    override fun createFragment(factory: FragmentFactory): EditSectionsRootFragment =
        EditSectionsRootFragment.newInstance(section)
}
