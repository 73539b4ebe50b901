package com.zenberel.delivery.model.profile_settings.items

import com.zenberel.delivery.model.profile_settings.structure.ProfileSettingsBlock
import kotlinx.parcelize.Parcelize

/**
 * The navigator app the courier's routes open in.
 */
@Parcelize
class ProfileSettingsDefaultNavigator(override val tag: String = "default_navigator") : ProfileSettingsBlock
