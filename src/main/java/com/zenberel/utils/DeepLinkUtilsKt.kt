/*
 * Reads deep-link paths whose first segment is "courier-app-links": /courier-app-links/order/5
 * yields [order, 5] with target "order", and any other path or missing data yields an empty list.
 */
@file:JvmName("DeepLinkUtilsKt")
package com.zenberel.utils

import android.content.Intent

fun Intent.getDeepLinkSegments() = if (isCourierAppLink()) {
    val allSegments = data!!.pathSegments
    if (allSegments.size == 1) {
        listOf()
    } else {
        allSegments.subList(1, allSegments.size)
    }
} else {
    listOf()
}

fun Intent.getDeepLinkTarget() = getDeepLinkSegments().firstOrNull()

fun Intent.isCourierAppLink(): Boolean =
    data != null && data!!.pathSegments.size > 0 && data!!.pathSegments[0] == "courier-app-links"
