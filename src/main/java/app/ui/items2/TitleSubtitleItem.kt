/*
 * List item with a title and a subtitle that may be null.
 */
package app.ui.items2

import ru.mibetec.base.ui.adapter.ListItem

class TitleSubtitleItem(
    val title: CharSequence,
    val subtitle: CharSequence?
) : ListItem()
