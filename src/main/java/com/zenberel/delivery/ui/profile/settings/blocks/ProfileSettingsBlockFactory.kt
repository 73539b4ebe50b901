/*
 * Maps a ProfileSettingsBlock to the fragment type that edits it, then sets that fragment up with
 * newInstance from ProfileSettingsBlockFragment's companion. The mapping is a single type switch:
 * the generic field kinds (text, bool, date, file, photo) come first, then the specific settings
 * items. A new block type therefore needs a branch here, or create throws at runtime.
 */
package com.zenberel.delivery.ui.profile.settings.blocks

import com.zenberel.delivery.model.profile_settings.items.ProfileSettingsBackpackBlock
import com.zenberel.delivery.model.profile_settings.items.ProfileSettingsBankAccountType
import com.zenberel.delivery.model.profile_settings.items.ProfileSettingsBankCard
import com.zenberel.delivery.model.profile_settings.items.ProfileSettingsBankSelector
import com.zenberel.delivery.model.profile_settings.items.ProfileSettingsConfirmEmail
import com.zenberel.delivery.model.profile_settings.items.ProfileSettingsDefaultNavigator
import com.zenberel.delivery.model.profile_settings.items.ProfileSettingsDeleteAccount
import com.zenberel.delivery.model.profile_settings.items.ProfileSettingsDescriptionText
import com.zenberel.delivery.model.profile_settings.items.ProfileSettingsFullNameField
import com.zenberel.delivery.model.profile_settings.items.ProfileSettingsInstructionLink
import com.zenberel.delivery.model.profile_settings.items.ProfileSettingsRecommender
import com.zenberel.delivery.model.profile_settings.items.ProfileSettingsRegion
import com.zenberel.delivery.model.profile_settings.items.ProfileSettingsTransportType
import com.zenberel.delivery.model.profile_settings.items.ProfileSettingsTurkishSelfEmployedHelp
import com.zenberel.delivery.model.profile_settings.items.ProfileSettingsVehicles
import com.zenberel.delivery.model.profile_settings.structure.ProfileSettingsBlock
import com.zenberel.delivery.model.profile_settings.structure.ProfileSettingsBoolField
import com.zenberel.delivery.model.profile_settings.structure.ProfileSettingsDateField
import com.zenberel.delivery.model.profile_settings.structure.ProfileSettingsFileField
import com.zenberel.delivery.model.profile_settings.structure.ProfileSettingsPhotoField
import com.zenberel.delivery.model.profile_settings.structure.ProfileSettingsTextField
import com.zenberel.delivery.ui.profile.settings.blocks.ProfileSettingsBlockFragment.Companion.newInstance

/**
 * Creates the fragment that edits a profile settings block, with the container it goes into and
 * the block in its arguments. A block without an editing fragment is an error.
 */
object ProfileSettingsBlockFactory {

    /**
     * containerId and block go to newInstance unchanged; the result is star-projected because each
     * branch yields a fragment for a different block type.
     */
    fun create(containerId: Int, block: ProfileSettingsBlock): ProfileSettingsBlockFragment<*> {
        // Branches are tested top to bottom and the first match wins, so a block class that
        // extends a type listed above it gets that earlier fragment; a subtype needs its branch
        // above its supertype. A block that matches no branch throws IllegalArgumentException with
        // its tag before any fragment is made.
        val fragment: ProfileSettingsBlockFragment<*> = when (block) {
            is ProfileSettingsTextField -> ProfileSettingsTextFieldFragment()
            is ProfileSettingsBoolField -> ProfileSettingsBoolFieldFragment()
            is ProfileSettingsDateField -> ProfileSettingsDateFieldFragment()
            is ProfileSettingsFileField -> ProfileSettingsFileFieldFragment()
            is ProfileSettingsPhotoField -> ProfileSettingsPhotoFieldFragment()
            is ProfileSettingsFullNameField -> ProfileSettingsFullNameFieldFragment()
            is ProfileSettingsDescriptionText -> ProfileSettingsDescriptionTextFragment()
            is ProfileSettingsInstructionLink -> ProfileSettingsInstructionLinkFragment()
            is ProfileSettingsTurkishSelfEmployedHelp -> ProfileSettingsTurkishSelfEmployedHelpFragment()
            is ProfileSettingsDeleteAccount -> ProfileSettingsDeleteAccountFragment()
            is ProfileSettingsDefaultNavigator -> ProfileSettingsDefaultNavigatorFragment()
            is ProfileSettingsTransportType -> ProfileSettingsTransportTypeFragment()
            is ProfileSettingsRegion -> ProfileSettingsRegionFragment()
            is ProfileSettingsBankAccountType -> ProfileSettingsBankAccountTypeFragment()
            is ProfileSettingsBankCard -> ProfileSettingsBankCardFragment()
            is ProfileSettingsBankSelector -> ProfileSettingsBankSelectorFragment()
            is ProfileSettingsConfirmEmail -> ProfileSettingsConfirmEmailFieldFragment()
            is ProfileSettingsRecommender -> ProfileSettingsRecommenderFragment()
            is ProfileSettingsVehicles -> ProfileSettingsVehiclesFragment()
            is ProfileSettingsBackpackBlock -> ProfileSettingsBackpackFragment()
            else -> throw IllegalArgumentException("no fragment for profile settings block '${block.tag}'")
        }
        // newInstance is called on the fragment built just above, so each call to create returns a
        // separate new instance for the given container and block.
        return fragment.newInstance(containerId, block)
    }
}
