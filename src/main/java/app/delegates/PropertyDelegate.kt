package app.delegates

import kotlin.properties.ReadWriteProperty

/**
 * A read/write property delegate for a property of [R] holding a [T].
 */
interface PropertyDelegate<in R, T> : ReadWriteProperty<R, T>
