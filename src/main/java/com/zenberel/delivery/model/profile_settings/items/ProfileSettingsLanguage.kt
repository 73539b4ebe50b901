package com.zenberel.delivery.model.profile_settings.items

import com.zenberel.delivery.model.profile_settings.structure.ProfileSettingsBlock
import kotlinx.parcelize.Parcelize

/**
 * The language of the app.
 */
@Parcelize
class ProfileSettingsLanguage(override val tag: String = "language") : ProfileSettingsBlock
