/*
 * Vertical picker list that wires together the centring layout manager, end padding and snap
 * helper. It reports which adapter position crosses the middle while scrolling. Each non-idle
 * scroll frame posts a check that walks the visible rows and notifies onItemCenteredListener of
 * the first row covering the middle height.
 */
package ru.mibetec.ui.time_interval_picker.sticky_recycler_view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import ru.mibetec.ui.time_interval_picker.TimeIntervalPickerDimenIds

class StickyRecyclerView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    var onItemCenteredListener: OnItemCenteredListener? = null

    private val recyclerHeight: Int by lazy {
        context.resources.getDimensionPixelSize(TimeIntervalPickerDimenIds.pickerItemDimenId)
    }

    private val itemHeight: Int by lazy {
        context.resources.getDimensionPixelSize(TimeIntervalPickerDimenIds.pickerDimenId)
    }

    private lateinit var llManager: CenterLayoutManager

    init {
        // Adapter content changes are declared not to change this view's size.
        setHasFixedSize(true)
        llManager = CenterLayoutManager(context, this)
        setLayoutManager(llManager)

        val snapHelper = CenterSnapHelper()
        addItemDecoration(OffsetItemDecoration(context))

        snapHelper.attachToRecyclerView(this)

        addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Tracks the latest state so that scroll callbacks arriving while idle, such as from
            // scrollToPosition or layout, are ignored.
            private var scrollState: Int = SCROLL_STATE_IDLE

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                scrollState = newState
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (scrollState == SCROLL_STATE_IDLE) {
                    return
                }
                // Posting runs the check after the current layout pass. The listener can receive
                // the same position many times during one scroll.
                recyclerView.post { centerItem() }
            }
        })
    }

    private fun centerItem() {
        val firstVisible: Int = llManager.findFirstVisibleItemPosition()
        val lastVisible: Int = llManager.findLastVisibleItemPosition()

        for (position in firstVisible..lastVisible) {
            val childView = findViewHolderForAdapterPosition(position)?.itemView ?: continue

            val layoutLocationArray = IntArray(2)
            getLocationOnScreen(layoutLocationArray)
            val recyclerViewStart = layoutLocationArray[1]

            val childViewLocationArray = IntArray(2)
            childView.getLocationOnScreen(childViewLocationArray)
            // The child's top relative to this view's top, with both taken on screen so the
            // parents' offsets cancel out.
            val startY = childViewLocationArray[1] - recyclerViewStart
            // The end uses the itemHeight dimension rather than the child's measured height, and
            // the range is inclusive.
            val endY = startY + itemHeight

            val itemRange = startY..endY

            val halfRecyclerViewHeight = recyclerHeight / 2

            // For example, half of 300 is 150, so a row starting at 100 covers 100..200 and
            // matches. On a shared edge the lower position wins, because the loop stops at the
            // first hit.
            if (itemRange.contains(halfRecyclerViewHeight)) {
                onItemCenteredListener?.onItemCentered(position)
                return
            }
        }
    }

    interface OnItemCenteredListener {
        fun onItemCentered(position: Int)
    }
}
