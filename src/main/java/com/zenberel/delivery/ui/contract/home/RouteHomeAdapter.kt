/*
 * Keeps one fragment per route-home page for a ViewPager2, and uses the page enum's ordinal as
 * each item's stable id. The adapter starts by taking back the page fragments the fragment manager
 * restored, so that they are reused instead of duplicated. setPages swaps in a new page list and
 * dispatches a DiffUtil result. Pages then insert, remove or move without rebuilding the fragments
 * that remain.
 */
package com.zenberel.delivery.ui.contract.home

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.zenberel.delivery.ui.contract.details.RouteDetailsFragment
import com.zenberel.delivery.ui.orders.active.ActiveOrdersListFragment
import com.zenberel.delivery.ui.orders.completed.CompletedOrdersListFragment
import java.util.LinkedList

class RouteHomeAdapter(
        fragment: RouteHomeFragment,
        private val createFragment: (RouteHomePage) -> Fragment,
) : FragmentStateAdapter(fragment) {

    /**
     * This must be built before any createFragment call, so that the restored fragments win over
     * fresh ones from the factory lambda.
     */
    private val fragmentCache: MutableMap<RouteHomePage, Fragment> = fragment.restoreFragmentsToMap().toMutableMap()

    // Takes the restored page fragments out of the child fragment manager and keeps them by page
    private fun RouteHomeFragment.restoreFragmentsToMap(): Map<RouteHomePage, Fragment> {
        // Child fragments of any other type return null, so they are left out of the map and stay
        // attached.
        return childFragmentManager.fragments.mapNotNull { fragment ->
            val page = when (fragment) {
                is RouteDetailsFragment -> RouteHomePage.CONTRACT_ROUTE
                is ActiveOrdersListFragment -> RouteHomePage.HANGING_ACTIVE_ORDERS
                is CompletedOrdersListFragment -> RouteHomePage.COMPLETED_ORDERS
                else -> null
            }
            // Each recognised fragment is detached at once with commitNow, so the adapter can
            // attach it again under its own tag without a clash.
            page?.let { it to fragment }?.also {
                childFragmentManager
                        .beginTransaction()
                        .remove(fragment)
                        .commitNow()
            }
        }.toMap()
    }

    /**
     * Replaced as a whole by setPages, never changed in place, so the diff callback can keep the
     * old list.
     */
    private var pages = LinkedList<RouteHomePage>()

    fun getFragmentAt(position: Int): Fragment = getFragmentForPage(pages[position])

    fun getFragmentForPage(page: RouteHomePage): Fragment {
        // The factory lambda runs only on a cache miss. For example, CONTRACT_ROUTE asked for
        // twice gives the same instance both times.
        return fragmentCache.getOrPut(page) { createFragment.invoke(page) }
    }

    fun getPageAt(position: Int): RouteHomePage = pages[position]

    override fun createFragment(position: Int): Fragment = getFragmentAt(position)

    override fun getItemCount(): Int = pages.size

    override fun getItemId(position: Int): Long {
        // The ordinal is stable for a given page whatever its position. So CONTRACT_ROUTE keeps id
        // 0 when it moves from index 0 to 1.
        return if (position in pages.indices) pages[position].ordinal.toLong() else RecyclerView.NO_ID
    }

    /**
     * This must agree with getItemId, so that FragmentStateAdapter drops the saved state of pages
     * no longer in the list.
     */
    override fun containsItem(itemId: Long): Boolean {
        return pages.any { it.ordinal.toLong() == itemId }
    }

    fun setPages(activePages: List<RouteHomePage>) {
        // A LinkedList compared with any List checks only the elements, so the same pages in the
        // same order cause no update.
        if (this.pages == activePages) return
        val oldPages = this.pages
        val newPages = LinkedList(activePages)
        this.pages = newPages
        // pages is swapped before dispatch, so getItemCount already gives the new size while
        // notifications run. Going from [CONTRACT_ROUTE, COMPLETED_ORDERS] to [CONTRACT_ROUTE,
        // HANGING_ACTIVE_ORDERS, COMPLETED_ORDERS] sends one insert at position 1.
        DiffUtil.calculateDiff(PagesDiffCallback(oldPages, newPages)).dispatchUpdatesTo(this)
    }

    /**
     * Both checks use enum equality, since a page has no content beyond its identity, so the diff
     * only yields inserts, removals and moves.
     */
    private class PagesDiffCallback(
            private val oldPages: LinkedList<RouteHomePage>,
            private val newPages: LinkedList<RouteHomePage>,
    ) : DiffUtil.Callback() {
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldPages[oldItemPosition] == newPages[newItemPosition]
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldPages[oldItemPosition] == newPages[newItemPosition]
        }

        override fun getNewListSize(): Int = newPages.size

        override fun getOldListSize(): Int = oldPages.size

    }
}
