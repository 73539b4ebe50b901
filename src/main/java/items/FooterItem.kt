package items

import ru.mibetec.base.ui.adapter.ListItem

/**
 * The divider row under the manual assignment hint and under each order.
 */
class FooterItem : ListItem()
