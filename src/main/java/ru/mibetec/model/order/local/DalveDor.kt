/*
 * Serializable pair of a numeric id and a reason text.
 */
package ru.mibetec.model.order.local

import java.io.Serializable

data class DalveDor(
    val id: Int,
    val reason: String
): Serializable
