package annotations

import kotlin.reflect.jvm.internal.impl.descriptors.r0_2
import kotlin.reflect.jvm.internal.impl.load.java.JvmAnnotationNames
import kotlin.reflect.jvm.internal.impl.load.java.s_2
import kotlin.reflect.jvm.internal.impl.load.kotlin.p_2
import kotlin.reflect.jvm.internal.impl.name.ClassId

object RepeatableAnnotations {
    /**
     * The linked set keeps the listed order and holds each id once.
     */
    val jvmAnnotationNames: Set<ClassId> =
        listOf(
            JvmAnnotationNames.a,
            JvmAnnotationNames.l,
            JvmAnnotationNames.m,
            JvmAnnotationNames.d,
            JvmAnnotationNames.f,
            JvmAnnotationNames.i
        ).mapTo(linkedSetOf()) {
            ClassId.topLevel(it)
        }

    val repeatableAnnotationClassId: ClassId =
        ClassId.topLevel(JvmAnnotationNames.REPEATABLE_ANNOTATION)

    /** Returns whether one of the class annotations of [klass] has the class id given by [s_2]. */
    fun hasTargetAnnotation(klass: p_2): Boolean {
        // This is set by the anonymous object below. Once a matching id is seen it stays true.
        var result = false
        klass.c(object : p_2.c_2 {
            override fun a() {
            }

            // This always returns null, so only the class id of each annotation is compared.
            override fun c(classId: ClassId, source: r0_2): p_2.a_2? {
                if (classId == s_2.a.a()) {
                    result = true
                }
                return null
            }
        }, null)
        return result
    }
}
