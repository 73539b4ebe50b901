package com.zenberel.delivery.model.profile_settings.items

import com.zenberel.delivery.model.profile_settings.structure.ProfileSettingsBlock
import kotlinx.parcelize.Parcelize

/**
 * The courier's region, changed through the region list.
 */
@Parcelize
class ProfileSettingsRegion(override val tag: String = "region") : ProfileSettingsBlock
