/*
 * Pairs a file requisite with its caption and a sealed Status; the file delegate turns each of the
 * four states into an icon or a progress indicator.
 */
package com.zenberel.delivery.ui.profile.gst.form.adapter.requisite

import ru.mibetec.base.ui.adapter.ListItem
import com.zenberel.delivery.model.user.requisites.structure.FileRequisite

class FileRequisiteItem(
    val requisite: FileRequisite,
    val text: String,
    val status: Status
) : ListItem() {
    sealed interface Status {
        object Verified : Status
        object Empty : Status
        object Error : Status
        object Loading: Status
    }
}
