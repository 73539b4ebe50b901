/*
 * Shows a route's contract details as a list and a bottom panel that shows a time and address or
 * an arrival result. The presenter pushes the whole list through showContractDetails, and each row
 * delegate forwards its clicks back to the presenter. The exception is route point rows, whose
 * actions go to onRouteDetailsAction here. The bottom panel is one shared piece of state: a view
 * flipper chooses the page, expand and collapse change its position, and collapseRunnable, posted
 * on a main-thread handler, collapses it after an arrival result. That pending runnable is
 * cancelled when the panel collapses, when a time and address is shown, and in onStop.
 * Pull-to-refresh asks the presenter to retry, and the spinner is cleared again by new data,
 * errors, messages or showProgressView(false).
 */
package com.zenberel.delivery.ui.contract.details

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenberel.delivery.databinding.RouteDetailsFragmentBinding
import com.zenberel.delivery.ui.adapters.items.onboarding.onboardingAdapterDelegate
import com.zenberel.delivery.ui.adapters.items.priceheader.priceHeaderAdapterDelegate
import com.zenberel.delivery.ui.adapters.items.slotrules.createSlotRulesAdapterDelegate
import com.zenberel.delivery.ui.contract.details.view_holder.cancellationAdapterDelegate
import com.zenberel.delivery.ui.contract.details.view_holder.compositePayAdapterDelegate
import com.zenberel.delivery.ui.contract.details.view_holder.finishingTimeAdapterDelegate
import com.zenberel.delivery.ui.contract.details.view_holder.goOnlineAdapterDelegate
import com.zenberel.delivery.ui.contract.details.view_holder.manualAssignOrderAdapterDelegate
import com.zenberel.delivery.ui.contract.details.view_holder.routeAddPointAdapterDelegate
import com.zenberel.delivery.ui.contract.details.view_holder.routeEmptyMessageAdapterDelegate
import com.zenberel.delivery.ui.contract.details.view_holder.routePointAdapterDelegate
import com.zenberel.delivery.ui.contract.details.view_holder.routePointTitleAdapterDelegate
import com.zenberel.delivery.ui.contract.details.view_holder.rulesAdapterDelegate
import com.zenberel.delivery.ui.contract.details.view_holder.separatorAdapterDelegate
import com.zenberel.delivery.ui.orders.OrderDetailsActivity
import resources.R
import ru.mibetec.base.ui.adapter.ListDelegationAdapter
import ru.mibetec.base.ui.adapter.items.message.messageAdapterDelegate
import ru.mibetec.base.ui.alerts.AlertIcon
import ru.mibetec.base.ui.alerts.AlertOption
import ru.mibetec.base.ui.alerts.showAlertWithAllCallbacks
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.ui.bottom_panel.BottomPanel
import ru.mibetec.base.ui.snackbar.SnackbarPlus
import ru.mibetec.base.ui.snackbar.showSnackbarOnFragment
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.base.utils.setVisibleOrGone
import ru.mibetec.model.analytics.screens.Screen
import ru.mibetec.model.analytics.screens.TimeSlotsScreen
import moxy.ktx.moxyPresenter
import ru.mibetec.base.ui.adapter.ListItem
import com.zenberel.delivery.ui.contract.details.ContractDetailsView as RouteDetailsView

/**
 * Экран маршрута
 */
class RouteDetailsFragment : RouteDetailsView, BaseMoxyFragment<RouteDetailsPresenter>() {

    /**
     * Адаптер списка деталей контракта
     */
    private val adapter: ListDelegationAdapter by lazy {
        // The adapter is built lazily, so the presenter is first touched only when onViewCreated
        // installs the adapter. Route point callbacks are cast to RouteDetailsAction, so any other
        // value passed by that delegate throws ClassCastException.
        ListDelegationAdapter(
            priceHeaderAdapterDelegate(
                onExpandedChanged = { presenter.setPendingRefresh(it) },
                onFullDetailsPressed = { presenter.onTariffDetailsClicked(it) },
            ),
            rulesAdapterDelegate(),
            createSlotRulesAdapterDelegate(
                onRulesClick = { presenter.onLinkClicked(it) },
            ),
            goOnlineAdapterDelegate(),
            routePointTitleAdapterDelegate(),
            routeEmptyMessageAdapterDelegate(),
            routePointAdapterDelegate { onRouteDetailsAction(it as RouteDetailsAction) },
            finishingTimeAdapterDelegate(),
            cancellationAdapterDelegate(
                onCancellationClicked = { presenter.onCancellationWarningRequested(it) },
            ),
            compositePayAdapterDelegate(),
            manualAssignOrderAdapterDelegate(
                callback = { presenter.onManualAssignClicked() }
            ),
            separatorAdapterDelegate(),
            messageAdapterDelegate(),
            onboardingAdapterDelegate(
                onOnboardingItemClicked = { presenter.onOnboardingClicked() }
            ),
            routeAddPointAdapterDelegate(
                onAddPointClick = { presenter.onAddPointClicked() }
            )
        )
    }

    private val binding by viewBinding(RouteDetailsFragmentBinding::inflate)

    /**
     * This handler uses the main looper, so collapseRunnable runs on the UI thread, where touching
     * views is allowed.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * The same Runnable instance is reused so that handler.removeCallbacks can cancel exactly the
     * collapse that showEmptyState posted.
     */
    private val collapseRunnable = Runnable { binding.bottomPanel.collapse(true) }

    override val presenter: RouteDetailsPresenter by moxyPresenter { presenterProvider.get() }
    override fun getScreen(): Screen = TimeSlotsScreen.INSTANCE

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The spinner started here stays on until the presenter calls showContractDetails,
        // showConnectionError, showMessage or showProgressView(false).
        binding.content.swipeRefreshLayout.setOnRefreshListener { presenter.onRetryUpdate() }
        binding.background.setOnClickListener {
            binding.bottomPanel.collapse(true)
        }
        // The background view is visible whenever the panel is not collapsed. Once the panel
        // reaches COLLAPSED, any pending auto-collapse is dropped, so it cannot fire later against
        // a panel that was reopened.
        binding.bottomPanel.onPositionChangedCallback = {
            with(binding.background) {
                setVisibleOrGone(it != BottomPanel.Position.COLLAPSED)
            }
            if (it == BottomPanel.Position.COLLAPSED) {
                handler.removeCallbacks(collapseRunnable)
            }
        }
        // The panel starts collapsed, and the background is updated by the callback registered
        // just above.
        binding.bottomPanel.collapse(false)
        binding.confirmButton.setOnClickListener {
            presenter.onConfirmArrivalPressed()
        }
        binding.content.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.content.recyclerView.adapter = adapter
        // PREVENT_WHEN_EMPTY makes RecyclerView wait until the adapter has items before restoring
        // saved scroll state, so the position survives recreation even when the presenter delivers
        // items later.
        binding.content.recyclerView.adapter?.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
    }

    /**
     * Each call replaces the whole list and also ends any pull-to-refresh in progress.
     */
    override fun showContractDetails(items: List<ListItem>) {
        binding.content.swipeRefreshLayout.isRefreshing = false 
        adapter.setItems(items)
    }

    /**
     * OpenOrder leaves this screen for order details. ShowTimeAddress fills the panel, switches
     * the flipper to the time and address page, cancels any pending auto-collapse so the panel
     * stays open, and then expands it.
     */
    private fun onRouteDetailsAction(action: RouteDetailsAction) {
        when (action) {
            is RouteDetailsAction.OpenOrder -> this.startActivity(OrderDetailsActivity.buildRouteIntent(requireContext(), action.id))
            is RouteDetailsAction.ShowTimeAddress -> {
                binding.dateTimeTextView.text = action.dateTimeString
                binding.addressTextView.text = action.address
                // The page is picked with indexOfChild on the container view instead of a fixed
                // index, so reordering the flipper's children does not break this.
                binding.bottomPanelFlipper.displayedChild = binding.bottomPanelFlipper.indexOfChild(binding.timeAddressContainer)
                handler.removeCallbacks(collapseRunnable)
                binding.bottomPanel.expand(true)
            }
        }
    }

    /**
     * Connection errors appear as an error snackbar rather than in the panel, and they stop the
     * refresh spinner.
     */
    override fun showConnectionError() {
        binding.content.swipeRefreshLayout.isRefreshing = false 
        showSnackbarOnFragment(getString(R.string.route_arrival_connection_error),
            style = SnackbarPlus.Style.ERROR
        )
    }

    override fun showProgressView(visible: Boolean) {
        binding.content.swipeRefreshLayout.isRefreshing = visible 
    }

    /**
     * Success and failure share showEmptyState and differ only in icon and text. The failure text
     * comes straight from the presenter.
     */
    override fun showArrivalSuccess() {
        showEmptyState(
            R.drawable.ic_success_state,
            getString(R.string.route_arrival_success)
        )
    }

    override fun showArrivalFailure(message: String) {
        showEmptyState(
            R.drawable.ic_error_state,
            message
        )
    }

    /**
     * This only switches the panel page and does not expand the panel. It then schedules a
     * collapse 2500 ms later, which is skipped if the panel collapses first, if ShowTimeAddress
     * runs, or if onStop runs.
     */
    private fun showEmptyState(
        @DrawableRes iconRes: Int,
        text: String
    ) {
        binding.stateImageView.setImageResource(iconRes)
        binding.stateTextView.text = text
        binding.bottomPanelFlipper.displayedChild = binding.bottomPanelFlipper.indexOfChild(binding.stateContainer)
        handler.postDelayed(collapseRunnable, 2500)
    }

    override fun showMessage(
        title: String,
        body: String
    ) {
        binding.content.swipeRefreshLayout.isRefreshing = false 
        // The alert is shown from the parent fragment, so requireParentFragment throws if this
        // fragment has no parent fragment.
        requireParentFragment().showAlertWithAllCallbacks(message = body, title = title)
    }

    override fun showImportantNotification(message: String) {
        // The "got it" option does nothing itself, so the route is released through onDismissed.
        showAlertWithAllCallbacks(
            icon = AlertIcon.ErrorIcon,
            message = message,
            positiveOption = AlertOption(getString(R.string.alert_got_it), AlertOption.OptionStyle.PlainOptionStyle) {},
            onDismissed = {
                presenter.releaseRoute()
            }
        )
    }

    /** Показывает напоминание о необходимости подтверждения отказа от контракта.
     * @param contractId - идентификатор контракта, от которого отказывается курьер
     */
    override fun showCancellationWarning(body: String, contractId: Long) {
        // Only the positive option reports the cancellation, passing contractId back to the
        // presenter. The negative option has no action.
        showAlertWithAllCallbacks(
            title = getString(R.string.go_offline_cancelation_alert_title),
            icon = AlertIcon.ErrorIcon,
            message = body,
            positiveOption = AlertOption(resources.getString(R.string.route_arrival_cancel_popup_ok), AlertOption.OptionStyle.FilledOptionStyle) {
                presenter.onContractCancellationAcceptClicked(contractId)
            },
            negativeOption = AlertOption(resources.getString(R.string.basic_cancel), AlertOption.OptionStyle.OutlinedOptionStyle),
        )
    }

    /**
     * Any pending auto-collapse is cancelled and the collapse is run at once before super.onStop.
     * This way the panel is always collapsed when the screen stops, instead of waiting for the
     * 2500 ms delay.
     */
    override fun onStop() {
        handler.removeCallbacks(collapseRunnable)
        collapseRunnable.run()
        super.onStop()
    }
}
