/*
 * Shows the check-in type list and the paid-waiting controls for one order address, acting as the
 * passive view for a CheckinTypeActions presenter. The presenter is attached in onStart and
 * detached in onStop, and pushes state through the CheckinTypeView methods. Switch, seek bar,
 * dialog and list events are forwarded back to it. The adapter exists only between onViewCreated
 * and onDestroyView, so showCheckinTypes must be called in that window.
 */
package com.zenberel.delivery.ui.order_checkin

import android.location.Location
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenberel.delivery.ViewIds
import ru.mibetec.base.ui.base.BaseFragment
import com.zenberel.delivery.ui.alerts.MessageDialog
import com.zenberel.delivery.ui.alerts.Messenger
import com.zenberel.delivery.ui.order_checkin.model.CheckinTypeItem
import com.zenberel.delivery.ui.orders.OrderDetailsActivity
import `in`.wefast.R
import kotlinx.android.parcel.Parcelize
import ru.mibetec.base.utils.DensityUtils

class CheckinTypeFragment: BaseFragment(), CheckinTypeView {

    companion object {
        @JvmStatic
        fun newInstance(orderId: String, addressId: String, courierLocation: Location?): CheckinTypeFragment {
            // The bundle key "parameters" must match the one the lazy parameters property reads.
            return CheckinTypeFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("parameters", Parameters(orderId, addressId, courierLocation))
                }
            }
        }
    }

    @Parcelize
    data class Parameters(
        val orderId: String,
        val addressId: String,
        val courierLocation: Location?
    ): Parcelable

    /**
     * Must be assigned before onStart runs, or attachView throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: CheckinTypeActions

    /**
     * Read once on first access; throws if arguments or the "parameters" entry is absent.
     */
    internal val parameters: Parameters by lazy { arguments!!.getParcelable<Parameters>("parameters")!! }

    private var adapter: CheckinTypeAdapter? = null

    override fun showPaymentMethod(methodDescription: String) {
        requireView().findViewById<TextView>(ViewIds.paidWaitingPaymentMethod).apply {
            visibility = View.VISIBLE
            text = methodDescription
        }
    }

    override fun hidePaymentMethod() {
        requireView().findViewById<TextView>(ViewIds.paidWaitingPaymentMethod).apply {
            visibility = View.GONE
        }
    }

    /**
     * Seek bar positions are indices into timesMinutes, so the bar only ever reports values from
     * that list.
     */
    override fun showTimeOptions(timesMinutes: List<Int>, minFormattedTime: String, maxFormattedTime: String, selectedMinutes: Int) {
        requireView().findViewById<TextView>(ViewIds.paidWaitingMinTime).text = minFormattedTime
        requireView().findViewById<TextView>(ViewIds.paidWaitingMaxTime).text = maxFormattedTime

        requireView().findViewById<LinearLayout>(ViewIds.paidWaitingTimeContainer).apply {
            visibility = View.VISIBLE
        }

        requireView().findViewById<AppCompatSeekBar>(ViewIds.paidWaitingTimeSeekBar).apply {
            // For timesMinutes [5, 10, 15] with selectedMinutes 10, max becomes 2 and progress 1.
            max = timesMinutes.size - 1
            progress = timesMinutes.indexOf(selectedMinutes)
            setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {

                override fun onProgressChanged(bar: SeekBar?, progress: Int, fromUser: Boolean) {
                    // Programmatic progress changes, such as the assignment above, are ignored so
                    // they do not echo back to the presenter.
                    if (fromUser) {
                        presenter.onWaitingTimeSelected(timesMinutes[progress])
                    }
                }

                override fun onStartTrackingTouch(bar: SeekBar?) {}
                override fun onStopTrackingTouch(bar: SeekBar?) {}
            })
        }
    }

    /**
     * position is a 0 to 1 fraction along the bar. Near either end, the title is pinned to the
     * edge within sideOffset; between the margins, the bias is stretched linearly toward the
     * middle.
     */
    override fun updateTimeTitle(position: Float, formattedTime: String) {
        // Update the title of the selected time
        requireView().findViewById<TextView>(ViewIds.paidWaitingTimeTitle)!!.text = formattedTime

        // Update the position of the title above the SeekBar
        val dpSideOffset = 10f
        val sideOffset = DensityUtils.dpToPx(dpSideOffset)
        // Margin as a fraction of half the bar width. For example, 20 px over a 400 px bar gives
        // 0.1. Then position 0.05 gives bias 0, 0.3 gives 0.25, 0.7 gives 0.75 and 0.95 gives 1.
        val offsetMargin = sideOffset / (requireView().findViewById<AppCompatSeekBar>(ViewIds.paidWaitingTimeSeekBar).width / 2f)
        val horizontalBias = when {
            position <= 0.5f -> if (position < offsetMargin) 0f else (position - offsetMargin) / (0.5f - offsetMargin) * 0.5f
            1 - position < offsetMargin -> 1f
            else -> (1 - (1 - offsetMargin - position) / (0.5f - offsetMargin)) * 0.5f + 0.5f
        }
        // Clones the container's current constraints so only the title's bias changes when applied
        // back.
        val constraints = ConstraintSet().apply {
            clone(requireView().findViewById<ConstraintLayout>(ViewIds.paidWaitingTimeBottomContainer))
            setHorizontalBias(requireView().findViewById<TextView>(ViewIds.paidWaitingTimeTitle).id, horizontalBias)
        }
        constraints.applyTo(requireView().findViewById<ConstraintLayout>(ViewIds.paidWaitingTimeBottomContainer))
    }

    override fun enablePaidWaiting() {
        // Setting isChecked to a new state fires the switch listener from onViewCreated, so the
        // presenter also receives onPaidWaitingSwitchChanged.
        requireView().findViewById<Switch>(ViewIds.paidWaitingSwitch).isChecked = true
        requireView().findViewById<AppCompatSeekBar>(ViewIds.paidWaitingTimeSeekBar).isEnabled = true
    }

    override fun disablePaidWaiting() {
        requireView().findViewById<Switch>(ViewIds.paidWaitingSwitch).isChecked = false
        requireView().findViewById<AppCompatSeekBar>(ViewIds.paidWaitingTimeSeekBar).isEnabled = false
    }

    override fun showCheckinTypes(types: List<CheckinTypeItem>) {
        // Throws if called after onDestroyView, because the adapter is null then.
        adapter!!.submitItems(types)
    }

    /**
     * Assumes the host is OrderDetailsActivity; any other host throws ClassCastException.
     */
    override fun close() {
        (activity as OrderDetailsActivity).closeCheckin()
    }

    override fun showConfirmationDialog() {
        // Both the neutral button and a cancel of the dialog report onPaidWaitingCancelled; only
        // the positive button confirms.
        val message = Messenger.AlertBuilder()
            .setTitle(R.string.paid_waiting_confirmation_title)
            .setMessage(R.string.paid_waiting_confirmation_message)
            .setPositiveButton(R.string.paid_waiting_confirmation_confirm) { _, _ ->
                presenter.onPaidWaitingConfirmed()
            }
            .setNeutralButton(R.string.cancel) { _, _ -> presenter.onPaidWaitingCancelled() }
            .setOnCancelListener { presenter.onPaidWaitingCancelled() }
            .build()
        MessageDialog(context!!, message).show()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.checkin_type_dialog_fragment, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the adapter with the view so it is not kept after the RecyclerView is gone.
        adapter = null
    }

    override fun onStart() {
        super.onStart()
        // Attaching here, after onViewCreated, lets the presenter's calls reach an existing view
        // through requireView.
        presenter.attachView(this)
    }

    override fun onStop() {
        super.onStop()
        presenter.detachView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Hide the time picker by default
        requireView().findViewById<LinearLayout>(ViewIds.paidWaitingTimeContainer).apply {
            // Stays hidden until the presenter calls showTimeOptions.
            visibility = View.GONE
        }

        // Set the switch of the paid waiting option
        requireView().findViewById<Switch>(ViewIds.paidWaitingSwitch).setOnCheckedChangeListener { _, isChecked ->
            presenter.onPaidWaitingSwitchChanged(isChecked)
        }

        // Set the checkin type list
        adapter = CheckinTypeAdapter { presenter.onCheckinTypeSelected(it) }
        // Each tapped item goes straight to the presenter; the adapter holds no selection logic
        // here.
        requireView().findViewById<RecyclerView>(ViewIds.checkinTypesRecyclerView).apply {
            layoutManager = LinearLayoutManager(this@CheckinTypeFragment.context!!)
            adapter = this@CheckinTypeFragment.adapter
            // The divider drawable is required; a missing resource throws here.
            val drawable = ContextCompat.getDrawable(this@CheckinTypeFragment.context!!, R.drawable.divider_checkin_types)!!
            addItemDecoration(ui.decoration.VerticalDividerDecoration(drawable))
        }
    }
}
