/*
 * Renders a MapLegend into an inflated card. The card holds an optional header icon and title, a
 * row of hexagonal colour swatches and an optional pair of subtitle texts. Assigning legend
 * re-renders the whole card, and a null legend hides it. Each ColorSwatchView rebuilds its hexagon
 * path whenever its size changes and fills it with the last colour set.
 */
package com.zenberel.delivery.ui.heatmap

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.view.isVisible
import app.ui.binding.CourierInfoBinding
import legend.MapLegend
import ru.mibetec.base.utils.dpToPxRounded
import ru.mibetec.base.utils.setHtmlText
import ru.mibetec.base.utils.setVisibleOrGone

class HeatmapLegendView : FrameLayout {

    val binding = CourierInfoBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Every assignment triggers a full render; there is no partial update.
     */
    var legend: MapLegend? = null
        set(value) {
            field = value
            render()
        }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    private fun render() {
        val l = legend ?: run {
            binding.root.isVisible = false
            return
        }
        binding.root.isVisible = true

        val header = l.header()
        binding.iconView.isVisible = header != null
        if (header != null) {
            binding.iconView.setImageResource(header.first)
        }
        binding.titleText.setHtmlText(header?.second)

        // Old swatches are removed first so that repeated renders do not stack extra rows.
        binding.layout.removeAllViews()
        l.colors().forEachIndexed { idx, color ->
            val view = ColorSwatchView(context).apply {
                layoutParams = LinearLayout.LayoutParams(
                    dpToPxRounded(24),
                    dpToPxRounded(20)
                ).apply {
                    // Every swatch except the last gets a 4 dp end margin; with 3 colours, indices
                    // 0 and 1 get spacing and index 2 does not.
                    if (idx != l.colors().size - 1)
                        marginEnd = dpToPxRounded(4)
                }
                setColor(color)
            }
            binding.layout.addView(view)
        }

        // priceText visibility follows whether subtitles exist, while the two texts receive the
        // pair's parts, or null when there is no pair.
        binding.priceText.setVisibleOrGone(l.subtitles() != null)
        binding.subtitleText.setHtmlText(l.subtitles()?.first)
        binding.statusText.setHtmlText(l.subtitles()?.second)
    }

    private class ColorSwatchView(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
    ) : View(context, attrs, defStyle) {

        private var color: Int = Color.TRANSPARENT
        private var paint = Paint()
        private var path = Path()

        init {
            setWillNotDraw(false)
        }

        /**
         * Swaps in a new Paint rather than mutating the old one; the colour appears on the next
         * draw pass.
         */
        fun setColor(color: Int) {
            this.color = color
            paint = Paint().apply {
                this.color = color
            }
        }

        override fun onDraw(canvas: Canvas) {
            super.onDraw(canvas)

            canvas.drawPath(path, paint)
        }

        override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
            super.onSizeChanged(w, h, oldw, oldh)
            // Hexagon with pointed left and right ends. For a 24×20 px view the vertices are
            // (6,0), (18,0), (24,10), (18,20), (6,20) and (0,10).
            path = Path().apply {
                val x = w.toFloat()
                val y = h.toFloat()
                moveTo(x / 4f, 0f)
                lineTo(3f * x / 4f, 0f)
                lineTo(x, y / 2f)
                lineTo(3f * x / 4f, y)
                lineTo(x / 4f, y)
                lineTo(0f, y / 2f)
                close()
            }
        }
    }
}
