package listitems

import ru.mibetec.base.ui.adapter.ListItem

/**
 * The notice above the addresses of the edited order.
 */
class AddressHeaderViewItem : ListItem()
