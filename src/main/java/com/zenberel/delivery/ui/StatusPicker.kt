/*
 * Shows a two-choice status picker as a full-screen translucent overlay window. The button block
 * sits under the right edge of an anchor view. The picker inflates its layout into itself, and
 * showAnchoredTo positions the buttons from the anchor's on-screen rectangle and adds the view
 * through WindowManager. Tapping the top container reports true to onStatusChangedListener and the
 * bottom one reports false, while a tap on the backdrop only dismisses. Every path closes through
 * removeFromWindow, which logs the error if the view is already detached.
 */
package com.zenberel.delivery.ui

import android.content.Context
import android.graphics.PixelFormat
import android.graphics.Rect
import android.os.Build
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.zenberel.delivery.ViewIds
import ru.mibetec.base.logging.Logger
import `in`.wefast.R
import ru.mibetec.base.utils.DensityUtils

class StatusPicker @JvmOverloads constructor(context: Context, attrs:AttributeSet? = null, defStyleAttr: Int = 0) :
    RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Defaults to a no-op, so a caller must assign it before the picker is shown or the choice is
     * lost.
     */
    var onStatusChangedListener: (Boolean) -> Unit = {}

    init {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.status_picker, this)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            findViewById<LinearLayout>(ViewIds.buttonsContainer).elevation = DensityUtils.dpToPx(12f)
        }

        // The backdrop covers the whole screen, so a tap outside the button containers dismisses
        // the picker without reporting a choice.
        this.setOnClickListener { removeFromWindow() }

        findViewById<LinearLayout>(ViewIds.topContainer).setOnClickListener {
            removeFromWindow()
            // The window is removed before the listener runs, so the listener sees the overlay
            // already gone.
            onStatusChangedListener.invoke(true)
        }

        findViewById<LinearLayout>(ViewIds.bottomContainer).setOnClickListener {
            removeFromWindow()
            onStatusChangedListener.invoke(false)
        }
    }

    /**
     * Shows the picker as a full-screen window overlay with its buttons placed below the right edge of [v].
     */
    fun showAnchoredTo(v: View) {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

        val anchorRect = Rect()
        v.getGlobalVisibleRect(anchorRect)

        val dm = DisplayMetrics()
        wm.defaultDisplay.getMetrics(dm)
        val screenWidth = dm.widthPixels

        findViewById<LinearLayout>(ViewIds.buttonsContainer).run {
            val params = layoutParams as RelativeLayout.LayoutParams
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE)
            // The buttons overlap the anchor from 17dp above its bottom edge; if dpToPx(17) gives
            // 34 and the anchor bottom is 300, the top margin is 266.
            params.topMargin = anchorRect.bottom - DensityUtils.dpToPx(17)
            // With the container aligned to the right, this keeps its right edge 8dp left of the
            // anchor's right edge; a width of 1080, an anchor right of 1000 and dpToPx(8) giving
            // 16 make a margin of 96.
            params.rightMargin = screenWidth - anchorRect.right + DensityUtils.dpToPx(8)
            requestLayout()
        }

        val params = WindowManager.LayoutParams().apply {
            height = WindowManager.LayoutParams.MATCH_PARENT
            width = WindowManager.LayoutParams.MATCH_PARENT
            format = PixelFormat.TRANSLUCENT
            windowAnimations = 0
        }

        // Each call adds this view as a window of its own, and removeFromWindow is the only place
        // here that detaches it.
        wm.addView(this, params)
    }

    private fun removeFromWindow() {
        try {
            (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).removeView(this)
        } catch (e: IllegalArgumentException) {
            // removeView throws IllegalArgumentException when the view is not attached, so a
            // second dismissal is logged rather than crashing.
            Logger.logException("Cannot hide status picker - its no longer visible", e)
        }
    }
}
