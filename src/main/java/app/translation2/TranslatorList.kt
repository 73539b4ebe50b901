/*
 * Wraps an ordered list of type attribute translators as one value.
 */
package app.translation2

import kotlin.reflect.jvm.internal.impl.types.TypeAttributeTranslator

class TranslatorList(
    val translators: List<TypeAttributeTranslator>
)
