/*
 * Opens a screen for editing one profile settings section: the companion copies a
 * ProfileSettingsSection into a serializable EditableSection inside the launch intent, and
 * onCreate reads it back and hosts an EditSectionsFlowFragment built from it. An intent without
 * that extra makes onCreate throw.
 */
package com.zenberel.delivery.ui.profile.settings.editsections

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.zenberel.delivery.model.profile_settings.structure.ProfileSettingsSection
import com.zenberel.delivery.ui.profile.settings.editsections.flow.EditSectionsFlowFragment
import app.res.ResourceIds
import res.ResourceLayouts
import ru.mibetec.base.ui.base.ScreenAnimation
import app.screens.base.BaseActivity

class EditSectionsActivity : BaseActivity() {

    override val containerId: Int get() = ResourceIds.fragmentContainer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ResourceLayouts.activityEditSections)

        // This runs only on a fresh start, because after recreation the fragment manager restores
        // the existing fragment itself.
        if (savedInstanceState == null) {
            // A missing or wrongly typed extra becomes null here and then an
            // IllegalArgumentException.
            val section = intent.getSerializableExtra(ARG_SECTION) as? EditableSection
                ?: throw IllegalArgumentException("extra '$ARG_SECTION' should exist")
            replaceRoot(EditSectionsFlowFragment.newInstance(section), ScreenAnimation.NONE, null)
        }
    }

    companion object {
        private const val ARG_SECTION = "extras.section"

        fun createIntent(context: Context, section: ProfileSettingsSection): Intent {
            // Values go into the constructor by position, so its parameter order decides which
            // field gets which value.
            val editableSection = EditableSection(
                section.subtitleResId,
                section.expanded,
                section.priority,
                section.collapsible,
                section.blocks
            )

            return Intent(context, EditSectionsActivity::class.java).putExtra(ARG_SECTION, editableSection)
        }

        fun start(context: Context, section: ProfileSettingsSection) {
            context.startActivity(createIntent(context, section))
        }
    }
}
