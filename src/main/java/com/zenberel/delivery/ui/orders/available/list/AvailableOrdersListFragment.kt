/*
 * Fragment that shows available orders, or only batches when its mode says so, and hands user
 * actions to a Moxy presenter. The presenter calls back through AvailableOrdersListView to show
 * items or an empty state, open other screens, show errors and refresh labels, and keep the screen
 * on. Adapter callbacks, pull-to-refresh, the empty-state button and the lifecycle hooks
 * (onResume, onPause) all forward to the presenter. The mode argument picks the page and analytics
 * screen reported through OrderListCallbacks.
 */
package com.zenberel.delivery.ui.orders.available.list

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.PowerManager
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenberel.delivery.databinding.AvailableOrdersListFragmentBinding
import com.zenberel.delivery.location.LocationPermissions
import com.zenberel.delivery.ui.notification_settings.NotificationSettingsActivity
import com.zenberel.delivery.ui.order_batch.OrderBatchDetailsActivity
import com.zenberel.delivery.ui.order_filter.OrderFiltersSelectionFragment
import com.zenberel.delivery.ui.orders.OrderDetailsActivity
import com.zenberel.delivery.ui.orders.OrderListCallbacks
import com.zenberel.delivery.ui.orders.list.OrdersAdapter
import com.zenberel.delivery.ui.taking.home.OrderPage
import com.zenberel.delivery.ui.top_up.TopUpBalanceActivity
import com.zenberel.delivery.ui.web_view.WebViewActivity
import com.zenberel.utils.WirelessSettingsDialog
import com.zenberel.utils.pulltorefresh.PullToRefreshBase
import moxy.ktx.moxyPresenter
import app.res.StringResourceIds
import ru.mibetec.base.ui.alerts.AlertIcon
import ru.mibetec.base.ui.alerts.showAlertWithAllCallbacks
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.utils.setTextOrHide
import ru.mibetec.base.utils.setVisibleOrGone
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.model.analytics.events.TopUpEvents
import ru.mibetec.model.analytics.screens.AvailableOrderListScreen
import ru.mibetec.model.analytics.screens.BatchListAvailableScreen
import ru.mibetec.model.analytics.screens.Screen
import ru.mibetec.model.order_list.OrderListItemsMode
import ru.mibetec.model.order_list.local.RefreshId

class AvailableOrdersListFragment :
    BaseMoxyFragment<AvailableOrdersListPresenter>(),
    AvailableOrdersListView,
    OrderListCallbacks {

    companion object {
        /**
         * Use this to create the fragment, because mode reads the "mode" argument through
         * requireArguments(). An instance built any other way throws when mode is first read.
         */
        fun newInstance(mode: OrderListItemsMode): AvailableOrdersListFragment {
            val fragment = AvailableOrdersListFragment()
            val bundle = Bundle()
            bundle.putSerializable("mode", mode)
            fragment.arguments = bundle
            return fragment
        }
    }

    val mode: OrderListItemsMode by lazy {
        requireArguments().getSerializable("mode") as OrderListItemsMode
    }

    /**
     * Built when the fragment is constructed, but each lambda reads presenter only when an item is
     * clicked or selected.
     */
    private val adapter: OrdersAdapter = OrdersAdapter(
        { presenter.onOrderClicked(it) },
        { presenter.selectOrder(it) },
        { presenter.onOrderBatchClicked(it) },
        { presenter.selectOrderBatch(it) }
    )

    private val binding by viewBinding(AvailableOrdersListFragmentBinding::inflate)

    /**
     * The pull-to-refresh wrapper holds the RecyclerView as its refreshable view, so the cast
     * relies on the layout using a RecyclerView there.
     */
    private val recyclerView: RecyclerView
        get() = binding.list.refreshableView as RecyclerView

    // region Lifecycle
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onStart() {
        super.onStart()

        // Clears the flag on every start if permission was revoked. onResume then refreshes when
        // permission has been granted since the flag was last true.
        locationEnabled = locationEnabled && LocationPermissions.hasCoarseLocationPermission()
        binding.list.onRefreshComplete()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recyclerView.adapter = adapter
        // Scroll-position restoration waits until the adapter has items, so an empty first submit
        // does not use up the saved position.
        recyclerView.adapter?.stateRestorationPolicy =
            RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        recyclerView.addItemDecoration(adapter.createDividerDecoration(view.context))

        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        binding.list.setOnRefreshListener {
            presenter.onRefreshRequested()
        }
    }

    override val presenter: AvailableOrdersListPresenter by moxyPresenter {
        presenterProvider.get()
    }

    // Remembers whether location permission was granted, to refresh once it becomes available
    private var locationEnabled: Boolean = LocationPermissions.hasCoarseLocationPermission()

    override fun onResume() {
        super.onResume()

        // Only a change from not granted to granted triggers a refresh. A revoke is handled in
        // onStart, so permission that stays granted never causes a repeat refresh.
        val permissionChanged = LocationPermissions.hasCoarseLocationPermission() && !locationEnabled
        if (permissionChanged) {
            locationEnabled = true
            // Runs before onViewResumed, so the refresh is requested before the presenter's normal
            // resume handling.
            presenter.refreshOrders()
        }

        presenter.onViewResumed()
    }

    override fun onPause() {
        super.onPause()

        presenter.onViewPaused()
    }
    // endregion

    // region Location
    override fun proposeLocationPermission() {
        LocationPermissions.requestLocationIfNeeded(requireActivity()) { }
    }
    // endregion

    // region Settings
    override fun openNotificationSettings() {
        NotificationSettingsActivity.start(requireContext())
    }

    override fun openLocationSettings() {
        startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
    }

    override fun openBalanceInstructions(url: String) {
        WebViewActivity.start(
            requireContext(),
            url,
            getString(StringResourceIds.balanceInstructionsTitle),
            getString(StringResourceIds.balanceInstructionsSubtitle)
        )
    }
    // endregion

    // region Orders
    override fun displayItems(items: List<Any>) {
        // Hides the empty-state container and always re-enables pull-to-refresh, which
        // displayEmptyState may have turned off.
        binding.content.visibility = View.GONE

        adapter.submitItems(items)
        binding.list.setPullToRefreshEnabled(true)
    }

    override fun displayEmptyState(emptyState: AvailableOrdersEmptyState) {
        binding.content.visibility = View.VISIBLE

        // Clears the list so stale orders never show behind the empty state.
        adapter.submitItems(emptyList())
        binding.list.setPullToRefreshEnabled(emptyState.isPullToRefreshEnabled)

        binding.messageHeaderView.setTextOrHide(emptyState.title)
        binding.messageView.setTextOrHide(emptyState.message)

        binding.loadingIndicator.setVisibleOrGone(emptyState.isLoadingIndicatorVisible)

        val button = emptyState.button

        if (button == null) {
            binding.button.visibility = View.GONE
        } else {
            binding.button.visibility = View.VISIBLE
            binding.button.text = button.title
            // Replaces any earlier listener, so a click always uses the type from the latest empty
            // state.
            binding.button.setOnClickListener {
                presenter.handleButtonClick(button.type)
            }
        }
    }

    override fun openOrderDetails(orderId: String, id: RefreshId) {
        val intent = OrderDetailsActivity.buildListIntentWithRefresh(requireContext(), orderId, id)
        requireContext().startActivity(intent)
    }

    override fun openOrderBatchDetails(batchId: Long, id: RefreshId) {
        OrderBatchDetailsActivity.start(requireContext(), batchId, id)
    }

    override fun openOrderFilters() {
        // The tag identifies the dialog in the child fragment manager.
        OrderFiltersSelectionFragment.newInstance(true)
            .show(childFragmentManager, "filters_selection")
    }

    override fun openTopUp() {
        TopUpBalanceActivity.start(requireContext(), TopUpEvents.Source.ORDERS)
    }
    // endregion

    // region Screen wake lock
    private val screenWakeLock: PowerManager.WakeLock by lazy {
        val pm: PowerManager = requireContext().getSystemService(Context.POWER_SERVICE) as PowerManager
        // The lock is not reference counted, so a single release() frees it however many times
        // acquire() ran.
        pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "availableOrders:screen").apply {
            setReferenceCounted(false)
        }
    }

    override fun enableKeepScreenOn() {
        // Skips acquiring while the lock is held, so repeated calls keep the existing 30-minute
        // timeout and do not restart it.
        if (!screenWakeLock.isHeld) {
            // 30 minutes
            screenWakeLock.acquire(1800000L)
        }
    }

    /**
     * Guarded by isHeld because the lock may already have timed out or never been taken.
     */
    override fun disableKeepScreenOn() {
        if (screenWakeLock.isHeld) {
            screenWakeLock.release()
        }
    }
    // endregion

    // region Updating statuses
    override fun displayUpdateError(errorMessage: String) {
        // Stops the refresh animation before the alert appears, so the list does not stay in its
        // refreshing state.
        binding.list.onRefreshComplete()
        showAlertWithAllCallbacks(
            icon = AlertIcon.InfoIcon,
            title = getString(StringResourceIds.errorTitle),
            message = errorMessage
        )
    }

    /**
     * Unlike displayUpdateError, this leaves the pull-to-refresh state unchanged.
     */
    override fun displayWorkingStatusError(errorMessage: String) {
        showAlertWithAllCallbacks(
            icon = AlertIcon.InfoIcon,
            title = getString(StringResourceIds.errorTitle),
            message = errorMessage
        )
    }

    override fun displayNoInternetError() {
        WirelessSettingsDialog.show(requireActivity())
        binding.list.onRefreshComplete()
    }

    override fun displayUpdateCompleteMessage(completeMessage: String) {
        binding.list.setRefreshCompleteLabel(completeMessage)
        // The label is set first so the finishing refresh view can show the completion message.
        binding.list.finishRefreshing(true)
    }

    override fun displayLastUpdateDate(lastUpdateDate: String) {
        // The date is applied only to the pull-down direction's header.
        binding.list.setLastUpdatedLabel(lastUpdateDate, PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH)
    }
    // endregion

    // region OrderListCallbacks
    override fun getOrderPage(): OrderPage = when (mode) {
        // The when has no else branch, so every OrderListItemsMode value must map to a page here
        // and in getScreen.
        OrderListItemsMode.MIXED -> OrderPage.AVAILABLE_ORDERS
        OrderListItemsMode.ONLY_BATCHES -> OrderPage.AVAILABLE_BATCHES
    }

    override fun getScreen(): Screen = when (mode) {
        OrderListItemsMode.MIXED -> AvailableOrderListScreen.INSTANCE
        OrderListItemsMode.ONLY_BATCHES -> BatchListAvailableScreen.INSTANCE
    }
    // endregion
}
