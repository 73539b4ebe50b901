package com.zenberel.delivery.model.profile_settings.items

import com.zenberel.delivery.model.profile_settings.structure.ProfileSettingsBlock
import kotlinx.parcelize.Parcelize

/**
 * Starts the deletion of the courier's account.
 */
@Parcelize
class ProfileSettingsDeleteAccount(override val tag: String = "delete_account") : ProfileSettingsBlock
