/*
 * Draws one horizontal bar split into colored sections, each sized in proportion to its entry's
 * value. Every section draws the same view-sized rounded rectangle clipped to its own horizontal
 * slice, so only the two outer ends of the bar show rounded corners. Setting entries redraws the
 * view, and onSizeChanged keeps the rectangle matched to the current size.
 */
package com.zenberel.utils.line_chart

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import chart.LineChartEntry
import ru.mibetec.base.utils.dpToPx
import ru.mibetec.base.utils.dpToPxRounded
import kotlin.math.roundToInt

/**
 *  Chart with horizontal bars of different colors and sizes.
 */
class LineChartView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

    /**
     * List of [LineChartEntry] to draw.
     */
    var entries: List<LineChartEntry> = listOf()
        set(value) {
            field = value
            // Each new list triggers a redraw, so callers only need to assign it.
            invalidate()
        }

    private val cornerRadius = dpToPx(10F)
    private val barGap = dpToPxRounded(3)
    private val paint = Paint()
    private var bounds = RectF()

    init {
        // Sample entries give the layout preview something to draw.
        if (isInEditMode) {
            entries = listOf(
                LineChartEntry(100.0, Color.parseColor("#FF0000")),
                LineChartEntry(200.0, Color.parseColor("#00FF00")),
                LineChartEntry(300.0, Color.parseColor("#0000FF"))
            )
        }

        // Ensures onDraw is called for this view.
        setWillNotDraw(false)
        paint.isAntiAlias = true
    }

    override fun onDraw(canvas: Canvas) {
        val sum = entries.sumOf { it.value }
        // An empty list or all-zero values would divide by zero below, so nothing is drawn.
        if (sum < 1e-10) {
            return
        }

        // Gaps are taken out first. For example, width 300 px, gap 3 px and values 100, 200, 300
        // (sum 600) leave 294 px, giving sections of 49, 98 and then 300 - 153 = 147 px.
        val availableSpace = width - (entries.count() - 1) * barGap

        var left = 0
        entries.forEachIndexed { index, entry ->
            if (entry.value < 1e-10) {
                return@forEachIndexed
            }

            val sectionWidth = if (index == entries.lastIndex) {
                // The last entry is stretched to the end of the View, because
                // of rounding some part of it might not be drawn.
                width - left
            } else {
                (availableSpace * (entry.value / sum)).roundToInt()
            }
            canvas.save()
            // The clip cuts a straight-edged slice out of the full rounded rectangle, so inner
            // section edges stay square.
            canvas.clipRect(left, 0, left + sectionWidth, height)
            paint.color = entry.color
            canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint)
            canvas.restore()
            left += sectionWidth + barGap
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // Bounds are rebuilt only on resize, so onDraw allocates nothing.
        bounds = RectF(0f, 0f, w.toFloat(), h.toFloat())
    }
}
