/*
 * Pairs a marker bitmap with its anchor, building the Maps bitmap descriptor once, on first
 * access.
 */
package com.zenberel.delivery.maps.wrapper

import android.graphics.Bitmap
import android.graphics.PointF
import com.google.android.gms.maps.model.BitmapDescriptorFactory

data class MarkerImage(val bitmap: Bitmap, val anchor: PointF) {
    val bitmapDescriptor by lazy { BitmapDescriptorFactory.fromBitmap(bitmap) }
}
