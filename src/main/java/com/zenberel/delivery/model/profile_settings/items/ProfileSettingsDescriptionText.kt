package com.zenberel.delivery.model.profile_settings.items

import com.zenberel.delivery.model.profile_settings.structure.ProfileSettingsBlock
import kotlinx.parcelize.Parcelize

/**
 * A text (string resource [textResId], may hold HTML) shown above a section's fields.
 */
@Parcelize
class ProfileSettingsDescriptionText(
    override val tag: String,
    val textResId: Int,
    val style: Style = Style.REGULAR,
    val topMarginDips: Int = 0
) : ProfileSettingsBlock {

    enum class Style {
        REGULAR,
        SUBTITLE
    }
}
