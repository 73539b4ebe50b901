package com.zenberel.delivery.ui.orders.maps

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PointF
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.zenberel.delivery.R
import ru.mibetec.base.utils.dpToPxRounded
import ru.mibetec.map.base.MarkerImage

/**
 * Draws the numbered marker of an order address: a round badge with the label, colored by how
 * precisely the address is known.
 */
class AddressMarkerView(context: Context) : AppCompatTextView(context) {

    enum class Style {
        PRECISE,
        APROXIMATE
    }

    data class Data(val style: Style, val label: String)

    init {
        gravity = Gravity.CENTER
        setTextColor(ContextCompat.getColor(context, R.color.s5map_marker_text))
    }

    fun draw(data: Data): MarkerImage {
        val colorRes = when (data.style) {
            Style.PRECISE -> R.color.s5map_marker_precise
            Style.APROXIMATE -> R.color.s5map_marker_approximate
        }
        background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(ContextCompat.getColor(context, colorRes))
        }
        text = data.label

        val size = dpToPxRounded(32)
        // A TextView measures against its layout params, which a view outside any parent lacks.
        layoutParams = ViewGroup.LayoutParams(size, size)
        measure(View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY))
        layout(0, 0, size, size)
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        draw(Canvas(bitmap))
        return MarkerImage(bitmap, PointF(0.5f, 0.5f))
    }
}
