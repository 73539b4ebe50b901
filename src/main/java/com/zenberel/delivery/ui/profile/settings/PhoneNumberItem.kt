/*
 * A list row that carries the support phone number for the profile settings list.
 */
package com.zenberel.delivery.ui.profile.settings

import app.res.ResourceIds
import ru.mibetec.base.ui.adapter.ListItem

class PhoneNumberItem(val number: String) : ListItem() {
    override fun getItemViewType(): Int {
        return ResourceIds.profileSettingsPhoneNumberItem
    }
}
