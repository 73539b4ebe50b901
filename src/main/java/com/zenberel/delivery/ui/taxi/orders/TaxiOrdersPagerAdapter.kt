/*
 * Supplies the active and completed order lists for the pager at positions 0 and 1. On
 * construction it removes any matching child fragments already held by the parent's child fragment
 * manager and caches them by position. createFragment then returns a cached fragment or builds and
 * caches a new one, so each position keeps a single instance.
 */
package com.zenberel.delivery.ui.taxi.orders

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.zenberel.delivery.ui.orders.active.ActiveOrdersListFragment
import com.zenberel.delivery.ui.orders.completed.CompletedOrdersListFragment

class TaxiOrdersPagerAdapter(
    fragment: TaxiOrdersFragment
) : FragmentStateAdapter(fragment) {

    /**
     * If several restored fragments map to one position, the last one in the manager's list
     * replaces the others.
     */
    private val fragmentsByPosition = mutableMapOf<Int, Fragment>()

    init {
        // Restored child fragments are removed from the manager and reused for their positions.
        fragment.childFragmentManager.fragments.mapNotNull { childFragment ->
            when (childFragment) {
                is ActiveOrdersListFragment -> 0 to childFragment
                is CompletedOrdersListFragment -> 1 to childFragment
                else -> null
            }
        }.onEach { (_, childFragment) ->
            fragment.childFragmentManager.beginTransaction().remove(childFragment).commit()
        }.also { fragmentsByPosition += it }
    }

    /**
     * Must match the positions buildFragment and the fragment's tab strategy accept.
     */
    override fun getItemCount() = 2

    override fun createFragment(position: Int): Fragment {
        // Reuses a restored or earlier instance before building a new one.
        val fragment = fragmentsByPosition[position] ?: buildFragment(position)
        fragmentsByPosition[position] = fragment
        return fragment
    }

    private fun buildFragment(position: Int): Fragment {
        return when (position) {
            0 -> ActiveOrdersListFragment.newInstance()
            1 -> CompletedOrdersListFragment.newInstance()
            else -> error("position $position was not expected in this adapter")
        }
    }
}
