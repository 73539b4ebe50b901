package app.ui.items

import app.format.TemplateFormatter
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.adapter.ListItem
import ru.mibetec.model.order.local.Order
import ru.mibetec.model.order.local.Point

/**
 * One address of the order popup: its number on the route and the address; id is the point's.
 */
data class AddressItem(
    val id: String,
    val number: String,
    val address: CharSequence,
    val routeColor: Int
) : ListItem() {
    constructor(
        index: Int,
        order: Order?,
        point: Point,
        strings: Strings,
        formatterContract: TemplateFormatter,
        routeColor: Int
    ) : this(point.id, (index + 1).toString(), point.address, routeColor)
}
