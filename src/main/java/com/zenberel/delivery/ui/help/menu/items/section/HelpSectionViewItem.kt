/*
 * Holds the list-row state for one help section: its id and name, copied from a HelpSection, plus
 * an expansion flag that the caller supplies.
 */
package com.zenberel.delivery.ui.help.menu.items.section

import com.zenberel.delivery.model.help.local.HelpSection
import ru.mibetec.base.ui.adapter.ListItem

data class HelpSectionViewItem(
    val id: Long,
    val name: String,
    val isExpanded: Boolean,
) : ListItem() {
    constructor(
        section: HelpSection,
        isExpanded: Boolean,
    ) : this(
        id = section.id,
        name = section.name,
        isExpanded = isExpanded,
    )
}
