/*
 * Resolves indexes into protobuf string and qualified-name tables, as Kotlin metadata uses them.
 * Each lookup walks one chain of name records from a leaf up to its root. Along the way it sorts
 * every short name into package or class segments. It then joins them with slashes for the package
 * and dots for nested classes.
 */
package app.metadata

import java.util.LinkedList
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.NameResolver
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.QualifiedNameTable
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.QualifiedNameTable.QualifiedName
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.StringTable

class NameResolverImpl(
  private val strings: StringTable,
  private val qualifiedNames: QualifiedNameTable
) : NameResolver {

  /**
   * Follows parentQualifiedName until it reaches -1, adding each name at the front so that
   * segments end up root first. Any LOCAL record marks the whole name as local. Returns the
   * packages, then the class names, then the local flag.
   */
  private fun splitQualifiedName(index: Int): Triple<MutableList<String>, MutableList<String>, Boolean> {
    val simpleNames = LinkedList<String>()
    val qualifiedNames = LinkedList<String>()
    var local = false
    var localIndex = index
    while (localIndex != -1) {
      val record = this.qualifiedNames.getQualifiedName(localIndex)
      val simpleName = strings.getString(record.shortName)
      when (record.kind!!) {
        QualifiedName.Kind.CLASS -> simpleNames.addFirst(simpleName)
        QualifiedName.Kind.PACKAGE -> qualifiedNames.addFirst(simpleName)
        QualifiedName.Kind.LOCAL -> {
          simpleNames.addFirst(simpleName)
          local = true
        }
      }
      localIndex = record.parentQualifiedName
    }
    return Triple(qualifiedNames, simpleNames, local)
  }

  override fun isLocalClassName(index: Int): Boolean = splitQualifiedName(index).third

  override fun getQualifiedClassName(index: Int): String {
    val (packageSegments, nameSegments) = splitQualifiedName(index)
    val nameSegmentsString = nameSegments.joinToString(".")
    // With package kotlin.collections and class Map.Entry the result is
    // kotlin/collections/Map.Entry. With no package segments, only the class part is returned.
    return when (packageSegments.isNotEmpty()) {
      true -> packageSegments.joinToString("/") + "/" + nameSegmentsString
      false -> nameSegmentsString
    }
  }

  override fun getString(index: Int): String = strings.getString(index)
}
