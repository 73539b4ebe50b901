/*
 * A profile settings list row that pairs a section with optional text, which is either a hint or
 * an alert.
 */
package com.zenberel.delivery.ui.profile.settings

import com.zenberel.delivery.model.profile_settings.structure.ProfileSettingsSection
import app.res.ResourceIds
import ru.mibetec.base.ui.adapter.ListItem

class ProfileSettingsItem(
    val section: ProfileSettingsSection,
    val text: ProfileSettingsItemText?,
) : ListItem() {

    override fun getItemViewType(): Int {
        return ResourceIds.profileSettingsSectionItem
    }

    /**
     * A null text leaves the row without extra text, and a Hint and an Alert are told apart by
     * type.
     */
    sealed interface ProfileSettingsItemText {
        data class Hint(val text: String) : ProfileSettingsItemText
        data class Alert(val text: String) : ProfileSettingsItemText
    }
}
