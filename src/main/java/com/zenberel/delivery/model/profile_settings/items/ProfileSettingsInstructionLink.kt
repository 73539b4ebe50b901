package com.zenberel.delivery.model.profile_settings.items

import ru.mibetec.model.appconfig.server.local.KnownInstructionType
import com.zenberel.delivery.model.profile_settings.structure.ProfileSettingsBlock
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * A link that shows the server's instruction of [type] under the title [alertTitle].
 */
@Parcelize
class ProfileSettingsInstructionLink(val text: String, val type: KnownInstructionType, val alertTitle: Int) : ProfileSettingsBlock {
    @IgnoredOnParcel
    override val tag: String = type.name.lowercase()
}
