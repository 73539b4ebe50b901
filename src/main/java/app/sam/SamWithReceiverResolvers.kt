/*
 * Keeps an iterable of resolvers and, from the given StorageManager, creates a cache whose entries
 * may hold null values.
 */
package app.sam

import kotlin.reflect.jvm.internal.impl.resolve.sam.SamConversionResolver
import kotlin.reflect.jvm.internal.impl.storage.StorageManager

class SamWithReceiverResolvers(
    storageManager: StorageManager,
    private val samWithReceiverResolvers: Iterable<Any>
) : SamConversionResolver {
    private val cache = storageManager.createCacheWithNullableValues<Any, Any>()
}
