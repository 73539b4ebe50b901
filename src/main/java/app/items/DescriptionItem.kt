/*
 * Holds one description string for display as a list entry.
 */
package app.items

import ru.mibetec.base.ui.adapter.ListItem

class DescriptionItem(
    val description: String
) : ListItem()
