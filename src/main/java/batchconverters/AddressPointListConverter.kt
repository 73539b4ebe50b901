package batchconverters

import com.zenberel.utils.Serializer
import ru.mibetec.model.order_batch.local.AddressPoint

/**
 * Stores a batch's address points as one blob (Java serialization of the list). Null stays null.
 */
class AddressPointListConverter {

    fun fromAddressPoints(points: List<AddressPoint>?): ByteArray? = points?.let { Serializer.serialize(ArrayList(it)) }

    fun toAddressPoints(bytes: ByteArray?): List<AddressPoint>? = bytes?.let { Serializer.deserialize<ArrayList<AddressPoint>>(it) }
}
