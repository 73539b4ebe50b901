/*
 * Profile settings block holding a FileRequisite, with parcelling generated by Parcelize.
 */
package com.zenberel.delivery.model.profile_settings.structure

import com.zenberel.delivery.model.user.requisites.structure.FileRequisite
import kotlinx.parcelize.Parcelize

@Parcelize
class ProfileSettingsFileField(
    val requisite: FileRequisite
) : ProfileSettingsBlock {

    /**
     * Always the requisite key, and not parcelled separately.
     */
    override val tag: String
        get() = requisite.key

}
