package com.zenberel.delivery.model.profile_settings.items

import com.zenberel.delivery.model.profile_settings.structure.ProfileSettingsBlock
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * Help on becoming self-employed (Turkey).
 */
@Parcelize
class ProfileSettingsTurkishSelfEmployedHelp() : ProfileSettingsBlock {
    @IgnoredOnParcel
    override val tag: String = "turkish_self_employed_help"
}
