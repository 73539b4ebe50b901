/*
 * Hosts the order popup as a frame layout that swaps between two forms: a recycler list of order
 * rows and a dialog-style scroll form. Assigning the presenter attaches this view to it. Button
 * clicks and the back key are forwarded to the presenter. While the view is attached to a window,
 * a main-thread runnable checks the screen orientation every 100 ms and tells the presenter when
 * it changes. Detail screens are started from the current activity if there is one, and otherwise
 * from the view's own context.
 */
package com.zenberel.delivery.ui.order_popup.view

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import res.AppFonts
import app.screens.base.BaseActivity
import app.ui.binding.ScrollFormBinding
import app.ui.items.ActionButtonsItem
import com.zenberel.delivery.ui.order_batch.OrderBatchDetailsActivity
import com.zenberel.delivery.ui.orders.OrderDetailsActivity
import ru.mibetec.base.ui.adapter.ListItem
import ru.mibetec.base.utils.setVisibleOrGone
import ru.mibetec.model.order.local.Order
import ru.mibetec.model.order_batch.local.OrderBatch
import contract.OrderPopupContractView
import contract.OrderPopupPresenter

internal class OrderPopupView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), OrderPopupContractView {

    /**
     * The setter dereferences the new value, so only a non-null presenter may be assigned.
     */
    var presenter: OrderPopupPresenter? = null
        set(value) {
            field = value
            value!!.attachView(this)
        }
    /**
     * The scroll-form layout is inflated straight into this frame, so its container, list and
     * buttons are children of this view.
     */
    private val binding = ScrollFormBinding.inflateInto(LayoutInflater.from(context), this)
    private val adapter: OrderPopupAdapter
    override val systemView: View = this

    private val handler = Handler(Looper.getMainLooper())
    /**
     * This holds the last orientation seen, set first in init and then updated only by
     * OrientationWatcher.
     */
    private var orientation: Int
    private val orientationWatcher = OrientationWatcher(context, this)

    init {
        binding.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // With no item animator, list updates and replaced rows appear at once, without animation.
        binding.recyclerView.itemAnimator = null
        // These lambdas read the presenter only when a button is tapped, so a presenter must be
        // set before that happens.
        adapter = OrderPopupAdapter(
            onAcceptButtonClicked = { presenter!!.onAcceptClicked() },
            onRejectButtonClicked = { presenter!!.onRejectClicked() }
        )
        binding.recyclerView.adapter = adapter

        binding.captionView.typeface = ResourcesCompat.getFont(context, AppFonts.DEFAULT)

        orientation = context.resources.configuration.orientation
    }

    override fun showOrderDetails(order: Order) {
        val currentActivity = BaseActivity.getCurrentActivity()
        (currentActivity ?: context).apply {
            // The boolean tells the intent builder whether no current activity was found and the
            // view's context is used instead.
            startActivity(OrderDetailsActivity.buildPopupIntent(this, order.id, currentActivity == null))
        }
    }

    override fun showItems(items: List<ListItem>) {
        // The list container is shown and the dialog form hidden, the reverse of what showDialog
        // does.
        binding.contentContainer.visibility = View.VISIBLE
        binding.scrollView.visibility = View.GONE
        adapter.updateItems(items)
    }

    override fun replaceItem(item: ActionButtonsItem) {
        val newList = adapter.getItems()
        // The current list must contain an action-buttons row; with none, indexOfFirst returns -1
        // and removeAt throws. The new row keeps the old row's position.
        val index = newList.indexOfFirst { it is ActionButtonsItem }
        newList.removeAt(index)
        newList.add(index, item)
        adapter.updateItems(newList)
    }

    override fun vibrate() {
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        // API 26 and later use a one-shot effect of 300 ms at default amplitude; older versions
        // fall back to the duration-only call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val effect = VibrationEffect.createOneShot(300L, VibrationEffect.DEFAULT_AMPLITUDE)
            vibrator.vibrate(effect)
        } else {
            @Suppress("DEPRECATION")
            vibrator.vibrate(300L)
        }
    }

    override fun showDialog(dialog: OrderPopupDialog) {
        binding.contentContainer.visibility = View.GONE
        binding.scrollView.visibility = View.VISIBLE

        // SUCCESS shows the icon and header, WARNING shows the badge and description, and any
        // other icon hides all four. The same comment text is written to both header and
        // description, so whichever one is visible shows it.
        binding.iconView.setVisibleOrGone(dialog.icon == OrderPopupDialog.Icon.SUCCESS)
        binding.badgeView.setVisibleOrGone(dialog.icon == OrderPopupDialog.Icon.WARNING)
        binding.headerView.setVisibleOrGone(dialog.icon == OrderPopupDialog.Icon.SUCCESS)
        binding.descriptionView.setVisibleOrGone(dialog.icon == OrderPopupDialog.Icon.WARNING)
        // The footer is shown only when there is a comment.
        binding.footerContainer.setVisibleOrGone(dialog.activityChangeComment != null)
        binding.headerView.text = dialog.activityChangeComment
        binding.descriptionView.text = dialog.activityChangeComment
        if (dialog.title.isNullOrBlank()) {
            binding.captionView.visibility = View.GONE
        } else {
            binding.captionView.text = dialog.title
            binding.captionView.visibility = View.VISIBLE
        }
        if (dialog.message.isNullOrBlank()) {
            binding.titleView.visibility = View.GONE
        } else {
            binding.titleView.text = dialog.message
            binding.titleView.visibility = View.VISIBLE
        }
        // The negative button is shown on the primary button view and the positive button on the
        // secondary one; a null button hides its view.
        if (dialog.negativeButton == null) {
            binding.primaryButton.visibility = View.GONE
        } else {
            binding.primaryButton.visibility = View.VISIBLE
            binding.primaryButton.text = dialog.negativeButton.title
            binding.primaryButton.setOnClickListener { dialog.negativeButton.onClick() }
        }
        if (dialog.positiveButton == null) {
            binding.secondaryButton.visibility = View.GONE
        } else {
            binding.secondaryButton.visibility = View.VISIBLE
            binding.secondaryButton.text = dialog.positiveButton.title
            binding.secondaryButton.setOnClickListener { dialog.positiveButton.onClick() }
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // The back key is always consumed, on both down and up. The presenter is called only on
        // ACTION_DOWN, so one press triggers exactly one onBackPressed.
        if (event.keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.action == KeyEvent.ACTION_DOWN) {
                presenter!!.onBackPressed()
            }
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    override fun showOrderBatchDetails(orderBatch: OrderBatch) {

        val currentActivity = BaseActivity.getCurrentActivity()
        (currentActivity ?: context).apply {
            val intent = OrderBatchDetailsActivity.createIntent(this, orderBatch.id, null)
            if (currentActivity == null) {
                // Starting an activity from a context that is not an activity requires
                // FLAG_ACTIVITY_NEW_TASK.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            startActivity(intent)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // The watcher's first run happens right after attach; after that it reschedules itself.
        handler.post(orientationWatcher)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // Removing the pending callback ends the 100 ms polling loop, so nothing polls while the
        // view is detached.
        handler.removeCallbacks(orientationWatcher)
    }

    // Polls the screen orientation and notifies the presenter when it changes.
    private class OrientationWatcher(
        private val context: Context,
        private val view: OrderPopupView
    ) : Runnable {

        /**
         * Example: the stored orientation is portrait and the device turns to landscape. The next
         * run reads landscape, stores it and calls onOrientationChanged once; later runs see no
         * difference and stay quiet.
         */
        override fun run() {
            val orientation = context.resources.configuration.orientation
            if (orientation != view.orientation) {
                view.orientation = orientation
                view.presenter?.onOrientationChanged()
            }
            // The watcher reposts itself on every run, whether or not the orientation changed.
            view.handler.postDelayed(this, 100L)
        }
    }
}
