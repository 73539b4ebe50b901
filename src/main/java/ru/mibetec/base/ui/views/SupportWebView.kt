/*
 * A WebView that acts as a nested-scrolling child and reports scroll, size and render events to
 * registered listeners. On each vertical drag step it offers the distance to a scrolling parent
 * first, applies the rest to its own scroll position, and then passes any leftover back to the
 * parent. Loading data clears a rendered flag. Each later invalidation with non-zero content
 * height restarts a 300 ms timer, so render listeners fire once per load, after redraws have been
 * quiet that long. Listeners sit in HashSets, so adding the same instance twice registers it once.
 */
package ru.mibetec.base.ui.views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import androidx.annotation.CallSuper
import androidx.core.view.NestedScrollingChildHelper
import kotlin.math.max

class SupportWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : WebView(context, attrs, defStyleAttr) {
    /**
     * Holds the Y of the previous touch event, minus any on-screen shift caused by the parent, so
     * the next delta measures finger movement against the content.
     */
    private var lastTouchY = 0
    /**
     * Running total of the parent-induced shifts in the current gesture; reset on each
     * ACTION_DOWN.
     */
    private var nestedScrollOffset = 0
    /**
     * Used as the offset-in-window output of both dispatch calls; index 1 is how far this view
     * moved on screen because the parent scrolled.
     */
    private val consumedScrollOffset = IntArray(2)
    /**
     * Used as the consumed output of dispatchNestedPreScroll; index 1 is the part of the drag the
     * parent took before this view scrolls.
     */
    private val scrollOffset = IntArray(2)
    private val scrollListeners = HashSet<ScrollListener>()
    private val sizeChangeListeners = HashSet<SizeChangeListener>()
    private val renderedListeners = HashSet<RenderedListener>()
    private val nestedScrollHelper = NestedScrollingChildHelper(this)

    /**
     * Largest reachable scrollY, for example a range of 3000 minus an extent of 800 gives 2200.
     */
    val maxScrollY: Int
        get() = computeVerticalScrollRange() - computeVerticalScrollExtent()

    fun addRenderedListener(renderingListener: RenderedListener) {
        renderedListeners.add(renderingListener)
    }

    fun addScrollListener(scrollListener: ScrollListener) {
        scrollListeners.add(scrollListener)
    }

    fun addSizeChangeListener(sizeChangeListener: SizeChangeListener) {
        sizeChangeListeners.add(sizeChangeListener)
    }

    interface ScrollListener {
        fun onScroll(view: SupportWebView, x: Int, y: Int, maxX: Int, maxY: Int)
    }

    interface SizeChangeListener {
        fun onSizeChange(view: SupportWebView, w: Int, h: Int, oldw: Int, oldh: Int)
    }

    interface RenderedListener {
        fun onRendered()
    }

    // ---- Rendering

    private var rendered = true
    /**
     * Kept as one instance so removeCallbacks in invalidate can cancel a pending post.
     */
    private val renderedRunnable = Runnable { notifyRenderedListeners() }

    /**
     * The flag check makes listeners fire at most once per load, even if the runnable runs again.
     */
    private fun notifyRenderedListeners() {
        if (!rendered) {
            rendered = true
            renderedListeners.forEach { it.onRendered() }
        }
    }

    override fun invalidate() {
        super.invalidate()

        // The contentHeight check skips empty frames drawn before any content exists. The rendered
        // flag starts true, so nothing is scheduled before the first load.
        if (!rendered && contentHeight > 0) {
            // Notify listeners only once the content stops invalidating for a while
            removeCallbacks(renderedRunnable)
            // This works as a debounce: invalidations at 0, 100 and 250 ms lead to a single
            // notification at about 550 ms.
            postDelayed(renderedRunnable, 300)
        }
    }

    override fun loadData(data: String, mimeType: String?, encoding: String?) {
        // Set before the super call, so invalidations caused by this load can schedule the
        // notification.
        rendered = false
        super.loadData(data, mimeType, encoding)
    }

    override fun loadDataWithBaseURL(baseUrl: String?, data: String, mimeType: String?, encoding: String?, historyUrl: String?) {
        rendered = false
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl)
    }

    // ---- Overriding

    @CallSuper
    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)

        val maxX = computeHorizontalScrollRange() - computeHorizontalScrollExtent()
        val maxY = computeVerticalScrollRange() - computeVerticalScrollExtent()
        scrollListeners.forEach { it.onScroll(this, l, t, maxX, maxY) }
    }

    @CallSuper
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        sizeChangeListeners.forEach { it.onSizeChange(this, w, h, oldw, oldh) }
    }

    @SuppressLint("ClickableViewAccessibility")
    @CallSuper
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val eventCopy = MotionEvent.obtain(event)
        val y = event.y.toInt()
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                nestedScrollOffset = 0
                lastTouchY = y
                startNestedScroll(View.SCROLL_AXIS_VERTICAL)
            }

            MotionEvent.ACTION_MOVE -> {
                // The delta is positive when the finger moves up. For example, 500 then 480 gives
                // 20.
                var deltaY = lastTouchY - y

                // NestedPreScroll
                if (dispatchNestedPreScroll(0, deltaY, scrollOffset, consumedScrollOffset)) {
                    // If the parent took 8 of 20, this view scrolls only 12.
                    deltaY -= scrollOffset[1]
                    eventCopy.offsetLocation(0f, consumedScrollOffset[1].toFloat())
                    nestedScrollOffset += consumedScrollOffset[1]
                }

                lastTouchY = y - consumedScrollOffset[1]

                // Scrolling
                val oldScrollY = scrollY
                // Clamped only at the top. With scrollY 5 and deltaY -12, the new value is 0,
                // scrolledY is -5 and unconsumedY is -7.
                val clampedNewScrollY = max(0, oldScrollY + deltaY)
                val scrolledY = clampedNewScrollY - oldScrollY
                val unconsumedY = deltaY - scrolledY

                // NestedScroll
                if (dispatchNestedScroll(0, scrolledY, 0, unconsumedY, consumedScrollOffset)) {
                    lastTouchY -= consumedScrollOffset[1]
                    eventCopy.offsetLocation(0f, consumedScrollOffset[1].toFloat())
                    nestedScrollOffset += consumedScrollOffset[1]
                }

            }

            // A second finger going down also ends the nested scroll for this gesture.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_POINTER_DOWN, MotionEvent.ACTION_CANCEL -> {
                stopNestedScroll()
            }
        }

        // The copy came from MotionEvent.obtain, so it is recycled before returning.
        eventCopy.recycle()

        // Actual WebView scrolling is done by super with the original event.
        return super.onTouchEvent(event)
    }
}
