package com.zenberel.delivery.model.profile_settings.items

import com.zenberel.delivery.model.profile_settings.structure.ProfileSettingsBlock
import com.zenberel.delivery.model.user.requisites.structure.TextRequisite
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * The parts of the courier's name, edited together (two, or three in Mexico).
 */
@Parcelize
class ProfileSettingsFullNameField(val requisites: List<TextRequisite>) : ProfileSettingsBlock {

    constructor(vararg requisites: TextRequisite) : this(requisites.toList())

    @IgnoredOnParcel
    override val tag: String = "full_name"
}
