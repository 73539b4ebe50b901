package kotlin.reflect.jvm.internal.impl.load.java

import kotlin.reflect.jvm.internal.impl.builtins.StandardNames
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name

object c_2 {
    // Built-in member names mapped to the names of the JVM members that implement them.
    private val b: Map<FqName, Name> = mapOf(
            kotlin.reflect.jvm.internal.impl.load.java.b(StandardNames.FqNames._enum, "name") to Name.identifier("name"),
            kotlin.reflect.jvm.internal.impl.load.java.b(StandardNames.FqNames._enum, "ordinal") to Name.identifier("ordinal"),
            kotlin.reflect.jvm.internal.impl.load.java.a(StandardNames.FqNames.collection, "size") to Name.identifier("size"),
            kotlin.reflect.jvm.internal.impl.load.java.a(StandardNames.FqNames.map, "size") to Name.identifier("size"),
            kotlin.reflect.jvm.internal.impl.load.java.b(StandardNames.FqNames.charSequence, "length") to Name.identifier("length"),
            kotlin.reflect.jvm.internal.impl.load.java.a(StandardNames.FqNames.map, "keys") to Name.identifier("keySet"),
            kotlin.reflect.jvm.internal.impl.load.java.a(StandardNames.FqNames.map, "values") to Name.identifier("values"),
            kotlin.reflect.jvm.internal.impl.load.java.a(StandardNames.FqNames.map, "entries") to Name.identifier("entrySet")
    )

    /**
     * Reverse index from JVM name to member short names, e.g. keySet maps to keys and entrySet to
     * entries.
     */
    private val c: Map<Name, List<Name>> =
            b.entries
                    .map { (simpleName, key) -> key to simpleName.shortName() }
                    .groupBy(keySelector = { (name) -> name }, valueTransform = { it.second })
                    .mapValues { it.value.distinct() }

    /**
     * mapOf keeps insertion order, so this set follows the table above.
     */
    private val d: Set<FqName> = b.keys

    /**
     * Short names only, so both size entries collapse into one.
     */
    private val e: Set<Name> = d.map { it.shortName() }.toSet()

    fun a(): Map<FqName, Name> = b

    /**
     * Names not in the table give an empty list, never null.
     */
    fun b(name1: Name): List<Name> = c[name1] ?: emptyList()

    fun c(): Set<FqName> = d

    fun d(): Set<Name> = e
}
