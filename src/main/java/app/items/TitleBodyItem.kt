/*
 * List entry carrying a title string and a body string.
 */
package app.items

import ru.mibetec.base.ui.adapter.ListItem

class TitleBodyItem(
    val title: String,
    val body: String
) : ListItem()
