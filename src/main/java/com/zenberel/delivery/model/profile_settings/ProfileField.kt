/*
 * Holds a profile key with an optional string value, which can be turned into a pair.
 */
package com.zenberel.delivery.model.profile_settings

import network.BooleanFormatter

data class ProfileField(val key: String, val value: String?) {

    /**
     * A null Boolean is formatted as false rather than kept null.
     */
    constructor(key: String, value: Boolean?) : this(key, BooleanFormatter.format(value ?: false))

    /**
     * Returns null when the value is null.
     */
    fun toPair(): Pair<String, String>? =
        value?.let {
            Pair(key, value)
        }
}
