/*
 * A function that returns null for any KClass it is given.
 */
package ru.mibetec.base.utils

import kotlin.reflect.KClass

internal object NullFragmentFunction : (KClass<*>) -> Void? {
    override fun invoke(type: KClass<*>) = null
}
