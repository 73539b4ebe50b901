/*
 * List item that carries only a header title string.
 */
package app.ui.items2

import ru.mibetec.base.ui.adapter.ListItem

class HeaderItem(
    val title: String
) : ListItem()
