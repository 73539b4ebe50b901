/*
 * Shows the completed-orders page as a paged, pull-to-refresh list. User actions reach the
 * presenter from several places: item clicks, the load-next-page row and contract details through
 * the adapter, the pull gesture through the refresh listener, and scrolling near the end through
 * the pagination listener. Pause and resume are forwarded to it as well. The presenter drives
 * display back through the view methods, which switch between the list and an empty message, show
 * errors and set the refresh labels.
 */
package com.zenberel.delivery.ui.orders.completed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenberel.delivery.databinding.CompletedOrdersListFragmentBinding
import com.zenberel.delivery.ui.orders.OrderListCallbacks
import com.zenberel.delivery.ui.orders.list.OrdersAdapter
import com.zenberel.delivery.ui.taking.home.OrderPage
import com.zenberel.utils.PaginationCallback
import com.zenberel.utils.PaginationScrollListener
import com.zenberel.utils.WirelessSettingsDialog
import com.zenberel.utils.pulltorefresh.PullToRefreshBase
import moxy.ktx.moxyPresenter
import app.res.StringResourceIds
import ru.mibetec.base.ui.alerts.AlertIcon
import ru.mibetec.base.ui.alerts.showAlertWithAllCallbacks
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.utils.setVisibleOrInvisible
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.model.analytics.screens.CompletedOrderListScreen
import ru.mibetec.model.analytics.screens.Screen

class CompletedOrdersListFragment :
    BaseMoxyFragment<CompletedOrdersListPresenter>(), CompletedOrdersListView, OrderListCallbacks {

    companion object Factory {
        fun newInstance(): CompletedOrdersListFragment {
            return CompletedOrdersListFragment()
        }
    }

    /**
     * The lambdas dereference `presenter` only when invoked, so building the adapter before the
     * view exists is fine. Note that the load-next-page row calls `onBindRequested`, while
     * scrolling calls `onLoadMore`.
     */
    private val adapter: OrdersAdapter = OrdersAdapter(
        { presenter.onOrderClicked(it) },
        onLoadNextPageClicked = { presenter.onBindRequested() },
        onContractDetailsClicked = { presenter.onSetupMapRequested(it) }
    )
    private val binding by viewBinding(CompletedOrdersListFragmentBinding::inflate)

    override val presenter by moxyPresenter { presenterProvider.get() }

    /**
     * This is the inner list wrapped by the pull-to-refresh view, read through the binding on each
     * access, so it is only usable while the view exists.
     */
    private val recyclerView: RecyclerView
        get() = binding.pullToRefreshRecyclerView.refreshableView

    override fun getOrderPage(): OrderPage = OrderPage.COMPLETED

    override fun getScreen(): Screen = CompletedOrderListScreen.INSTANCE

    /**
     * Hides the empty-state title before showing rows, so the message and the list are never
     * visible together.
     */
    override fun showItems(items: List<Any>) {
        binding.title.visibility = View.GONE
        adapter.submitItems(items)
        binding.pullToRefreshRecyclerView.setVisibleOrInvisible(true)
    }

    /**
     * Clears the adapter as well, so stale rows are not kept behind the empty message and do not
     * reappear if the list is shown again.
     */
    override fun showEmptyState(emptyMessage: CharSequence) {
        binding.title.visibility = View.VISIBLE
        binding.title.text = emptyMessage
        adapter.submitItems(emptyList())
        binding.pullToRefreshRecyclerView.setVisibleOrInvisible(false)
    }

    /**
     * Ends the refresh indicator, so a pull that failed for lack of network does not leave the
     * list stuck in its refreshing state.
     */
    override fun showNoInternetError() {
        WirelessSettingsDialog.show(requireActivity())
        binding.pullToRefreshRecyclerView.onRefreshComplete()
    }

    /**
     * The refresh is completed before the alert is shown, so the indicator stops even while the
     * error dialog is open.
     */
    override fun showUpdateError(errorMessage: String) {
        binding.pullToRefreshRecyclerView.onRefreshComplete()
        showAlertWithAllCallbacks(
            icon = AlertIcon.ErrorIcon,
            title = getString(StringResourceIds.updateErrorTitle),
            message = errorMessage
        )
    }

    override fun showUpdateCompleteMessage(completeMessage: String) {
        binding.pullToRefreshRecyclerView.setRefreshCompleteLabel(completeMessage)
        binding.pullToRefreshRecyclerView.resetRefreshCompleteLabel(true)
    }

    /**
     * The last-updated text is attached only to the pull-down mode of the refresh view.
     */
    override fun showLastUpdateDate(lastUpdateDate: String) {
        binding.pullToRefreshRecyclerView.setLastUpdatedLabel(lastUpdateDate, PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        presenter.onViewPaused()
    }

    override fun onResume() {
        super.onResume()
        presenter.onViewResumed()
    }

    /**
     * Clears any refresh indicator still active when the screen becomes visible again, for example
     * after leaving mid-refresh.
     */
    override fun onStart() {
        super.onStart()
        binding.pullToRefreshRecyclerView.onRefreshComplete()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView.adapter = adapter

        // `PREVENT_WHEN_EMPTY` makes RecyclerView hold the saved scroll position until the adapter
        // has items, so a position restored before data arrives is not lost on an empty list.
        recyclerView.adapter?.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        // The same layout manager instance is passed to the pagination listener below, which needs
        // it to tell how far the list has scrolled.
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        recyclerView.layoutManager = layoutManager

        binding.pullToRefreshRecyclerView.setOnRefreshListener {
            refreshOrders()
        }
        val scrollListener = PaginationScrollListener(layoutManager, object :
            PaginationCallback {
            override fun onLoadMore() {
                presenter.onLoadMore()
            }

            // Idle scrolling needs no action on this screen; only `onLoadMore` is forwarded.
            override fun onScrollIdle() = Unit
        })
        recyclerView.addOnScrollListener(scrollListener)
    }

    private fun refreshOrders() {
        presenter.onRefresh()
    }
}
