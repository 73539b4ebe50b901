package app.ui.items

import ru.mibetec.base.model.templates.local.DetailIcon
import ru.mibetec.base.ui.adapter.ListItem

/**
 * Generic item with an icon and text
 *
 * @property icon Item icon
 * @property text Item text
 */
data class IconifiedItem(
    val icon: DetailIcon,
    val text: CharSequence
) : ListItem()
