/*
 * A profile settings block for the transport type, parcelled by its requisite. Its tag is left out
 * of the parcel and recomputed from requisite.key whenever the block is recreated.
 */
package com.zenberel.delivery.model.profile_settings.items

import com.zenberel.delivery.model.user.requisites.structure.OptionsListRequisite
import registration.requisites.PersonalRequisites
import com.zenberel.delivery.model.profile_settings.structure.ProfileSettingsBlock
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * The courier's transport type, picked from the options of [requisite].
 */
@Parcelize
class ProfileSettingsTransportType(val requisite: OptionsListRequisite = PersonalRequisites.vehicleType) : ProfileSettingsBlock {
    @IgnoredOnParcel
    override val tag: String = requisite.key
}
