/*
 * Shows one order batch: a presenter drives the screen through the view interface, and this class
 * carries out layout, dialogs, navigation and the screen wake lock. A draggable bottom panel holds
 * the details list above a child map fragment. Each global layout pass recomputes the panel's
 * collapsed and middle heights, then tells the map how much of it the panel covers and pads the
 * details by the action button container's height. Scrolling the list and moving the panel both
 * re-run the shadow logic for the drag area and the action button container. List item taps, the
 * three bottom buttons, the action button and dialog confirmations are all forwarded to the
 * presenter.
 */
package com.zenberel.delivery.ui.order_batch

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.PowerManager
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenberel.delivery.R
import com.zenberel.delivery.databinding.OrderBatchDetailsFragmentBinding
import com.zenberel.delivery.ui.order_batch.abandon.AbandonOrderBatchFragment
import com.zenberel.delivery.ui.order_batch.map.OrderBatchDetailsMapFragment
import com.zenberel.delivery.ui.orders.OrderDetailsActivity
import com.zenberel.utils.isEventInsideView
import orderbatch.OrderBatchAdapter
import ru.mibetec.base.ui.alerts.AlertDialogBuilder
import ru.mibetec.base.ui.alerts.AlertOption
import ru.mibetec.base.ui.alerts.DAlertDialog
import ru.mibetec.base.ui.alerts.DProgressDialog
import ru.mibetec.base.ui.alerts.showAlertWithAllCallbacks
import ru.mibetec.base.ui.adapter.ListItem
import ru.mibetec.base.ui.base.TrackedPresenterActivity
import ru.mibetec.base.ui.bottom_panel.BottomPanel
import ru.mibetec.base.ui.snackbar.SnackbarPlus
import ru.mibetec.base.ui.snackbar.showSnackbarOnFragment
import ru.mibetec.base.utils.dpToPx
import ru.mibetec.base.utils.dpToPxRounded
import ru.mibetec.base.utils.setPaddings
import ru.mibetec.base.utils.setTextOrHide
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.model.analytics.screens.OrderBatchDetailsScreen
import ru.mibetec.model.analytics.screens.Screen
import ru.mibetec.model.order.local.Order
import ru.mibetec.model.order_list.local.RefreshId
import kotlin.math.roundToInt

class OrderBatchDetailsFragment : TrackedPresenterActivity<OrderBatchDetailsView, OrderBatchDetailsPresenter>(), OrderBatchDetailsView {
    /**
     * Read lazily from the arguments that newInstance writes; if the fragment has no arguments,
     * `!!` throws on first access.
     */
    val orderBatchId: Long by lazy { arguments?.getLong(ORDER_BATCH_ID_ARG_KEY)!! }
    /**
     * Null when the argument is missing or is not a RefreshId.
     */
    val orderBatchListRefreshId: RefreshId? by lazy { arguments?.getSerializable(ORDER_BATCH_LIST_REFRESH_ID_ARG_KEY) as? RefreshId }

    /**
     * Item clicks go straight to the presenter; the adapter's items are replaced wholesale in
     * showOrders.
     */
    private val adapter = OrderBatchAdapter { presenter.onAdapterItemClicked(it) }
    private val binding by viewBinding(OrderBatchDetailsFragmentBinding::inflate)
    /**
     * Kept in a field so the same listener instance can be removed in onDestroyView.
     */
    private val globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener { updatePanelHeights() }
    private var progressDialog: DProgressDialog? = null
    /**
     * Created on first use. With reference counting off, a single release frees the lock however
     * many times it was acquired.
     */
    private val screenWakeLock by lazy {
        val pm = requireContext().getSystemService(Context.POWER_SERVICE) as PowerManager
        pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "activeOrderBatch:screen").apply {
            setReferenceCounted(false)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.firstBottomButton.setOnClickListener(::onFirstBottomButtonClicked)
        binding.secondBottomButton.setOnClickListener(::onSecondBottomButtonClicked)
        binding.thirdBottomButton.setOnClickListener(::onThirdBottomButtonClicked)
        binding.bottomPanel.canChildScrollUpCallback = { _, ev -> canChildScrollUpAt(ev) }
        // Starts at zero; updatePanelHeights sets the real middle height after the first layout
        // pass.
        binding.bottomPanel.middleHeight = 0
        binding.bottomPanel.expand(false)
        // When the panel moves, the map padding and the shadows must follow the new position.
        binding.bottomPanel.onPositionChangedCallback = {
            updateMapPanelHeight()
            refreshPanelElevations()
        }
        // Panel heights depend on measured child sizes, so they are recalculated after every
        // layout of the content view.
        binding.contentView.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
        binding.detailsRecyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.detailsRecyclerView.adapter = adapter
        // Scrolling changes whether the list is at its top or bottom, which is what the elevation
        // logic checks.
        binding.detailsRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                refreshPanelElevations()
            }
        })
    }

    override fun onDestroyView() {
        // Removed before the view goes away so later layout passes cannot reach a destroyed
        // binding.
        binding.contentView.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
        super.onDestroyView()
    }

    // Touches within the top 72dp of the list are left to the panel; elsewhere inside the list the list may scroll up.
    private fun canChildScrollUpAt(motionEvent: MotionEvent): Boolean {
        val touchY = motionEvent.rawY.roundToInt()
        val location = IntArray(2)
        binding.detailsRecyclerView.getLocationOnScreen(location)
        val listTop = location[1]
        // Worked example: at density 2 the zone is 144 px. With listTop at 400, a touch at y 500
        // falls inside the zone and returns false, while a touch at y 600 asks the list whether it
        // can scroll up.
        val dragZoneHeight = dpToPxRounded(72)
        var canScrollUp = false
        if (touchY < listTop || touchY >= listTop + dragZoneHeight) {
            if (isEventInsideView(motionEvent, binding.detailsRecyclerView)) {
                canScrollUp = binding.detailsRecyclerView.canScrollVertically(-1)
            }
        }
        return canScrollUp
    }

    override fun close() {
        requireActivity().finish()
    }

    override fun acquireScreenWakeLock() {
        // Skips acquiring while the lock is already held. The timeout is 30 × 60 × 1000 =
        // 1,800,000 ms, that is 30 minutes.
        if (!screenWakeLock.isHeld) {
            screenWakeLock.acquire(30 * 60 * 1000L)
        }
    }

    override fun showErrorDialog(title: CharSequence, message: CharSequence) {
        showAlertWithAllCallbacks(
            title = title,
            message = message
        )
    }

    override fun displayAbandonWarningDialog(
        title: CharSequence,
        message: CharSequence,
        positiveButton: CharSequence,
        negativeButton: CharSequence
    ) {
        showAlertWithAllCallbacks(
            title = title,
            message = message,
            positiveOption = AlertOption(positiveButton, AlertOption.OptionStyle.FilledOptionStyle) { presenter.onAbandonWarningConfirmed() },
            negativeOption = AlertOption(negativeButton, AlertOption.OptionStyle.OutlinedOptionStyle)
        )
    }

    override fun showLoading() {
        binding.loadingView.visibility = View.VISIBLE
        binding.emptyView.visibility = View.GONE
    }

    override fun hideProgressDialog() {
        // The reference is cleared so a second call does nothing.
        progressDialog?.dismiss()
        progressDialog = null
    }

    override fun showOrders(orders: List<ListItem>) {
        adapter.updateItems(orders)
    }

    override fun openOrderDetails(order: Order) {
        requireContext().startActivity(OrderDetailsActivity.buildListIntent(requireContext(), order.id))
    }

    override fun showProgressDialog() {
        progressDialog = DProgressDialog.showWithMessage(context, null, getString(R.string.order_completing_in_progress))
        progressDialog?.show()
    }

    override fun showError(message: String) {
        showAlertWithAllCallbacks(
            title = getString(R.string.universal_error_title),
            message = message
        )
    }

    override fun openAbandonOrderBatch(orderBatchId: Long) {
        // Replaces the root of the navigation stack, so the details screen is not kept underneath
        // the abandon screen.
        activityRouter.replaceRoot(AbandonOrderBatchFragment.newInstance(orderBatchId))
    }

    override fun hideActionButton() {
        binding.actionButtonContainer.visibility = View.GONE
        // Padding is recomputed so the list no longer reserves room for the hidden container.
        updateDetailsPadding()
    }

    override fun showAlertDialog(title: CharSequence, message: CharSequence, positiveButton: CharSequence, negativeButton: CharSequence) {
        val context = requireContext()
        val alert = AlertDialogBuilder()
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positiveButton, ::onAbandonConfirmed)
            .setNegativeButton(negativeButton, null)
            .build()
        DAlertDialog(context, alert).show()
    }

    override fun showDetails() {
        binding.bottomPanel.visibility = View.VISIBLE
        binding.actionButtonContainer.visibility = View.VISIBLE

        // The map fragment is added only once. If one is already attached, for example after
        // recreation, a duplicate is not created.
        val fragment = childFragmentManager.findFragmentById(R.id.details_map_fragment)
        if (fragment == null) {
            val transaction = childFragmentManager.beginTransaction()
            transaction.add(R.id.details_map_fragment, OrderBatchDetailsMapFragment.newInstance(orderBatchId), "map")
            transaction.commit()
        }
        // Because commit is asynchronous, the fragment may not be found yet; in that case this
        // returns early and a later layout pass supplies the padding.
        updateMapPanelHeight()
    }

    override fun displayCriticalClosingError(message: String) {
        showAlertWithAllCallbacks(
            title = getString(R.string.universal_error_title),
            message = message,
            onDismissed = { close() }
        )
    }

    private fun onAbandonConfirmed(dialog: DialogInterface, which: Int) {
        presenter.onAbandonConfirmed()
    }

    private fun updateActionButtonElevation() {
        val panelElevation = binding.bottomPanel.elevation
        val elevationTop = dpToPx(16f) + panelElevation

        // canScrollVertically(1) is false when the list cannot move further down, meaning its end
        // is showing.
        val atBottom = !binding.detailsRecyclerView.canScrollVertically(1)
        // The container is lifted 16dp above the panel unless the panel is expanded and the list
        // is scrolled to its end, where it sits level with the panel. Example: panel elevation 8
        // px at density 2 gives a raised value of 32 + 8 = 40 px.
        if (binding.bottomPanel.position != BottomPanel.Position.EXPANDED) {
            animateElevation(binding.actionButtonContainer, elevationTop)
        } else {
            if (atBottom) {
                animateElevation(binding.actionButtonContainer, panelElevation)
            } else {
                animateElevation(binding.actionButtonContainer, elevationTop)
            }
        }
    }

    private fun animateElevation(view: View, targetElevation: Float) {
        val startElevation = view.elevation
        // Returning early here avoids restarting an animation when nothing changes, since this
        // runs on every scroll event.
        if (startElevation == targetElevation) return
        view.clearAnimation()
        // The starting value is captured once, so the elevation moves linearly by animatedFraction
        // from that value to the target over 300 ms.
        view.animate().setDuration(300L).setUpdateListener {
            view.elevation = startElevation + (targetElevation - startElevation) * it.animatedFraction
        }.start()
    }

    private fun updateMapPanelHeight() {
        // The safe cast returns null while the map fragment is absent or of another type, and the
        // method then does nothing.
        val fragment = childFragmentManager.findFragmentById(R.id.details_map_fragment) as? OrderBatchDetailsMapFragment
        if (fragment == null) return

        // Pass the map container height and the visible panel height to the map fragment
        if (binding.bottomPanel.position == BottomPanel.Position.COLLAPSED) {
            fragment.updateMapPadding(binding.mapContainer.height, binding.bottomPanel.minHeight)
        } else if (binding.bottomPanel.position == BottomPanel.Position.MIDDLE) {
            fragment.updateMapPadding(binding.mapContainer.height, binding.bottomPanel.middleHeight)
        }
    }

    private fun updatePanelHeights() {
        // Guards against a layout callback arriving when there is no view, because binding needs
        // one.
        if (view == null) return
        with(binding) {
            // Worked example: drag area 48 px, container 160 px and 72dp = 144 px at density 2
            // give minHeight 352. With maxHeight 1600, middleHeight is 352 + (1600 − 352) / 2 =
            // 976, using integer division.
            bottomPanel.minHeight = dragArea.height + actionButtonContainer.height + dpToPxRounded(72)
            bottomPanel.middleHeight = bottomPanel.minHeight + (bottomPanel.maxHeight - bottomPanel.minHeight) / 2
        }
        updateMapPanelHeight()
        updateDetailsPadding()
    }

    private fun updateDetailsPadding() {
        // While the action button container is visible, the details get bottom padding equal to
        // its measured height; otherwise the padding is zero.
        if (binding.actionButtonContainer.visibility == View.VISIBLE) {
            binding.detailsContainer.setPaddings(bottom = binding.actionButtonContainer.height)
        } else {
            binding.detailsContainer.setPaddings(bottom = 0)
        }
    }

    /**
     * Called on every list scroll and every panel position change.
     */
    private fun refreshPanelElevations() {
        updateDragAreaElevation()
        updateActionButtonElevation()
    }

    private fun updateDragAreaElevation() {
        val elevation = dpToPx(16f)
        // The drag area is flat while the list is at its top and gets a 16dp shadow once content
        // is scrolled beneath it.
        if (!binding.detailsRecyclerView.canScrollVertically(-1)) {
            animateElevation(binding.dragArea, 0f)
        } else {
            animateElevation(binding.dragArea, elevation)
        }
    }

    /**
     * The clicked view is ignored; each button maps to one presenter callback.
     */
    private fun onFirstBottomButtonClicked(v: View) = presenter.onFirstBottomButtonClicked()
    private fun onSecondBottomButtonClicked(v: View) = presenter.onSecondBottomButtonClicked()
    private fun onThirdBottomButtonClicked(v: View) = presenter.onThirdBottomButtonClicked()

    override fun showTitle(title: CharSequence) {
        // The title is shown as the second bottom button's label.
        binding.secondBottomButton.text = title
    }

    override fun showActionButton(button: OrderBatchDetailsActionButton) {
        with(binding) {
            actionButtonContainer.visibility = View.VISIBLE
            updateDetailsPadding()
            // Only one of the primary and danger buttons is visible at a time, and the chosen one
            // receives the title and click handler. A new Style value must be added to this when.
            val actionButton = when (button.style) {
                OrderBatchDetailsActionButton.Style.PRIMARY -> primaryButton.also {
                    primaryButton.visibility = View.VISIBLE
                    dangerButton.visibility = View.GONE
                }
                OrderBatchDetailsActionButton.Style.DANGER -> dangerButton.also {
                    primaryButton.visibility = View.GONE
                    dangerButton.visibility = View.VISIBLE
                }
            }
            actionButton.text = button.title
            actionDescriptionView.setTextOrHide(button.description)
            // The listener is replaced on each call, so a click always sends the button most
            // recently shown.
            actionButton.setOnClickListener { onActionButtonClicked(button, it) }
        }
    }

    override fun releaseScreenWakeLock() {
        // Checking isHeld avoids calling release on a lock that was never acquired or has already
        // timed out.
        if (screenWakeLock.isHeld) {
            screenWakeLock.release()
        }
    }

    override fun hideLoading() {
        // Hiding the loading view always shows the empty view in its place.
        with(binding) {
            loadingView.visibility = View.GONE
            emptyView.visibility = View.VISIBLE
        }
    }

    override fun showSuccessMessage(message: String) {
        showSnackbarOnFragment(message, SnackbarPlus.Style.SUCCESS)
    }

    /**
     * Analytics identify this screen by the batch id.
     */
    override fun getScreen(): Screen = OrderBatchDetailsScreen(orderBatchId)

    private fun onActionButtonClicked(button: OrderBatchDetailsActionButton, view: View) {
        presenter.onActionButtonClicked(button)
    }

    companion object {
        private const val ORDER_BATCH_ID_ARG_KEY = "order_batch_id"
        private const val ORDER_BATCH_LIST_REFRESH_ID_ARG_KEY = "order_batch_list_refresh_id"

        /**
         * The batch id is stored as a serializable Long and read back with getLong. The refresh id
         * may be null, and in that case orderBatchListRefreshId reads as null.
         */
        fun newInstance(orderBatchId: Long, orderBatchListRefreshId: RefreshId?) = OrderBatchDetailsFragment().apply {
            arguments = Bundle().apply {
                putSerializable(ORDER_BATCH_ID_ARG_KEY, orderBatchId)
                putSerializable(ORDER_BATCH_LIST_REFRESH_ID_ARG_KEY, orderBatchListRefreshId)
            }
        }
    }
}
