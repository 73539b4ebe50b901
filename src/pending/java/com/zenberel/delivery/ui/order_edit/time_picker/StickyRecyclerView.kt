/*
 * A vertical picker list that snaps rows to its middle and reports which row sits there while
 * scrolling. init sets up CenterLayoutManager, OffsetItemDecoration and CenterSnapHelper, which
 * all depend on the same two dimensions. A scroll listener then tracks the scroll state. On every
 * movement outside the idle state it posts notifyItemCentered, so the listener may hear the same
 * position many times during one scroll.
 */
package com.zenberel.delivery.ui.order_edit.time_picker

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import `in`.wefast.R

class StickyRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    interface OnItemCenteredListener {
        fun onItemCentered(position: Int)
    }

    private val recyclerHeight by lazy {
        context.resources.getDimensionPixelSize(R.dimen.time_picker_recycler_height)
    }

    private val itemHeight by lazy {
        context.resources.getDimensionPixelSize(R.dimen.time_picker_item_height)
    }

    /**
     * Assigned in init, so it is set before any scroll callback reads it.
     */
    private lateinit var llManager: CenterLayoutManager
    var onItemCenteredListener: OnItemCenteredListener? = null

    init {
        setHasFixedSize(true)
        llManager = CenterLayoutManager(context, this)
        setLayoutManager(llManager)
        val snapHelper: SnapHelper = CenterSnapHelper()
        addItemDecoration(OffsetItemDecoration(context))
        snapHelper.attachToRecyclerView(this)

        addOnScrollListener(object : RecyclerView.OnScrollListener() {

            private var scrollState = RecyclerView.SCROLL_STATE_IDLE

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                scrollState = newState
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Jumps made by scrollToPosition happen while idle and are not reported; drags,
                // flings and snap settling are.
                if (scrollState == RecyclerView.SCROLL_STATE_IDLE) return
                // Posting defers the check until the current layout pass finishes, so the
                // on-screen positions are final.
                recyclerView.post {
                    notifyItemCentered()
                }
            }
        })
    }

    // Reports the first visible item that covers the vertical middle of the recycler
    private fun notifyItemCentered() {
        val firstVisible = llManager.findFirstVisibleItemPosition()
        val lastVisible = llManager.findLastVisibleItemPosition()
        for (position in firstVisible .. lastVisible) {
            val itemView = findViewHolderForLayoutPosition(position)?.itemView
            if (itemView == null) continue
            val parentLocation = intArrayOf(0, 0)
            getLocationOnScreen(parentLocation)
            val childLocation = intArrayOf(0, 0)
            itemView.getLocationOnScreen(childLocation)

            // y is the row's bottom edge measured from the recycler's top; a 40 px row whose top
            // is at 85 gives y = 125, and the range 85..125 contains the middle 100, so that
            // position is reported.
            val y = (childLocation[1] - parentLocation[1]) + itemHeight
            if ((y - itemHeight .. y).contains(recyclerHeight / 2)) {
                onItemCenteredListener?.onItemCentered(position)
                return
            }
        }
    }

}
