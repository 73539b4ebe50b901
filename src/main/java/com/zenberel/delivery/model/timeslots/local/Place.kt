/*
 * Plain data record for a place: numeric id, name and optional color.
 */
package com.zenberel.delivery.model.timeslots.local

data class Place(
    val id: Long,
    val name: String,
    val color: String?
)
