/*
 * Minimal block carrying only a tag, parcelled by Parcelize.
 */
package com.zenberel.delivery.model.profile_settings.structure

import kotlinx.parcelize.Parcelize

@Parcelize
data class TaggedProfileSettingsBlock(
    override val tag: String
) : ProfileSettingsBlock
