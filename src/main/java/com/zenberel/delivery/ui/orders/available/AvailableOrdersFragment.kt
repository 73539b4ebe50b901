/*
 * Hosts the available-orders screen as a container that swaps between a list child fragment and a
 * map child fragment, driven by AvailableOrdersPresenter through the AvailableOrdersView methods.
 * Taps on the state button and the single-tap booking button go to the presenter, which answers by
 * calling setMode (list), resetMode (map) and the visibility, text and animation setters. Child
 * fragments are found by the tags "list" and "map" and are created on the first switch to their
 * mode. After that they are only shown or hidden, and the hidden one is capped at STARTED so only
 * the shown one is resumed. Map selection events arriving through AvailableOrdersMapCallback go
 * back to the presenter, and the map-focus flag comes from a boolean argument set in newInstance.
 */
package com.zenberel.delivery.ui.orders.available

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Lifecycle
import com.zenberel.delivery.databinding.AvailableOrdersFragmentBinding
import com.zenberel.delivery.ui.orders.OrderListCallbacks
import com.zenberel.delivery.ui.orders.available.booking.SingleTapBookingFragment
import com.zenberel.delivery.ui.orders.available.list.AvailableOrdersListFragment
import com.zenberel.delivery.ui.orders.available.map.AvailableOrdersMapCallback
import com.zenberel.delivery.ui.orders.available.map.AvailableOrdersMapFragment
import com.zenberel.delivery.ui.orders.available.map.MapSelection
import com.zenberel.delivery.ui.taking.home.OrderPage
import moxy.ktx.moxyPresenter
import com.github.terrakok.cicerone.androidx.FragmentScreen
import app.res.ColorIds
import app.res.DrawableIds
import app.res.ResourceIds
import ru.mibetec.base.ui.base.BackInterceptor
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.ui.trivial.TrivialBottomPanelFlowFragment
import ru.mibetec.base.utils.getColor
import ru.mibetec.base.utils.setVisibleOrGone
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.base.utils.withBooleanArgument
import ru.mibetec.model.order_list.OrderListItemsMode

class AvailableOrdersFragment : BaseMoxyFragment<AvailableOrdersPresenter>(), AvailableOrdersView, AvailableOrdersMapCallback, OrderListCallbacks {

    /**
     * Implemented by the presenter, store or view model of an ancestor fragment;
     * AvailableOrdersPresentationModule walks up the parent fragments to find it and passes it
     * into AvailableOrdersPresenter.
     */
    interface Coordinator {
        fun onFocusChanged(focused: Boolean)
    }

    private val binding by viewBinding(AvailableOrdersFragmentBinding::inflate)
    /**
     * Obtained through moxyPresenter from presenterProvider, so the presenter's lifetime is
     * managed by Moxy rather than tied to this view.
     */
    override val presenter: AvailableOrdersPresenter by moxyPresenter { presenterProvider.get() }

    /**
     * Only adds to the given transaction, and the caller commits it. The "list" tag must match
     * findListFragment, or a second list fragment would be added on the next switch.
     */
    private fun addListFragment(fragmentTransaction: FragmentTransaction, mode: OrderListItemsMode): AvailableOrdersListFragment {
        val fragment = AvailableOrdersListFragment.newInstance(mode)
        fragmentTransaction.add(ResourceIds.availableOrdersListContainer, fragment, "list")
        return fragment
    }

    /**
     * Same contract as addListFragment, keyed by the "map" tag that findMapFragment searches for.
     */
    private fun addMapFragment(fragmentTransaction: FragmentTransaction): AvailableOrdersMapFragment {
        val fragment = AvailableOrdersMapFragment()
        fragmentTransaction.add(ResourceIds.availableOrdersMapContainer, fragment, "map")
        return fragment
    }

    /**
     * Null until the first setMode adds the fragment, or if the tag holds another type. Because
     * lookup is by tag, a child restored by the fragment manager is reused instead of added again.
     */
    private fun findListFragment(): AvailableOrdersListFragment? {
        return childFragmentManager.findFragmentByTag("list") as? AvailableOrdersListFragment
    }

    private fun findMapFragment(): AvailableOrdersMapFragment? {
        return childFragmentManager.findFragmentByTag("map") as? AvailableOrdersMapFragment
    }

    private fun onStateButtonClick() {
        presenter.toggleDisplayMode()
    }

    /**
     * The booking button is routed to the presenter's onRetryClicked handler.
     */
    private fun onSingleTapBookingClick() {
        presenter.onRetryClicked()
    }

    override fun getOrderPage() = OrderPage.AVAILABLE_ORDERS

    /**
     * The screen is supplied as a lambda, so SingleTapBookingFragment is created by the bottom
     * panel flow rather than here.
     */
    override fun showSingleTapBookingDialog() {
        TrivialBottomPanelFlowFragment.newInstance(
            { FragmentScreen { SingleTapBookingFragment() } }
        ).show(childFragmentManager, "SingleTapBookingFragment")
    }

    override fun onBackPressed(): Boolean {
        val fragments = childFragmentManager.fragments
        // Picks the first visible child in manager order. With no visible child the base class
        // decides; a visible child that is not a BackInterceptor makes this return false (not
        // handled).
        val visibleFragment = fragments.find { it.isVisible } ?: return super.onBackPressed()
        return (visibleFragment as? BackInterceptor)?.onBackPressed() ?: false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // layoutTransition is used without a null check, so the panel must have a
        // LayoutTransition. Disabling parent-hierarchy animation keeps button show/hide animations
        // inside the panel instead of also animating its ancestors.
        binding.panel.layoutTransition.setAnimateParentHierarchy(false)

        binding.stateButton.setOnClickListener { onStateButtonClick() }
        binding.singleTapBookingButton.setOnClickListener { onSingleTapBookingClick() }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The presenter is told whenever this page becomes visible or hidden to the user.
        presenter.setMapHighlighted(isVisibleToUser)
    }

    override fun setModeToggleButtonVisible(visible: Boolean) {
        binding.stateButton.setVisibleOrGone(visible)
    }

    override fun setSpacingVisible(visible: Boolean) {
        binding.space.setVisibleOrGone(visible)
    }

    /**
     * Fades and shrinks both buttons to zero over 200 ms without changing their visibility;
     * toggleSecondaryButton restores alpha and scale to 1 over the same duration.
     */
    override fun toggleButton() {
        binding.stateButton.animate()
            .setDuration(200)
            .alpha(0f)
            .scaleX(0f)
            .scaleY(0f)
            .start()

        binding.singleTapBookingButton.animate()
            .setDuration(200)
            .alpha(0f)
            .scaleX(0f)
            .scaleY(0f)
            .start()
    }

    override fun toggleSecondaryButton() {
        binding.stateButton.animate()
            .setDuration(200)
            .alpha(1f)
            .scaleX(1f)
            .scaleY(1f)
            .start()

        binding.singleTapBookingButton.animate()
            .setDuration(200)
            .alpha(1f)
            .scaleX(1f)
            .scaleY(1f)
            .start()
    }

    /**
     * Switches to list mode. For example, on the first call with no children, only the list is
     * added. On a later call with the list hidden and the map shown, the list is resumed and shown
     * and the map is capped at STARTED and hidden.
     */
    override fun setMode(mode: OrderListItemsMode) {
        val transaction = childFragmentManager.beginTransaction()
        val listFragment = findListFragment()
        if (listFragment == null) {
            // mode is used only when the list fragment is first created; an existing list keeps
            // the mode it was built with.
            addListFragment(transaction, mode)
        } else if (listFragment.isHidden) {
            transaction.setMaxLifecycle(listFragment, Lifecycle.State.RESUMED)
            transaction.show(listFragment)
        }
        findMapFragment()?.let {
            if (!it.isHidden) {
                transaction.setMaxLifecycle(it, Lifecycle.State.STARTED)
                transaction.hide(it)
            }
        }
        // Calling again while already in list mode leaves the transaction empty, so nothing is
        // committed.
        if (!transaction.isEmpty) {
            transaction.commit()
        }

        val stateButton = binding.stateButton
        // The state button takes the list-mode colours and icon; resetMode applies the map-mode
        // set.
        ViewCompat.setBackgroundTintList(stateButton, ColorStateList.valueOf(getColor(requireContext(), ColorIds.listModeStateBackground)))
        stateButton.setImageResource(DrawableIds.listModeStateIcon)
        stateButton.imageTintList =
            ColorStateList.valueOf(getColor(requireContext(), ColorIds.listModeStateTint))

        // The spacing is hidden in list mode and shown in map mode.
        binding.space.setVisibleOrGone(false)
    }

    /**
     * Mirror of setMode: adds or shows the map, and caps and hides the list.
     */
    override fun resetMode() {
        val transaction = childFragmentManager.beginTransaction()
        val mapFragment = findMapFragment()
        if (mapFragment == null) {
            addMapFragment(transaction)
        } else if (mapFragment.isHidden) {
            transaction.setMaxLifecycle(mapFragment, Lifecycle.State.RESUMED)
            transaction.show(mapFragment)
        }
        findListFragment()?.let {
            if (!it.isHidden) {
                transaction.setMaxLifecycle(it, Lifecycle.State.STARTED)
                transaction.hide(it)
            }
        }
        if (!transaction.isEmpty) {
            transaction.commit()
        }

        val stateButton = binding.stateButton
        ViewCompat.setBackgroundTintList(stateButton, ColorStateList.valueOf(getColor(requireContext(), ColorIds.mapModeStateBackground)))
        stateButton.setImageResource(DrawableIds.mapModeStateIcon)
        stateButton.imageTintList =
            ColorStateList.valueOf(getColor(requireContext(), ColorIds.mapModeStateTint))

        binding.space.setVisibleOrGone(true)
    }

    override fun onMapEvent(newMode: MapSelection) {
        presenter.onMapDisplayModeChanged(newMode)
    }

    override fun setSingleTapBookingVisible(visible: Boolean) {
        binding.singleTapBookingButton.setVisibleOrGone(visible)
    }

    override fun setSingleTapBookingButtonText(text: CharSequence) {
        binding.singleTapBookingButton.text = text
    }

    fun refreshPresenter() {
        presenter.showMap()
    }

    /**
     * False when there are no arguments or the key is absent; the presentation module reads this
     * while building the presenter.
     */
    val isMapFocused: Boolean
        get() = arguments?.getBoolean(KEY_MAP_FOCUSED) ?: false

    companion object {
        private const val KEY_MAP_FOCUSED = "args.map.focused"

        fun newInstance(mapFocused: Boolean): AvailableOrdersFragment {
            val fragment = AvailableOrdersFragment()
            return fragment.withBooleanArgument(KEY_MAP_FOCUSED, mapFocused) as AvailableOrdersFragment
        }
    }
}
