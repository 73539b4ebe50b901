/*
 * Opens the editor for one profile-settings block. On first creation it reads the block and title
 * from the launching intent, wraps them in the edit fragment and installs that fragment as root
 * with no animation; on recreation this step is skipped.
 */
package com.zenberel.delivery.ui.profile.settings.edit.blocks

import android.os.Bundle
import com.zenberel.delivery.model.profile_settings.structure.ProfileSettingsBlock
import resources.Ids
import resources.Layouts
import ru.mibetec.base.ui.base.ScreenAnimation
import app.screens.base.BaseActivity

class ProfileSettingsBlockEditActivity : BaseActivity() {
    override val containerId: Int get() = Ids.screenContainer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(Layouts.activityProfileSettingsBlockEdit)
        if (savedInstanceState == null) {
            // Both extras are required: a missing or mistyped block fails this cast, and a missing
            // title fails the !! below.
            val block = intent.getSerializableExtra("block") as ProfileSettingsBlock
            val title = intent.getStringExtra("title")!!
            val fragment = ProfileSettingsBlockEditFragment.newInstance(
                block,
                title
            )

            replaceRoot(fragment, ScreenAnimation.NONE)
        }
    }

    companion object {

    }
}
