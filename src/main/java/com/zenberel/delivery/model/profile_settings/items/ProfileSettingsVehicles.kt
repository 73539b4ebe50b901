package com.zenberel.delivery.model.profile_settings.items

import com.zenberel.delivery.ui.profile.ProfilePath
import com.zenberel.delivery.model.profile_settings.structure.ProfileSettingsBlock
import kotlinx.parcelize.Parcelize

/**
 * The courier's vehicles (add, edit).
 */
@Parcelize
class ProfileSettingsVehicles(override val tag: String = ProfilePath.Settings.Block.VEHICLES.tag) : ProfileSettingsBlock
