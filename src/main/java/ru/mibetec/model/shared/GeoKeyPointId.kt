/*
 * Typed, serializable wrapper that keeps geo key point ids apart from other Longs.
 */
package ru.mibetec.model.shared

import java.io.Serializable

@kotlin.jvm.JvmInline
value class GeoKeyPointId(val value: Long) : Serializable
