package ru.mibetec.base.utils

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * Tracks the touch movement before a drag starts and stops the RecyclerView's scroll
 * when the drag begins mostly across the layout's single scroll direction.
 */
internal class RecyclerViewTouchTracker : RecyclerView.OnScrollListener(), RecyclerView.OnItemTouchListener {
    private var scrollState = RecyclerView.SCROLL_STATE_IDLE

    // pointer from the last down event
    private var activePointerId = -1

    // touch coordinates before dragging
    private var initialX = 0
    private var initialY = 0

    // touch delta from initial coordinates until the dragging starts
    private var deltaX = 0
    private var deltaY = 0

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // Computed before scrollState is overwritten, so it compares the old state with the new
        // one.
        val scrollingStarted = scrollState == RecyclerView.SCROLL_STATE_IDLE &&
                newState == RecyclerView.SCROLL_STATE_DRAGGING
        scrollState = newState

        // only the change from idle to dragging is handled
        if (scrollingStarted.not()) return

        val layoutManager = recyclerView.layoutManager ?: return
        val vertical = layoutManager.canScrollVertically()
        val horizontal = layoutManager.canScrollHorizontally()

        // only layouts that scroll in a single direction are handled
        if (vertical == horizontal) {
            return
        }

        // we need to stop the scroll when a dragging start is detected and the resulting motion
        // is mostly across the direction of the scroll
        val scrolledToRecentlySwallowedDirection = (vertical && abs(deltaY) < abs(deltaX)) ||
                (horizontal && abs(deltaX) < abs(deltaY))
        if (scrolledToRecentlySwallowedDirection) {
            recyclerView.stopScroll()
        }
    }

    // ========================
    // intercepting OnItemTouchListener methods
    // ========================

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                activePointerId = e.getPointerId(0)
                // Adding 0.5 and truncating rounds non-negative coordinates to the nearest pixel,
                // e.g. 10.6 becomes 11.
                initialX = (e.x + 0.5f).toInt()
                initialY = (e.y + 0.5f).toInt()
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                val pointerIndex = e.actionIndex
                // A newly added pointer becomes the tracked one and resets the origin to its
                // position.
                activePointerId = e.getPointerId(pointerIndex)
                initialX = (e.getX(pointerIndex) + 0.5f).toInt()
                initialY = (e.getY(pointerIndex) + 0.5f).toInt()
            }
            MotionEvent.ACTION_MOVE -> {
                val pointerIndex = e.findPointerIndex(activePointerId)
                // Deltas stop updating once dragging starts, so the scroll-state callback sees the
                // movement up to the drag start.
                if (pointerIndex >= 0 && scrollState != RecyclerView.SCROLL_STATE_DRAGGING) {
                    val newX = (e.getX(pointerIndex) + 0.5f).toInt()
                    val newY = (e.getY(pointerIndex) + 0.5f).toInt()
                    deltaX = newX - initialX
                    deltaY = newY - initialY
                }
            }
        }

        // Always returns false, so events are only observed and the RecyclerView handles them as
        // usual.
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) = Unit
    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) = Unit
}
