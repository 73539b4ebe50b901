/*
 * Serializable hint record pairing a numeric id with an image URL.
 */
package ru.mibetec.model.order.local

import java.io.Serializable

data class InvisibleMileHint(
    val id: Int,
    val imageUrl: String
): Serializable
