package listitems

import ru.mibetec.base.ui.adapter.ListItem

/**
 * The "add address" row below the addresses of the edited order.
 */
class AddAddressViewItem : ListItem()
