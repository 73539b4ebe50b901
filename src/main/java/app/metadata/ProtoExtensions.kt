/*
 * Null-returning wrappers over protobuf-lite extension access. They check presence or element
 * count first, so a caller gets null for an unset extension or an index past the last element.
 */
package app.metadata

import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite

fun <MessageType : GeneratedMessageLite.ExtendableMessage<MessageType>, Type : Any> MessageType.getExtensionOrNull(
	extension: GeneratedMessageLite.GeneratedExtension<MessageType, Type>
): Type? =
	when {
		hasExtension(extension) -> getExtension(extension)
		else -> null
	}

fun <MessageType : GeneratedMessageLite.ExtendableMessage<MessageType>, Type : Any> MessageType.getRepeatedExtensionOrNull(
	extension: GeneratedMessageLite.GeneratedExtension<MessageType, List<Type>>,
	index: Int
): Type? =
	when {
		index < getExtensionCount(extension) -> getExtension(extension, index)
		else -> null
	}
