package com.zenberel.delivery.model.profile_settings.items

import com.zenberel.delivery.model.profile_settings.structure.ProfileSettingsBlock
import kotlinx.parcelize.Parcelize

/**
 * Asks the courier to confirm the e-mail address.
 */
@Parcelize
class ProfileSettingsConfirmEmail(override val tag: String = "confirm_email") : ProfileSettingsBlock
