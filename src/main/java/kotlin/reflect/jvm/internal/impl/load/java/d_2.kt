@file:JvmName("d_2")

package kotlin.reflect.jvm.internal.impl.load.java

import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.FqNameUnsafe
import kotlin.reflect.jvm.internal.impl.name.Name

/**
 * Appends one identifier segment, e.g. kotlin plus "Enum" gives kotlin.Enum.
 */
fun a(parent: FqName, name: String) = c(parent, name)

fun b(parent: FqNameUnsafe, name: String) = d(parent, name)

private fun c(parent: FqName, name: String): FqName = parent.child(Name.identifier(name))

/**
 * toSafe makes this return FqName, matching the other helper.
 */
private fun d(parent: FqNameUnsafe, name: String): FqName =
    parent.child(Name.identifier(name)).toSafe()
