/*
 * Full-screen onboarding overlay that dims everything except a circular hole near the top end
 * corner and reports taps inside that hole. The constructor adds a centred message and an image
 * near the top end. It also adds an invisible target view sized and placed over the hole. Drawing
 * paints the dim layer with the hole cut out and only then draws the children. Touch dispatch
 * checks each down event against the target view's bounds before passing it on.
 */
package com.zenberel.delivery.ui.timeslots.list.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.res.AppStyles
import app.res.ColorIds
import app.res.DrawableIds
import app.res.StringResourceIds
import ru.mibetec.base.utils.dpToPxRounded as dpToPx
import ru.mibetec.base.utils.getColor

class OnboardingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
): FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Invoked on every ACTION_DOWN inside the hole; when it is null, taps there are just
     * dispatched as usual.
     */
    var onHoleClickListener: (() -> Unit)? = null

    private val holeRect = Rect()
    private val overlayPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        isAntiAlias = true
        // Black with alpha 0xBF (191 of 255), which is roughly 75% opaque.
        color = 0xBF000000.toInt()
    }
    private val holePath = Path()

    private val targetView: View

    init {
        val textView = TextView(context, null,0 ,AppStyles.onboardingTextStyle)
        textView.setText(StringResourceIds.onboardingMessage)
        textView.setTextColor(getColor(context, ColorIds.onboardingTextColor))
        val tvParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL)
        tvParams.topMargin = dpToPx(112)
        addView(
            textView,
            tvParams
        )
        val imView = ImageView(
            context, null, 0
            ).apply { setImageResource(DrawableIds.onboardingImage) }
        val imParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.END)
        imParams.topMargin = dpToPx(20)
        imParams.marginEnd = dpToPx(48)
        addView(imView,imParams)
        // Invisible view covering the hole; touches inside it trigger the listener
        targetView = View(context)
        // The 48 by 56 dp box at the top end lines up with the hole drawn in draw(). The circle's
        // centre sits 24 dp in from the end and 28 dp down, the middle of the box, and its 20 dp
        // radius fits inside it.
        addView(
            targetView,
            LayoutParams(
                dpToPx(48),
                dpToPx(56),
                Gravity.TOP or Gravity.END
            )
        )
        // A view group with no background can have draw() skipped, and then the overlay would
        // never be painted.
        setWillNotDraw(false)
        background = null
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // The hit rect is in this view's coordinates, the same space as ev.x and ev.y.
        targetView.getHitRect(holeRect)
        if (ev.action == MotionEvent.ACTION_DOWN
            && holeRect.contains(ev.x.toInt(), ev.y.toInt())) {
            onHoleClickListener?.invoke()
        }
        // The tap is reported but not consumed, so it still goes through normal dispatch.
        return super.dispatchTouchEvent(ev)
    }

    // Dims the whole view except a circular hole near the top end corner.
    override fun draw(canvas: Canvas) {
        holePath.reset()
        holePath.fillType = Path.FillType.WINDING
        holePath.addRect(0f,0f,width.toFloat(),height.toFloat(),Path.Direction.CW)
        // Under WINDING fill, the clockwise rectangle and the counter-clockwise circle cancel
        // inside the circle, so that area stays unpainted.
        holePath.addCircle((width-dpToPx(24)).toFloat(),dpToPx(28).toFloat(),
            dpToPx(20).toFloat(),Path.Direction.CCW)
        canvas.drawPath(holePath,overlayPaint)
        // Children are drawn after the overlay, so the text and image are not dimmed.
        super.draw(canvas)
    }
}
