package ru.mibetec.base.utils

import kotlin.reflect.KClass as d_2

/**
 * A function that ignores its argument and always returns null.
 */
internal object NullFragmentFunction : (d_2<*>) -> Void? {
    override fun invoke(type: d_2<*>) = null
}
