/*
 * Static helpers that merge collections into ordered sets and drop null or empty member scopes
 * from a list.
 */
package app.util

import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import kotlin.reflect.jvm.internal.impl.utils.SmartList

object CollectionUtils {

    // Объединяет коллекции без повторов с сохранением порядка; пустую вторую коллекцию не трогает
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun merge(a: Collection<Any>?, collection: Collection<Any>): Collection<Any>? {
        if (collection.isEmpty()) {
            return a
        }
        if (a == null) {
            return collection
        }
        // An existing LinkedHashSet is extended in place and returned, so the caller's own set
        // changes.
        if (a is LinkedHashSet<*>) {
            (a as LinkedHashSet<Any?>).addAll(collection)
            return a
        }
        // For example, [1, 2] merged with [2, 3] gives [1, 2, 3].
        val result = LinkedHashSet(a)
        result.addAll(collection)
        return result
    }

    // Оставляет только непустые скоупы
    @JvmStatic
    fun filterScopes(scopes: Iterable<MemberScope?>): SmartList<MemberScope?> {
        val result = SmartList<MemberScope?>()
        for (scope in scopes) {
            // The check is by identity, so only the shared Empty.INSTANCE and nulls are dropped.
            if (scope != null && scope !== MemberScope.Empty.INSTANCE) {
                result.add(scope)
            }
        }
        return result
    }

}
