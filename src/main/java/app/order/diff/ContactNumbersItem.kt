/*
 * Holds a contact block's header, order id, main number, optional texts and number list. @JvmField
 * exposes these as plain Java fields.
 */
package app.order.diff

import ru.mibetec.base.ui.adapter.ListItem

class ContactNumbersItem(
    val header: String,
    @JvmField val subtitle: String?,
    @JvmField val oid: String,
    @JvmField val main: String,
    @JvmField val comment: String?,
    @JvmField val numbers: List<*>
) : ListItem()
