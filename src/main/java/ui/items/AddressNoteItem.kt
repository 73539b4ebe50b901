/*
 * List item holding an address and an optional, possibly null note.
 */
package ui.items

import ru.mibetec.base.ui.adapter.ListItem

class AddressNoteItem(
    val address: String,
    val note: String?
) : ListItem()
