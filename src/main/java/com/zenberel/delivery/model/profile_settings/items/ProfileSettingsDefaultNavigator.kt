package com.zenberel.delivery.model.profile_settings.items

import com.zenberel.delivery.model.profile_settings.structure.ProfileSettingsBlock
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * The navigator app the courier's routes open in.
 */
@Parcelize
class ProfileSettingsDefaultNavigator() : ProfileSettingsBlock {
    @IgnoredOnParcel
    override val tag: String = "default_navigator"
}
