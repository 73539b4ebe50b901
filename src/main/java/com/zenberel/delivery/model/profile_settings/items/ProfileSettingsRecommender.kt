package com.zenberel.delivery.model.profile_settings.items

import com.zenberel.delivery.model.profile_settings.structure.ProfileSettingsBlock
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * One of the courier's recommenders, by its slot [index] (shown as index + 1).
 */
@Parcelize
class ProfileSettingsRecommender(val index: Int) : ProfileSettingsBlock {
    @IgnoredOnParcel
    override val tag: String = "recommender_$index"
}
