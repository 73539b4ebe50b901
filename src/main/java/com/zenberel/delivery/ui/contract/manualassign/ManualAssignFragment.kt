/*
 * Shows the manual-assignment screen: a list of orders on top and a bottom panel that holds the
 * chosen order's points and an accept button. The fragment only renders, and ManualAssignPresenter
 * decides what to show by calling show, showEmptyView, showAssignmentConfirmation or
 * showAssignmentFailure. Pressing an order sends its id to the presenter, which answers with that
 * order's points. The accept button then sends the same order id back.
 */
package com.zenberel.delivery.ui.contract.manualassign

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenberel.delivery.databinding.ManualAssignFragmentBinding
import com.zenberel.delivery.ui.contract.manualassign.view_holders.createDividerAdapterDelegate
import com.zenberel.delivery.ui.contract.manualassign.view_holders.createHintAdapterDelegate
import com.zenberel.delivery.ui.contract.manualassign.view_holders.createOrderAdapterDelegate
import com.zenberel.delivery.ui.contract.manualassign.view_holders.pointAdapterDelegate
import ui.decoration.BottomSpacingDecoration
import moxy.ktx.MoxyKtxDelegate
import ru.mibetec.base.ui.adapter.DelegatingAdapter
import ru.mibetec.base.ui.adapter.ListItem
import ru.mibetec.base.ui.alerts.AlertIcon
import ru.mibetec.base.ui.alerts.showAlertWithAllCallbacks
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.ui.bottom_panel.BottomPanel
import ru.mibetec.base.utils.dpToPxRounded
import ru.mibetec.base.utils.setVisibleOrGone
import ru.mibetec.base.utils.setVisibleOrInvisible
import ru.mibetec.base.utils.viewBinding

class ManualAssignFragment :
    BaseMoxyFragment<ManualAssignPresenter>(),
    ManualAssignView {
    /**
     * onCreateView returns the root of this view binding, so every view used below comes from it.
     */
    private val binding: ManualAssignFragmentBinding by viewBinding(ManualAssignFragmentBinding::inflate)

    /**
     * Moxy keeps the presenter under a tag built from the presenter class name and creates it
     * through presenterProvider only when nothing is stored under that tag.
     */
    override val presenter: ManualAssignPresenter by MoxyKtxDelegate(
        mvpDelegate,
        ManualAssignPresenter::class.java.name + ".presenter",
    ) { presenterProvider.get() }

    /**
     * Order rows pass their id to the presenter, which answers with showAssignmentConfirmation for
     * that order.
     */
    private val ordersAdapter = OrdersAdapter { orderId -> presenter.onOrderExpanded(orderId) }
    private val pointsAdapter = PointsAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        with(binding) {
            // The top list holds hints, dividers and order rows, and secondList inside the panel
            // holds the selected order's points.
            manualAssignOrdersRecycler.adapter = ordersAdapter
            secondList.adapter = pointsAdapter
            secondList.addItemDecoration(createItemDecoration())
            // Tapping the background behind the panel closes the panel.
            background.setOnClickListener { bottomPanel.collapse(animate = true) }
            // The background is shown only while the panel is not collapsed
            bottomPanel.onPositionChangedCallback = {
                background.setVisibleOrGone(it !== BottomPanel.Position.COLLAPSED)
            }
            // The panel starts closed and unanimated, so no points are visible until an order is
            // chosen.
            bottomPanel.collapse(animate = false)
        }
    }

    private fun createItemDecoration(): RecyclerView.ItemDecoration {
        return BottomSpacingDecoration(height = dpToPxRounded(16))
    }

    override fun show(items: List<ListItem>) {
        ordersAdapter.setItems(items)
        // Invisible is used rather than gone, so the list and the empty view keep their layout
        // space when they swap.
        binding.manualAssignOrdersEmptyView.setVisibleOrInvisible(false)
        binding.manualAssignOrdersRecycler.setVisibleOrInvisible(true)
    }

    override fun showEmptyView() {
        binding.manualAssignOrdersEmptyView.setVisibleOrInvisible(true)
        binding.manualAssignOrdersRecycler.setVisibleOrInvisible(false)
    }

    /**
     * The accept listener is replaced on every call, so the button always accepts the order whose
     * points are currently in the panel.
     */
    override fun showAssignmentConfirmation(
        orderId: Long,
        items: List<ListItem>,
    ) {
        pointsAdapter.setItems(items)
        binding.apply {
            button.setOnClickListener { presenter.onAcceptPressed(orderId) }
            bottomPanel.expand(animate = true)
        }
    }

    /**
     * The message arrives already resolved from string resources and is shown with an info icon.
     */
    override fun showAssignmentFailure(message: String) {
        showAlertWithAllCallbacks(icon = AlertIcon.InfoIcon, message = message)
    }

    /**
     * Handles divider, hint and order items, and only the order delegate receives the press
     * callback.
     */
    private class OrdersAdapter(onOrderPressed: (Long) -> Unit) : DelegatingAdapter(
        createDividerAdapterDelegate(),
        createHintAdapterDelegate(),
        createOrderAdapterDelegate(onOrderPressed),
    )

    /**
     * Uses a single delegate, for the point items of the expanded order.
     */
    private class PointsAdapter :
        DelegatingAdapter(
            pointAdapterDelegate(),
        )
}
