/*
 * Draws a dimmed overlay over a camera preview, with a clear window shaped by the drawables of the
 * current photo type. Setting photoType loads a foreground and a background drawable and
 * recomputes the layout, and onSizeChanged recomputes it again once the view has a real size.
 * updateMaskBounds fills maskBounds and the dim strips in outsideRects, and onDraw reads both on
 * every frame.
 */
package com.zenberel.delivery.ui.camera

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import `in`.wefast.R

import kotlin.math.min
import kotlin.math.roundToInt

class CameraMaskView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                               defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

    /**
     * Fill for the strips outside the mask. Its color is also tinted onto the background drawable,
     * so the whole dim area has one shade.
     */
    private val maskPaint: Paint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.black_40)
    }

    private var maskForeground: Drawable? = null
    private var maskBackground: Drawable? = null

    /**
     * Box that both drawables are stretched into. It stays empty until updateMaskBounds sees a
     * non-zero size and a loaded foreground drawable.
     */
    private var maskBounds: Rect = Rect(0, 0, 0, 0)
    private var outsideRects: List<Rect> = emptyList()

    /**
     * The initial OTHER value does not go through this setter, so no drawables load until a value
     * is assigned. The drawables are fetched before updateMaskBounds because it reads
     * maskForeground.
     */
    var photoType: PhotoTypeContract = PhotoType.OTHER
        set(value) {
            field = value
            maskForeground = ContextCompat.getDrawable(context, value.previewMaskForeground)
            maskBackground = ContextCompat.getDrawable(context, value.previewMaskBackground)
            updateMaskBounds()
        }

    init {
        // Makes sure onDraw is called for this view.
        setWillNotDraw(false)
    }

    private fun updateMaskBounds() {
        maskForeground?.let {
            val width = width
            val height = height
            // Before layout both sizes are 0. Returning here keeps the old bounds, and
            // onSizeChanged calls back in once a size exists.
            if (width == 0 || height == 0) {
                return@let
            }
            val maskHorizontalPaddingPx = (photoType.maskPaddingSidePercent * width / 100f).roundToInt()
            val maskVerticalPaddingPx = (photoType.maskPaddingTopPercent * height / 100f).roundToInt()

            // Fits the drawable inside the padded area and keeps its aspect ratio. Example: a
            // 1000x2000 view with 15% padding gives paddings of 150 and 300 and a 700x1400 area. A
            // 100x120 drawable then gets min(7, 11.67) = 7 and becomes 700x840.
            val maskScaleFactor = min(
                    (width - maskHorizontalPaddingPx * 2).toFloat() / it.intrinsicWidth,
                    (height - maskVerticalPaddingPx * 2).toFloat() / it.intrinsicHeight
            )
            val scaledMaskWidth = (it.intrinsicWidth * maskScaleFactor).roundToInt()
            val scaledMaskHeight = (it.intrinsicHeight * maskScaleFactor).roundToInt()

            // Centers the box, with right and bottom mirroring left and top. Continuing the
            // example: left = 150, top = 580, right = 850, bottom = 1420.
            val maskRectLeft = (width - scaledMaskWidth) / 2
            val maskRectTop = (height - scaledMaskHeight) / 2
            val maskRectRight = width - maskRectLeft
            val maskRectBottom = height - maskRectTop

            maskBounds = Rect(maskRectLeft, maskRectTop, maskRectRight, maskRectBottom)

            val outsideRectsList = mutableListOf<Rect>()
            // Strips are added only along an axis that has padding. The left and right strips run
            // the full height, while the top and bottom strips span only the mask width, so no
            // area is painted twice. In the example the side strips cover x 0..150 and 850..1000,
            // and the others cover y 0..580 and 1420..2000.
            if (maskHorizontalPaddingPx > 0) {
                outsideRectsList += Rect(0, 0, maskRectLeft, height)
                outsideRectsList += Rect(maskRectRight, 0, width, height)
            }
            if (maskVerticalPaddingPx > 0) {
                outsideRectsList += Rect(maskRectLeft, 0, maskRectRight, maskRectTop)
                outsideRectsList += Rect(maskRectLeft, maskRectBottom, maskRectRight, height)
            }
            outsideRects = outsideRectsList
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Without both drawables the view draws nothing, so the preview stays undimmed.
        val maskForeground = maskForeground ?: return
        val maskBackground = maskBackground ?: return
        canvas.save()

        outsideRects.forEach {
            canvas.drawRect(it, maskPaint)
        }
        // SRC_OUT keeps the filter color only where the drawable is transparent. The background's
        // opaque shape therefore becomes the clear window, and the rest of maskBounds is dimmed in
        // the same color as the strips.
        maskBackground.setColorFilter(maskPaint.color, PorterDuff.Mode.SRC_OUT)
        maskBackground.bounds = maskBounds
        maskBackground.draw(canvas)
        // The foreground is drawn last over the same bounds, on top of the dim layer.
        maskForeground.bounds = maskBounds
        maskForeground.draw(canvas)
        canvas.restore()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Recomputes the bounds and strips for the new width and height.
        updateMaskBounds()
    }
}
