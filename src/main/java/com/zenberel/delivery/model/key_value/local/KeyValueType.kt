package com.zenberel.delivery.model.key_value.local

/**
 * The kind of a value in KeyValueStorage; its name is the "<type>:" prefix of the stored string.
 */
enum class KeyValueType {
    TEXT,
    BOOLEAN,
    BITMAP,
    FILE
}
