/*
 * List item that holds only a title string.
 */
package app.order.diff

import ru.mibetec.base.ui.adapter.ListItem

class TitleItem(val title: String) : ListItem()
