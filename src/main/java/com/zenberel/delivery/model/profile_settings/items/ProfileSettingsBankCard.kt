package com.zenberel.delivery.model.profile_settings.items

import com.zenberel.delivery.ui.profile.ProfilePath
import com.zenberel.delivery.model.profile_settings.structure.ProfileSettingsBlock
import kotlinx.parcelize.Parcelize

/**
 * The bank card the courier's payments go to (bind, unbind).
 */
@Parcelize
class ProfileSettingsBankCard(override val tag: String = ProfilePath.Settings.Block.BANK_CARD.tag) : ProfileSettingsBlock
