package converter

import ru.mibetec.model.order_list.storage.OrderListItemRecord.ListType

/**
 * Stores which order list a record belongs to by the constant's name. A name matching no constant
 * (ignoring case) reads back as null.
 */
class ListTypeConverter {

    fun toDatabaseValue(type: ListType?): String? = type?.name

    fun fromDatabaseValue(value: String?): ListType? =
        ListType.values().firstOrNull { it.name.equals(value, ignoreCase = true) }
}
