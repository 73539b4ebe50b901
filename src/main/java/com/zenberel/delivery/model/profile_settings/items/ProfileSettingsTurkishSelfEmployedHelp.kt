package com.zenberel.delivery.model.profile_settings.items

import com.zenberel.delivery.model.profile_settings.structure.ProfileSettingsBlock
import kotlinx.parcelize.Parcelize

/**
 * Help on becoming self-employed (Turkey).
 */
@Parcelize
class ProfileSettingsTurkishSelfEmployedHelp(override val tag: String = "turkish_self_employed_help") : ProfileSettingsBlock
