/*
 * Plain data record for a tag, keyed by code, with an optional description.
 */
package com.zenberel.delivery.model.timeslots.local

data class Tag(
    val code: String,
    val name: String,
    val color: String,
    val description: String?
)
