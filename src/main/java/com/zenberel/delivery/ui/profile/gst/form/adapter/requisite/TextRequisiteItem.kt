/*
 * Holds one text requisite with the hint, current value and enabled flag that the text delegate
 * applies on each bind.
 */
package com.zenberel.delivery.ui.profile.gst.form.adapter.requisite

import ru.mibetec.base.ui.adapter.ListItem
import com.zenberel.delivery.model.user.requisites.structure.TextRequisite

class TextRequisiteItem(
    val requisite: TextRequisite,
    val hint: String,
    val value: String,
    val enabled: Boolean
) : ListItem()
