/*
 * Pairs a marker bitmap with its anchor point. The Maps bitmap descriptor is built from the bitmap
 * only when first read.
 */
package ru.mibetec.map.base

import android.graphics.Bitmap
import android.graphics.PointF
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory

class MarkerImage(
    val bitmap: Bitmap,
    val anchor: PointF
) {
    /**
     * Kotlin's default lazy is synchronized, so each instance creates its descriptor once, on
     * first access rather than at construction.
     */
    val bitmapDescriptor: BitmapDescriptor by lazy { BitmapDescriptorFactory.fromBitmap(bitmap) }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Equality and hashCode use only bitmap and anchor; the lazy descriptor is left out.
        if (other !is MarkerImage) return false

        if (bitmap != other.bitmap) return false
        if (anchor != other.anchor) return false

        return true
    }

    override fun hashCode(): Int {
        var result = bitmap.hashCode()
        result = 31 * result + anchor.hashCode()
        return result
    }

    override fun toString(): String {
        return "MarkerImage(bitmap=$bitmap, anchor=$anchor)"
    }
}
