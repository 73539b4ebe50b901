/*
 * Carries a section through intents and fragment arguments as a Serializable.
 */
package com.zenberel.delivery.ui.profile.settings.editsections

import com.zenberel.delivery.model.profile_settings.structure.ProfileSettingsBlock
import java.io.Serializable

class EditableSection(
    val titleResId: Int,
    val isSaveButtonVisible: Boolean,
    val bgColorRes: Int,
    val isFullScreen: Boolean,
    blocks: List<ProfileSettingsBlock>
) : Serializable {
    /**
     * The blocks are copied into an ArrayList, which is Serializable, and each block must be
     * Serializable too.
     */
    val blocks: ArrayList<ProfileSettingsBlock> = ArrayList(blocks)
}
