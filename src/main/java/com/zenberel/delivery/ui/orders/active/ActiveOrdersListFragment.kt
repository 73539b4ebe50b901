/*
 * Shows the courier's active orders in a pull-to-refresh list and carries out the view commands
 * that a Moxy presenter sends. Taps on orders or order batches, and the pull gesture, are passed
 * to the presenter. The presenter answers through the display callbacks, which fill the adapter,
 * show an empty-state message, update the refresh labels, or report errors. The presenter can also
 * ask the fragment to open a detail screen or to hold and release a screen wake lock.
 */
package com.zenberel.delivery.ui.orders.active

import android.content.Context
import android.os.Bundle
import android.os.PowerManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.res.StringResourceIds
import com.zenberel.delivery.databinding.ActiveOrdersListFragmentBinding
import com.zenberel.delivery.ui.order_batch.OrderBatchDetailsActivity
import com.zenberel.delivery.ui.orders.OrderDetailsActivity
import com.zenberel.delivery.ui.orders.OrderListCallbacks
import com.zenberel.delivery.ui.orders.list.OrdersAdapter
import com.zenberel.delivery.ui.taking.home.OrderPage
import com.zenberel.utils.WirelessSettingsDialog
import com.zenberel.utils.pulltorefresh.PullToRefreshBase
import moxy.ktx.moxyPresenter
import ru.mibetec.base.ui.alerts.AlertIcon
import ru.mibetec.base.ui.alerts.showAlertWithAllCallbacks
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.model.analytics.screens.Screen
import ru.mibetec.model.analytics.screens.ActiveOrderListScreen

class ActiveOrdersListFragment : BaseMoxyFragment<ActiveOrdersListPresenter>(),
    ActiveOrdersListView,
    OrderListCallbacks {
    companion object {

        private const val HIDE_ORDERS_FROM_CURRENT_CONTRACT = "hide_orders_from_current_contract"

        /**
         * The flag is saved in the arguments bundle, so it is still there when the system
         * recreates the fragment.
         */
        fun newInstance(hideOrdersFromCurrentContract: Boolean = false) =
            ActiveOrdersListFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(HIDE_ORDERS_FROM_CURRENT_CONTRACT, hideOrdersFromCurrentContract)
                }
            }
    }

    /**
     * The value is read from the arguments on first access. requireArguments throws if the
     * fragment was built without newInstance, because then there are no arguments.
     */
    val hideOrdersFromCurrentContract: Boolean by lazy {
        requireArguments().getBoolean(
            HIDE_ORDERS_FROM_CURRENT_CONTRACT,
            false
        )
    }

    /**
     * The adapter is created with the fragment, not with its view, so it lasts across view
     * recreation. Clicks on it only forward the item to the presenter.
     */
    private val adapter =
        OrdersAdapter(
            onOrderClicked = { presenter.openOrder(it) },
            onOrderBatchClicked = { presenter.openOrderBatch(it) }
        )

    private val binding by viewBinding(ActiveOrdersListFragmentBinding::inflate)

    /**
     * The cast fails if the layout's refreshable view is not a RecyclerView.
     */
    private val recyclerView: RecyclerView
        get() = binding.refreshRecyclerView.refreshableView as RecyclerView

    override fun getOrderPage(): OrderPage = OrderPage.ACTIVE

    override val presenter: ActiveOrdersListPresenter by moxyPresenter {
        presenterProvider.get()
    }

    /**
     * The wake lock is created on the first enable call. Because it is not reference counted, one
     * release frees it no matter how many times it was acquired.
     */
    private val screenWakeLock: PowerManager.WakeLock by lazy {
        (requireContext().getSystemService(Context.POWER_SERVICE) as PowerManager).newWakeLock(
            PowerManager.SCREEN_BRIGHT_WAKE_LOCK,
            "activeOrders:screen"
        ).apply {
            setReferenceCounted(false)
        }
    }

    override fun getScreen(): Screen = ActiveOrderListScreen.INSTANCE

    override fun openOrderBatchDetails(orderBatchId: Long) {
        OrderBatchDetailsActivity.start(requireContext(), orderBatchId, null)
    }

    override fun openOrderDetails(orderId: String) {
        requireContext().startActivity(
            OrderDetailsActivity.buildListIntent(
                requireContext(),
                orderId
            )
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    override fun onStart() {
        super.onStart()
        // Stops any refresh spinner left over from before the fragment was stopped.
        binding.refreshRecyclerView.onRefreshComplete()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        recyclerView.adapter = adapter
        // PREVENT_WHEN_EMPTY waits until items are submitted before restoring the scroll position.
        // Without it, a saved position would be applied to the empty list and lost.
        recyclerView.adapter?.stateRestorationPolicy =
            RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        recyclerView.addItemDecoration(adapter.createDividerDecoration(view.context))
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // A pull only notifies the presenter. The spinner is stopped later by the error or
        // completion callbacks.
        binding.refreshRecyclerView.setOnRefreshListener { presenter.onManualUpdateTriggered() }
    }

    override fun displayItems(items: List<Any>) {
        // Hides the empty-state text once real items arrive.
        binding.text.setVisibility(View.GONE)
        adapter.submitItems(items)
    }

    override fun displayEmptyState(emptyMessage: CharSequence) {
        binding.text.setVisibility(View.VISIBLE)
        binding.text.text = emptyMessage
        // Clears the adapter so that stale rows do not stay visible behind the empty message.
        adapter.submitItems(emptyList())
    }

    override fun displayLastUpdateDate(lastUpdateDate: String) {
        binding.refreshRecyclerView.setLastUpdatedLabel(
            lastUpdateDate,
            PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH
        )
    }

    override fun displayNoInternetError() {
        // After showing the wireless settings dialog, the spinner must be stopped here, because no
        // completion callback follows this error.
        WirelessSettingsDialog.show(requireActivity())
        binding.refreshRecyclerView.onRefreshComplete()
    }

    override fun displayUpdateError(errorMessage: String) {
        // Stops the spinner before showing the alert, so the list does not keep spinning behind
        // it.
        binding.refreshRecyclerView.onRefreshComplete()
        showAlertWithAllCallbacks(
            icon = AlertIcon.InfoIcon,
            title = getString(StringResourceIds.error_title),
            message = errorMessage
        )
    }

    override fun displayUpdateCompleteMessage(completeMessage: String) {
        binding.refreshRecyclerView.setRefreshCompleteLabel(completeMessage)
        binding.refreshRecyclerView.showRefreshComplete(true)
    }

    override fun enableKeepScreenOn() {
        // The guard skips acquiring again while the lock is already held. A call after the timeout
        // has run out acquires it anew.
        if (!screenWakeLock.isHeld) {
            // Held for at most 30 minutes
            screenWakeLock.acquire(1800000L)
        }
    }

    override fun disableKeepScreenOn() {
        // isHeld becomes false once the timeout has run out, and in that case nothing is released.
        if (screenWakeLock.isHeld) {
            screenWakeLock.release()
        }
    }
}
