package batchconverters

import ru.mibetec.model.order_batch.local.OrderBatch

/**
 * Stores a batch status by its constant name. A name matching no constant (ignoring case) reads
 * back as null.
 */
class OrderStatusConverter {

    fun fromStatus(status: OrderBatch.Status?): String? = status?.name

    fun toStatus(value: String?): OrderBatch.Status? =
        OrderBatch.Status.values().firstOrNull { it.name.equals(value, ignoreCase = true) }
}
