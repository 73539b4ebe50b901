/*
 * Navigation screen that creates the cluster list fragment from full items, which newInstance
 * reduces to descriptors.
 */
package com.zenberel.delivery.ui.orders.available.cluster_list

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen
import ru.mibetec.model.shared.order_list.OrderListItem

class AvailableClusterOrdersListScreen(private val items: List<OrderListItem>) : FragmentScreen {

    override fun createFragment(factory: FragmentFactory): Fragment {
        return AvailableClusterOrdersListFragment.newInstance(items)
    }
}
