/*
 * Adapter list item that carries one hint string.
 */
package ui.items

import ru.mibetec.base.ui.adapter.ListItem

class HintItem(val hint: String) : ListItem()
