package com.zenberel.delivery.model.profile_settings.items

import com.zenberel.delivery.model.user.requisites.structure.OptionsListRequisite
import registration.requisites.PersonalRequisites
import com.zenberel.delivery.model.profile_settings.structure.ProfileSettingsBlock
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * The type of the courier's bank account (saved by its lower-case name).
 */
@Parcelize
class ProfileSettingsBankAccountType(val requisite: OptionsListRequisite = PersonalRequisites.bankAccountType) : ProfileSettingsBlock {
    @IgnoredOnParcel
    override val tag: String = requisite.key
}
