/*
 * Extends the osmdroid map view to report when a touch gesture ends and when the view is resized.
 * ACTION_DOWN sets isTouchActive, and ACTION_UP or ACTION_CANCEL clears it and then notifies each
 * touch-end listener. onSizeChanged passes the new width and height to each size listener after
 * the base class has handled the change. Listeners are called in the order they were added, and
 * this class offers no way to remove them.
 */
package ru.mibetec.map.osm

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import org.osmdroid.views.MapView

internal class OsmMapView(
    context: Context?, attrs: AttributeSet?,
) : MapView(context, attrs) {

    interface TouchEndListener {
        fun onTouchEnd()
    }

    fun interface SizeChangedListener {
        fun onSizeChanged(w: Int, h: Int)
    }

    private val touchEndListeners = mutableListOf<TouchEndListener>()
    private val sizeChangedListeners = mutableListOf<SizeChangedListener>()

    var isTouchActive: Boolean =  false
        private set;


    fun addTouchEndListener(listener: TouchEndListener) {
        touchEndListeners.add(listener)
    }

    fun addSizeChangedListener(listener: SizeChangedListener) {
        sizeChangedListeners.add(listener)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        sizeChangedListeners.forEach { it.onSizeChanged(w, h) }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event?.action == MotionEvent.ACTION_DOWN) {
            // Prevent scroll container from stealing our touches
            requestDisallowInterceptTouchEvent(true)

            isTouchActive = true
        } else if (event?.action == MotionEvent.ACTION_CANCEL
            || event?.action == MotionEvent.ACTION_UP
        ) {
            // Gives interception back to parent containers once the gesture is over.
            requestDisallowInterceptTouchEvent(false)

            isTouchActive = false

            touchEndListeners.forEach { it.onTouchEnd() }
        }
        // Every event still reaches MapView, so panning and zooming keep working, and the base
        // class decides the return value.
        return super.onTouchEvent(event)
    }
}
