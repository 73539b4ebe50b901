/*
 * Holds JVM annotation class ids and checks whether a compiled Kotlin class carries a given
 * meta-annotation. hasTargetAnnotation passes a visitor to loadClassAnnotations, and the visitor
 * sets a local flag.
 */
package annotations

import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.load.java.JvmAnnotationNames
import kotlin.reflect.jvm.internal.impl.load.java.JvmAbi
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass
import kotlin.reflect.jvm.internal.impl.name.ClassId

object RepeatableAnnotations {
    /**
     * Built with linkedSetOf, so ids keep the listed order and any duplicates collapse into one.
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

    /** Returns whether one of the class annotations of [klass] has the class id given by [JvmAbi]. */
    fun hasTargetAnnotation(klass: KotlinJvmBinaryClass): Boolean {
        var result = false
        // The result is read straight after this call, so the code relies on the visitor's
        // callbacks having already run by then.
        klass.loadClassAnnotations(object : KotlinJvmBinaryClass.AnnotationVisitor {
            override fun visitEnd() {
            }

            override fun visitAnnotation(classId: ClassId, source: SourceElement): KotlinJvmBinaryClass.AnnotationArgumentVisitor? {
                if (classId == JvmAbi.INSTANCE.getREPEATABLE_ANNOTATION_CONTAINER_META_ANNOTATION()) {
                    result = true
                }
                // Returning null skips visiting the annotation's arguments; only its class id
                // matters.
                return null
            }
        }, null)
        return result
    }
}
