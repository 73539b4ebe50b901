/*
 * Profile settings block holding a DateRequisite, with parcelling generated by Parcelize.
 */
package com.zenberel.delivery.model.profile_settings.structure

import com.zenberel.delivery.model.user.requisites.structure.DateRequisite
import kotlinx.parcelize.Parcelize

@Parcelize
class ProfileSettingsDateField(
    val requisite: DateRequisite
) : ProfileSettingsBlock {

    /**
     * Always the requisite key, and not parcelled separately.
     */
    override val tag: String
        get() = requisite.key

}
