/*
 * Displays the order edit form as a list and hands every user action to EditOrderPresenter, which
 * calls back through the EditOrderView methods to change the list, title, time picker, save state
 * and dialogs. The presenter is attached in onStart and detached in onStop, and the adapter exists
 * only between onViewCreated and onDestroyView. A time interval or address is tied to an address
 * draft by its id. The time picker keeps the id it was opened for, and the address picker is given
 * the id and sends it back through deliverResult. On save, the presenter's reply either shows an
 * error or shows a success dialog that closes the activity.
 */
package com.zenberel.delivery.ui.order_edit.main_form

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenberel.delivery.ViewIds
import com.zenberel.delivery.model.Order
import com.zenberel.delivery.ui.ActivityBar
import ru.mibetec.base.ui.base.RoutingActivity
import ru.mibetec.base.ui.base.BaseFragment
import com.zenberel.delivery.ui.BottomPanel
import com.zenberel.delivery.ui.FragmentAnimation
import com.zenberel.delivery.ui.alerts.MessageDialog
import com.zenberel.delivery.ui.alerts.Messenger
import com.zenberel.delivery.ui.order_edit.address_picker.SelectAddressFragment
import com.zenberel.delivery.ui.order_edit.time_picker.TimeIntervalPicker
import com.zenberel.delivery.ui.ListItem
import com.zenberel.utils.fadeIn
import com.zenberel.utils.fadeOut
import `in`.wefast.R
import io.intercom.android.sdk.utilities.KeyboardUtils
import java.util.Date
import ru.mibetec.base.model.network.error.ApiErrorCode

class EditOrderFragment : BaseFragment(), EditOrderView, SelectAddressFragment.ResultReceiver {

    companion object {

        /**
         * The order goes into the fragment arguments so that it is still there when the system
         * recreates the fragment.
         */
        fun newInstance(order: Order): EditOrderFragment {
            val fragment = EditOrderFragment()
            val args = Bundle()
            args.putSerializable("order", order)
            fragment.arguments = args
            return fragment
        }

    }

    /**
     * This must be assigned before onStart, because attach is called there.
     */
    lateinit var presenter: EditOrderPresenter
    /**
     * This is read lazily from the arguments that newInstance set, and the cast fails if those
     * arguments were not set.
     */
    internal val order: Order by lazy { arguments?.getSerializable("order") as Order }
    /**
     * This is nulled in onDestroyView and rebuilt in onViewCreated. Calls that use it with !! rely
     * on the presenter only being attached while the view exists.
     */
    private var adapter: EditOrderAdapter? = null
    /**
     * This is set by setTimeInterval and read by the picker's date-selected callback, so a chosen
     * interval goes back to the draft the picker was opened for.
     */
    private var addressDraftId: String? = null

    override fun setViewItems(viewItems: List<ListItem>) {
        adapter!!.setItems(viewItems)
    }

    override fun showPriceChangeDialog(changeDescription: String) {
        val builder = Messenger.AlertBuilder()
        builder.setTitle(R.string.edit_order_price_change_title)
        builder.setMessage(changeDescription)
        builder.setPositiveButton(
            R.string.edit_order_price_change_confirm
        ) { _, _ -> presenter.confirmPriceChange() }
        builder.setNeutralButton(R.string.cancel, null)
        val alert = builder.build()
        // A cancel (neutral) button with no listener only closes the dialog. The price change is
        // confirmed only through the positive button.
        MessageDialog(context!!, alert).show()
    }

    override fun confirmAddressDelete(addressDraftId: String) {
        val builder = Messenger.AlertBuilder()
        builder.setMessage(R.string.edit_order_delete_address_confrimation)
        builder.setPositiveButton(
            R.string.yes
        ) { _, _ -> presenter.deleteAddress(addressDraftId) }
        builder.setNeutralButton(R.string.no, null)
        val alert = builder.build()
        MessageDialog(context!!, alert).show()
    }

    override fun setTimeInterval(addressDraftId: String, start: Date?, end: Date?) {
        // The draft id is stored before the selection is set. Dates picked later are reported for
        // this draft.
        this.addressDraftId = addressDraftId

        with (requireView().findViewById<TimeIntervalPicker>(ViewIds.timePickerView)) {
            setSelection(start, end)
        }
    }

    override fun showTitle(title: String) {
        requireView().findViewById<ActivityBar>(ViewIds.activityBar).title = title
    }

    override fun openAddressPicker(addressDraftId: String, defaultAddress: String) {
        val fragment = SelectAddressFragment.newInstance(addressDraftId, defaultAddress)
        // Setting this fragment as the target lets the picker return its result through the
        // ResultReceiver, which arrives in deliverResult.
        fragment.setTargetFragment(this, 0)

        (activity as RoutingActivity).addFragment(fragment, animation = FragmentAnimation.NONE)
    }

    override fun showContent() {
        requireView().findViewById<Button>(ViewIds.saveButton).visibility = View.VISIBLE
        // INVISIBLE, not GONE, keeps the progress bar's space, so the layout does not shift when
        // saving starts.
        requireView().findViewById<ProgressBar>(ViewIds.saveProgress).visibility = View.INVISIBLE
        requireView().findViewById<RecyclerView>(ViewIds.recyclerView).isClickable = true
    }

    override fun showSaving() {
        requireView().findViewById<Button>(ViewIds.saveButton).visibility = View.INVISIBLE
        requireView().findViewById<ProgressBar>(ViewIds.saveProgress).visibility = View.VISIBLE
        // The list is made unclickable while saving, and showContent turns clicks back on.
        requireView().findViewById<RecyclerView>(ViewIds.recyclerView).isClickable = false
    }

    override fun deliverResult(addressDraftId: String, address: String) {
        // The address is forwarded together with the draft id that the picker was opened with.
        presenter.onAddressSelected(addressDraftId, address)
    }

    override fun setSaveButtonVisible(visible: Boolean) {
        if (visible) {
            requireView().findViewById<FrameLayout>(ViewIds.saveButtonContainer).visibility = View.VISIBLE
        } else {
            // GONE removes the container from the layout entirely, unlike the INVISIBLE toggles
            // used while saving.
            requireView().findViewById<FrameLayout>(ViewIds.saveButtonContainer).visibility = View.GONE
        }
    }

    override fun onBackPressed(): Boolean {
        // First of all, check for time picker
        if (requireView().findViewById<TimeIntervalPicker>(ViewIds.timePickerView).position != BottomPanel.Position.COLLAPSED) {
            // While the picker is in any position other than COLLAPSED, the back press only calls
            // setExpanded(true) and stops here.
            requireView().findViewById<TimeIntervalPicker>(ViewIds.timePickerView).setExpanded(true)
            return true
        }

        // If we have unsaved changes, ask user to confirm leaving
        if (presenter.hasUnsavedChanges()) {
            val builder = Messenger.AlertBuilder()
            builder.setTitle(R.string.edit_order_cancel_changes_title)
            builder.setMessage(R.string.edit_order_cancel_changes_message)
            builder.setPositiveButton(R.string.yes
            ) { _, _ -> activity!!.finish() }
            builder.setNeutralButton(R.string.no, null)
            val alert = builder.build()
            MessageDialog(context!!, alert).show()
            // The dialog is shown and true is returned without leaving. Only the positive button
            // finishes the activity.
            return true
        } else {
            // With no picker open and no unsaved changes, false is returned.
            return false
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.edit_order_fragment, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter is dropped with the view, so any setViewItems call after this point throws.
        adapter = null
    }

    override fun onStart() {
        super.onStart()
        // Attaching in onStart comes after onViewCreated has built the adapter, so presenter
        // callbacks find the views ready.
        presenter.attach(this)
    }

    override fun onStop() {
        super.onStop()
        // Detaching in onStop happens before onDestroyView nulls the adapter.
        presenter.detach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Adapter for list
        adapter = EditOrderAdapter(
            { viewItem ->
                KeyboardUtils.hideKeyboard(view)
                // Click, edit and delete callbacks hide the keyboard first, then pass only the
                // item id to the presenter.
                presenter.onItemClick(viewItem.id) },
            { viewItem ->
                KeyboardUtils.hideKeyboard(view)
                presenter.onItemEditClick(viewItem.id) },
            { viewItem, contactPhone ->
                presenter.onPhoneClick(viewItem.id, contactPhone) },
            {
                // The list scrolls to the last position before the presenter is told the list is
                // ready. For example, with 5 items it scrolls to position 4.
                requireView().findViewById<RecyclerView>(ViewIds.recyclerView).scrollToPosition(adapter!!.itemCount - 1)
                presenter.onListReady() },
            { viewItem ->
                KeyboardUtils.hideKeyboard(view)
                presenter.onItemDeleteClick(viewItem.id) })
        requireView().findViewById<RecyclerView>(ViewIds.recyclerView).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(ViewIds.recyclerView).adapter = adapter

        // Save button
        requireView().findViewById<Button>(ViewIds.saveButton).setOnClickListener {
            KeyboardUtils.hideKeyboard(view)

            presenter.save()
        }

        // Time picker
        requireView().findViewById<TimeIntervalPicker>(ViewIds.timePickerView).setExpanded(false)
        // The dimmed background starts hidden and is later faded in or out by the picker's
        // position callback.
        requireView().findViewById<View>(ViewIds.timePickerBackground).visibility = View.GONE
        requireView().findViewById<View>(ViewIds.timePickerBackground).setOnClickListener {
            // A tap on the background calls setExpanded(true), the same call the back press uses.
            requireView().findViewById<TimeIntervalPicker>(ViewIds.timePickerView).setExpanded(true)
        }
        requireView().findViewById<TimeIntervalPicker>(ViewIds.timePickerView).setOnPositionChangedCallback { position ->
            if (position == BottomPanel.Position.EXPANDED) {
                fadeIn(requireView().findViewById<View>(ViewIds.timePickerBackground))
            } else {
                fadeOut(requireView().findViewById<View>(ViewIds.timePickerBackground))
            }
        }
        requireView().findViewById<TimeIntervalPicker>(ViewIds.timePickerView).setOnDateSelected { start, end ->
            presenter.onTimeIntervalSelected(addressDraftId!!, start, end)
            requireView().findViewById<TimeIntervalPicker>(ViewIds.timePickerView).setExpanded(true)
        }
    }

    override fun showSaveError(errors: Set<ApiErrorCode>) {
        // A network error anywhere in the set takes priority over other codes and shows the
        // no-internet message. Any other set, including an empty one, gets the generic save error.
        if (errors.contains(ApiErrorCode.NETWORK_ERROR)) {
            val builder = Messenger.AlertBuilder()
            builder.setTitle(R.string.error)
            builder.setMessage(R.string.no_internet)
            builder.setPositiveButton(R.string.ok, null)
            val alert = builder.build()
            MessageDialog(context!!, alert).show()
        } else {
            val builder = Messenger.AlertBuilder()
            builder.setTitle(R.string.edit_order_changes_save_error_title)
            builder.setMessage(R.string.edit_order_changes_save_error_message)
            builder.setPositiveButton(R.string.ok, null)
            val alert = builder.build()
            MessageDialog(context!!, alert).show()
        }
    }

    override fun showSaveSuccess() {
        val builder = Messenger.AlertBuilder()
        builder.setTitle(R.string.edit_order_changes_saved_title)
        builder.setMessage(R.string.edit_order_changes_saved_message)
        builder.setPositiveButton(
            R.string.edit_order_changes_saved_acknowledge
        ) { _, _ -> activity!!.finish() }
        // The activity finishes both when the acknowledge button is pressed and when the dialog is
        // cancelled, so every way of closing the success dialog ends the screen.
        builder.setOnCancelListener { activity!!.finish() }
        val alert = builder.build()
        MessageDialog(context!!, alert).show()
    }

}
