package converter

import ru.mibetec.model.shared.order_list.OrderListItemType

/**
 * Stores an order-list item type by its constant name. A name matching no constant (ignoring
 * case) reads back as null.
 */
class OrderTypeConverter {

    fun toDatabaseValue(type: OrderListItemType?): String? = type?.name

    fun fromDatabaseValue(value: String?): OrderListItemType? =
        OrderListItemType.values().firstOrNull { it.name.equals(value, ignoreCase = true) }
}
