package com.zenberel.delivery.model.profile_settings.items

import com.zenberel.delivery.model.profile_settings.structure.ProfileSettingsBlock
import kotlinx.parcelize.Parcelize

/**
 * The courier's backpack: public offer and obtaining it.
 */
@Parcelize
class ProfileSettingsBackpackBlock(override val tag: String = "backpack") : ProfileSettingsBlock
