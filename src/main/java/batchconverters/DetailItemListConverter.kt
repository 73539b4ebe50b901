package batchconverters

import com.zenberel.utils.Serializer
import ru.mibetec.base.model.templates.local.DetailItem

/**
 * Stores a list of detail items as one blob (Java serialization of the list). Null stays null.
 */
class DetailItemListConverter {

    fun fromDetailItems(items: List<DetailItem>?): ByteArray? = items?.let { Serializer.serialize(ArrayList(it)) }

    fun toDetailItems(bytes: ByteArray?): List<DetailItem>? = bytes?.let { Serializer.deserialize<ArrayList<DetailItem>>(it) }
}
