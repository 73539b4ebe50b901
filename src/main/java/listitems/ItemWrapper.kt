/*
 * Wraps a ContactNumbersItem as a list row with a selection flag and a tag.
 */
package listitems

import app.order.diff.ContactNumbersItem
import ru.mibetec.base.ui.adapter.ListItem

class ItemWrapper(val item: ContactNumbersItem, val selected: Boolean, val tag: String) : ListItem()
