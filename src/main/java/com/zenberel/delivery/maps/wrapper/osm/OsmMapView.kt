/*
 * Extends the osmdroid map view so that registered listeners hear about size changes, and so that
 * callers can ask whether a finger is currently down on the map, while ancestor views are kept
 * from taking over the gesture.
 */
package com.zenberel.delivery.maps.wrapper.osm

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import org.osmdroid.views.MapView

class OsmMapView(context: Context?, attrs: AttributeSet?) : MapView(context, attrs) {

    interface SizeChangeListener {
        fun onSizeChanged2(w: Int, h: Int)
    }

    private val sizeListeners = ArrayList<SizeChangeListener>()

    private var touching = false

    fun addSizeListener(listener: SizeChangeListener) {
        sizeListeners.add(listener)
    }

    fun isTouching(): Boolean = touching

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // Listeners run after the superclass has handled the resize, in the order they were added,
        // and a listener added twice is called twice.
        sizeListeners.forEach { l -> l.onSizeChanged2(w, h) }
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        // Keep parent views from intercepting gestures while the map is being touched
        when (ev?.action) {
            MotionEvent.ACTION_DOWN -> {
                requestDisallowInterceptTouchEvent(true)
                touching = true
            }
            // Only UP and CANCEL clear the flag, while MOVE events leave it as it is.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                requestDisallowInterceptTouchEvent(false)
                touching = false
            }
        }
        return super.onTouchEvent(ev)
    }
}
