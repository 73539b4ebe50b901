/*
 * Pairs an item id and OrderListItemType with the time it was archived.
 */
package data.archive

import org.joda.time.DateTime
import ru.mibetec.model.shared.order_list.OrderListItemType

data class ArchiveItemRecord(
    val id: Long,
    val type: OrderListItemType,
    val addedToArchive: DateTime
)
