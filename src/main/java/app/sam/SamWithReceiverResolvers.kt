package app.sam

import kotlin.reflect.jvm.internal.impl.resolve.sam.SamConversionResolver as SamResolver
import kotlin.reflect.jvm.internal.impl.storage.StorageManager as m_2

class SamWithReceiverResolvers(
    storageManager: m_2,
    private val samWithReceiverResolvers: Iterable<Any>
) : SamResolver {
    /**
     * Built from storageManager once, when the instance is constructed.
     */
    private val cache = storageManager.createCacheWithNullableValues<Any, Any>()
}
