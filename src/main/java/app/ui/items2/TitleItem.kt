/*
 * List item that carries a single title string.
 */
package app.ui.items2

import ru.mibetec.base.ui.adapter.ListItem

class TitleItem(
    val title: String
) : ListItem()
