@file:JvmName("q_2")

package kotlin.jvm.internal

import java.util.Arrays

private val a: Array<Any?> = arrayOfNulls<Any>(0)

/**
 * Copies to a new Object array and copes with iteration yielding more or fewer items than size
 * reported.
 */
fun a(collection: Collection<*>): Array<Any?> {
    val size = collection.size
    // Empty input always returns the one shared zero-length array.
    if (size == 0) return a
    val iterator = collection.iterator()
    if (!iterator.hasNext()) return a
    var result = arrayOfNulls<Any?>(size)
    var i = 0
    while (true) {
        result[i++] = iterator.next()
        if (i >= result.size) {
            if (!iterator.hasNext()) return result
            // Grow by about half; capped just below Int.MAX_VALUE
            val newSize = (i * 3 + 1) ushr 1
            // Example: i = 10 gives 15; if the sum overflows, Int.MAX_VALUE - 2 is used, or
            // OutOfMemoryError at that limit.
            result = Arrays.copyOf(result, if (newSize > i) newSize else (if (i < Int.MAX_VALUE - 2) Int.MAX_VALUE - 2 else throw OutOfMemoryError()))
        } else {
            // Iteration ended early, so trim to the count actually read.
            if (!iterator.hasNext()) return Arrays.copyOf(result, i)
        }
    }
}

/**
 * Fills the caller's array when it is large enough, else allocates one of the same component type.
 */
fun b(collection: Collection<*>, a: Array<Any?>): Array<Any?> {
    val size = collection.size
    if (size == 0) {
        if (a.size > 0) {
            // A null in slot 0 marks the end for callers reading the array.
            a[0] = null
        }
        return a
    }
    val iterator = collection.iterator()
    if (!iterator.hasNext()) {
        if (a.size > 0) {
            a[0] = null
        }
        return a
    }
    // Reflection keeps the runtime element type of the array passed in.
    var result = if (size <= a.size) a else java.lang.reflect.Array.newInstance(a.javaClass.componentType, size) as Array<Any?>
    var i = 0
    while (true) {
        result[i++] = iterator.next()
        if (i >= result.size) {
            if (!iterator.hasNext()) return result
            val newSize = (i * 3 + 1) ushr 1
            result = Arrays.copyOf(result, if (newSize > i) newSize else (if (i < Int.MAX_VALUE - 2) Int.MAX_VALUE - 2 else throw OutOfMemoryError()))
        } else {
            if (!iterator.hasNext()) {
                // The caller's array was longer than the data, so a null marks where the elements
                // end.
                if (result === a) {
                    a[i] = null
                    return a
                } else {
                    @Suppress("UNCHECKED_CAST") return Arrays.copyOf(result, i) as Array<Any?>
                }
            }
        }
    }
}
