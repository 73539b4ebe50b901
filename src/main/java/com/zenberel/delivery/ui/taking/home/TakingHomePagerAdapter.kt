/*
 * Drives a ViewPager2 whose pages are a changeable list of OrderPage values, handing each page a
 * fragment from a per-page cache. On construction it pulls the OrderListCallbacks fragments out of
 * the host's child fragment manager and keys them by their page, so getOrCreateFragment returns
 * them instead of building new ones. setActivePages swaps the page list and reports the difference
 * through DiffUtil, and item ids are enum ordinals so a page keeps its identity when it moves.
 */
package com.zenberel.delivery.ui.taking.home

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.zenberel.delivery.ui.orders.OrderListCallbacks
import java.util.LinkedList

/**
 * This adapter contains a list of order types to show which may be different.
 */
class TakingHomePagerAdapter(
    fragment: TakingHomeFragment,
    private val createFragment: (OrderPage) -> Fragment
) : FragmentStateAdapter(fragment) {

    /**
     * A map of existing fragments. Used to reuse fragments as this class is partially fake adapter with its activePages.
     */
    private val fragmentsByPage: MutableMap<OrderPage, Fragment> = fragment
        .childFragmentManager
        .fragments
        .map { fragment -> fragment.takeIf { it is OrderListCallbacks }?.let { (fragment as OrderListCallbacks).getOrderPage() to it } }
        .onEach { pair -> pair?.let { fragment.childFragmentManager.beginTransaction().remove(pair.second).commitNow() } }
        .mapNotNull { it }
        .toMap()
        .toMutableMap()

    private var activePages: LinkedList<OrderPage> = LinkedList()

    /**
     * Returns early on an equal list. The diff is computed against the old list before it is
     * replaced and dispatched after, so the adapter already reports the new size when the updates
     * arrive; for example, [AVAILABLE_ORDERS, ACTIVE, COMPLETED] to [ACTIVE, COMPLETED] dispatches
     * one removal at position 0.
     */
    fun setActivePages(activeTypes: List<OrderPage>) {
        if (activePages == activeTypes) return
        val diffResult = DiffUtil.calculateDiff(PagesDiffCallback(activePages, LinkedList(activeTypes)))
        activePages = LinkedList(activeTypes)
        diffResult.dispatchUpdatesTo(this)
    }

    override fun containsItem(itemId: Long): Boolean {
        return activePages.any { it.ordinal.toLong() == itemId }
    }

    override fun createFragment(position: Int) = createFragmentAt(position)

    override fun getItemCount(): Int = activePages.size

    /**
     * Ids are OrderPage ordinals, matching containsItem; a position outside the list gets NO_ID.
     */
    override fun getItemId(position: Int): Long =
        when (position) {
            in 0 until activePages.size -> activePages[position].ordinal.toLong()
            else -> RecyclerView.NO_ID
        }

    fun createFragmentAt(position: Int): Fragment {
        val page = activePages[position]
        return getOrCreateFragment(page)
    }

    /**
     * Each page gets at most one fragment: it is created on first request and then reused, and
     * entries are never removed from the map.
     */
    fun getOrCreateFragment(page: OrderPage): Fragment {
        return fragmentsByPage.getOrPut(page) { createFragment(page) }
    }

    fun getPageAt(position: Int): OrderPage = activePages[position]

    /**
     * Returns -1 when the page is not active.
     */
    fun indexOfPage(orderPage: OrderPage): Int = activePages.indexOf(orderPage)

    private class PagesDiffCallback(
        private val oldList: LinkedList<OrderPage>,
        private val newList: LinkedList<OrderPage>,
    ): DiffUtil.Callback() {

        // Both checks use identity; enum entries are single instances, so this matches equality.
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition] === newList[newItemPosition]
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition] === newList[newItemPosition]
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun getOldListSize(): Int {
            return oldList.size
        }
    }
}
