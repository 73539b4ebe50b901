package com.zenberel.delivery.model.profile_settings.items

import com.zenberel.delivery.model.user.requisites.structure.OptionsListRequisite
import com.zenberel.delivery.model.profile_settings.structure.ProfileSettingsBlock
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * The courier's bank, chosen from the bank list and saved under [requisite].
 */
@Parcelize
class ProfileSettingsBankSelector(val requisite: OptionsListRequisite) : ProfileSettingsBlock {
    @IgnoredOnParcel
    override val tag: String = requisite.key
}
