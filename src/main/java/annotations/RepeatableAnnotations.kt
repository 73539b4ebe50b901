package annotations

import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement as r0_2
import kotlin.reflect.jvm.internal.impl.load.java.JvmAnnotationNames
import kotlin.reflect.jvm.internal.impl.load.java.JvmAbi as s_2
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass as p_2
import kotlin.reflect.jvm.internal.impl.name.ClassId

object RepeatableAnnotations {
    /**
     * The linked set keeps the listed order and holds each id once.
     */
    val jvmAnnotationNames: Set<ClassId> =
        listOf(
            JvmAnnotationNames.METADATA_FQ_NAME,
            JvmAnnotationNames.JETBRAINS_NOT_NULL_ANNOTATION,
            JvmAnnotationNames.JETBRAINS_NULLABLE_ANNOTATION,
            JvmAnnotationNames.TARGET_ANNOTATION,
            JvmAnnotationNames.RETENTION_ANNOTATION,
            JvmAnnotationNames.DOCUMENTED_ANNOTATION
        ).mapTo(linkedSetOf()) {
            ClassId.topLevel(it)
        }

    val repeatableAnnotationClassId: ClassId =
        ClassId.topLevel(JvmAnnotationNames.REPEATABLE_ANNOTATION)

    /** Returns whether one of the class annotations of [klass] has the class id given by [s_2]. */
    fun hasTargetAnnotation(klass: p_2): Boolean {
        // This is set by the anonymous object below. Once a matching id is seen it stays true.
        var result = false
        klass.loadClassAnnotations(object : p_2.AnnotationVisitor {
            override fun visitEnd() {
            }

            // This always returns null, so only the class id of each annotation is compared.
            override fun visitAnnotation(classId: ClassId, source: r0_2): p_2.AnnotationArgumentVisitor? {
                if (classId == s_2.INSTANCE.getREPEATABLE_ANNOTATION_CONTAINER_META_ANNOTATION()) {
                    result = true
                }
                return null
            }
        }, null)
        return result
    }
}
