/*
 * Shows a vertical list of orders and order batches limited to a fixed set chosen when the
 * fragment is created. newInstance saves only an identifying descriptor (uniqueId and
 * orderListType) per item in the arguments, and items reads them back lazily so the module can
 * pass them to the presenter. The presenter then calls displayItems or displayEmptyState and the
 * open* methods, while row clicks from the adapter are forwarded to the presenter by id.
 */
package com.zenberel.delivery.ui.orders.available.cluster_list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenberel.delivery.databinding.AvailableClusterOrdersListFragmentBinding
import com.zenberel.delivery.ui.order_batch.OrderBatchDetailsActivity
import com.zenberel.delivery.ui.orders.OrderDetailsActivity
import com.zenberel.delivery.ui.orders.list.OrdersAdapter
import moxy.ktx.moxyPresenter
import ru.mibetec.base.ui.adapter.ListItem
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.model.order_list.local.RefreshId
import ru.mibetec.model.shared.order_list.OrderListItem
import ru.mibetec.model.shared.order_list.OrderListItemDescriptor

class AvailableClusterOrdersListFragment :
    BaseMoxyFragment<AvailableClusterOrdersListPresenter>(),
    AvailableClusterOrdersListView {

    /**
     * Read lazily from the arguments set in newInstance, so it must not be touched before they
     * exist; requireArguments throws otherwise. The module reads it when building the presenter.
     */
    val items by lazy { requireArguments().getSerializable(ARG_ITEMS) as ArrayList<OrderListItemDescriptor> }
    override val presenter: AvailableClusterOrdersListPresenter by moxyPresenter { presenterProvider.get() }

    private val binding: AvailableClusterOrdersListFragmentBinding by viewBinding(AvailableClusterOrdersListFragmentBinding::inflate)

    /**
     * Created with the fragment rather than with the view; clicks carry only the order id or batch
     * id, and the presenter decides where to navigate.
     */
    private val adapter = OrdersAdapter(
        onOrderClicked = { id -> presenter.onOrderClick(id) },
        onOrderBatchClicked = { id -> presenter.onBatchClick(id) }
    )

    /**
     * Hides the empty message first so it cannot stay visible over a list that now has rows.
     */
    override fun displayItems(items: List<Any>) {
        binding.emptyText.visibility = View.GONE
        adapter.submitItems(items)
    }

    /**
     * Clears the adapter as well, so rows from an earlier emission do not remain under the empty
     * message.
     */
    override fun displayEmptyState(message: String) {
        binding.emptyText.visibility = View.VISIBLE
        adapter.submitItems(emptyList())
        binding.emptyText.text = message
    }

    /**
     * refreshId may be null when the presenter has not yet received any state from the data
     * stream.
     */
    override fun openOrderDetails(orderId: String, refreshId: RefreshId?) {
        val intent = OrderDetailsActivity.buildListIntentWithRefresh(requireContext(), orderId, refreshId)
        requireContext().startActivity(intent)
    }

    override fun openOrderBatchDetails(id: Long, refreshId: RefreshId?) {
        OrderBatchDetailsActivity.start(requireContext(), id, refreshId)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.list.adapter = adapter
        // PREVENT_WHEN_EMPTY makes RecyclerView hold back a saved scroll position until the
        // adapter has items, so it is applied once data arrives rather than to an empty list.
        adapter.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        binding.list.addItemDecoration(adapter.createDividerDecoration(view.context))
        binding.list.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    }

    companion object {
        private const val ARG_ITEMS = "items"
        /**
         * Only descriptors are stored so the Bundle holds small serializable values; the full
         * items are taken from the live stream in the presenter.
         */
        fun newInstance(items: List<OrderListItem>) = AvailableClusterOrdersListFragment()
            .apply {
                arguments = bundleOf(
                    ARG_ITEMS to ArrayList(
                        items.map {
                            OrderListItemDescriptor(
                                uniqueId = it.uniqueId,
                                orderListType = it.orderListType
                            )
                        }
                    )
                )
            }
    }
}
