/*
 * Supplies annotation data to AbstractAnnotationTypeQualifierResolver for descriptor-based
 * annotations. Each override passes its work to a helper. u collects enum entry names from the
 * arguments, with y walking nested arrays. v returns the annotation's FqName, w returns its
 * annotation class, and x returns the annotations on that class. The only state is the
 * JavaTypeEnhancementState, which is passed to the superclass.
 */
package kotlin.reflect.jvm.internal.impl.load.java

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.resolve.constants.ArrayValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.EnumValue
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.annotationClass

class b_2(state: JavaTypeEnhancementState) :
        AbstractAnnotationTypeQualifierResolver<AnnotationDescriptor, ClassDescriptor>(state) {
    override fun enumArguments(
        annotation: AnnotationDescriptor,
        includeDefaults: Boolean
    ): Iterable<*>  {
        return u(annotation, includeDefaults)
    }

    override fun getFqName(annotation: AnnotationDescriptor): kotlin.reflect.jvm.internal.impl.name.FqName? {
        return v(annotation)
    }

    override fun getKey(annotation: AnnotationDescriptor): ClassDescriptor? {
        return w(annotation)
    }

    override fun getMetaAnnotations(annotation: AnnotationDescriptor): Iterable<*> {
        return x(annotation)
    }

    /**
     * Gathers enum entries from every argument; with includeDefault set, only the argument named
     * JvmAnnotationNames.DEFAULT_ANNOTATION_MEMBER_NAME is read.
     */
    protected fun u(annotation: AnnotationDescriptor, includeDefault: Boolean): Iterable<*> {
        val result = ArrayList<Any>()
        // Results follow the iteration order of allValueArguments, and each argument's names are
        // appended in turn.
        for ((name, value) in annotation.allValueArguments) {
            val valuesToAdd =
                when {
                    // Example with includeDefault false: a = [EnumValue A, [EnumValue B]] and b =
                    // a string constant give ["A", "B"].
                    includeDefault && name != JvmAnnotationNames.DEFAULT_ANNOTATION_MEMBER_NAME ->
                        emptyList<List<String>>()
                    else ->
                        y(value)
                }
            result.addAll(valuesToAdd)
        }
        return result
    }

    /**
     * Flattens nested arrays depth-first and keeps each enum entry name as a String. Any other
     * constant adds nothing.
     */
    private fun y(value: ConstantValue<*>): List<Any> = when (value) {
        is ArrayValue -> value.value.flatMap { y(it) }
        is EnumValue -> listOf(value.enumEntryName.asString())
        else -> emptyList()
    }

    protected fun v(annotation: AnnotationDescriptor): FqName? {
        return annotation.fqName
    }

    protected fun w(annotation: AnnotationDescriptor): ClassDescriptor {
        // The override allows null, but this throws NullPointerException when the annotation class
        // cannot be resolved.
        return annotation.annotationClass!!
    }

    /**
     * Gives an empty list when the annotation class is null.
     */
    protected fun x(annotation: AnnotationDescriptor) = annotation.annotationClass?.annotations ?: emptyList<Any>()
}
