/*
 * Hosts the completed-orders list inside a wrapper layout with its own title bar. On first
 * creation, onCreate places the list as a child fragment in the content container. onCreateView
 * returns the wrapper, and onViewCreated sets the bar title.
 */
package com.zenberel.delivery.ui.waiting_page.banned.wrappers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.res.ResourceIds
import app.res.StringResourceIds
import com.zenberel.delivery.databinding.BannedFragmentWrapperBinding
import com.zenberel.delivery.ui.orders.completed.CompletedOrdersListFragment
import ru.mibetec.base.ui.base.BaseFragment
import ru.mibetec.base.utils.viewBinding

internal class CompletedOrdersFragment : BaseFragment() {
    private val binding by viewBinding(BannedFragmentWrapperBinding::inflate)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The list is added only when there is no saved state, because after a restore the child
        // fragment manager brings back the existing list with its state.
        if (savedInstanceState == null) {
            childFragmentManager
                .beginTransaction()
                .replace(
                    ResourceIds.content,
                    CompletedOrdersListFragment.newInstance(),
                    CompletedOrdersListFragment::class.java.simpleName
                )
                .commit()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            activityBar.setTitle(StringResourceIds.completed_orders_title)
        }
    }
}
