/*
 * Finds the descriptor for a Java class. Classes from source come from the resolver cache. Nested
 * classes are found in their outer class's inner-class scope. Top-level classes are found in the
 * package fragment for the parent of their qualified name.
 */
package rentato

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClass
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor as d_2
import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaPackageFragmentProvider
import kotlin.reflect.jvm.internal.impl.load.java.structure.LightClassOriginKind

class JavaClassResolver(
  val packageFragmentProvider: LazyJavaPackageFragmentProvider,
  private val javaResolverCache: kotlin.reflect.jvm.internal.impl.load.java.components.JavaResolverCache
) {

  fun resolveClassDescriptor(javaClass: JavaClass): d_2? {
    val fqName = javaClass.fqName
    // This branch needs a qualified name; a source class without one falls through to the checks
    // below.
    if (fqName != null && javaClass.lightClassOriginKind == LightClassOriginKind.SOURCE) {
      return javaResolverCache.getClassResolvedFromSource(fqName)
    }

    // Nested classes are looked up in the scope of their outer class
    val outerClass = javaClass.outerClass
    if (outerClass != null) {
      // Recurses up to the outermost class; a null at any level makes the result null.
      val outerClassDescriptor = resolveClassDescriptor(outerClass)
      val memberScopeOfOuterClassDescriptor = outerClassDescriptor?.unsubstitutedInnerClassesScope
      return memberScopeOfOuterClassDescriptor?.getContributedClassifier(javaClass.name, NoLookupLocation.FROM_JAVA_LOADER) as? d_2
    }

    if (fqName == null) {
      return null
    }

    val fragment = packageFragmentProvider.getPackageFragments(fqName.parent())
    // Only the first fragment is searched, and an empty fragment list gives null.
    return fragment.firstOrNull()?.findClassifierByJavaClass(javaClass)
  }
}
