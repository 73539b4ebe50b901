/*
 * Shows check-in type choices and a paid-waiting section made of a toggle, a seek bar of wait
 * times and a moving time label. Taps, toggle changes and seek bar drags go to the presenter. The
 * presenter drives the view back through the interface methods: list items, the payment method
 * text, the range of wait times and the label position. The footer stays hidden until wait times
 * are displayed. At most one blocking progress dialog exists at a time.
 */
package com.zenberel.delivery.ui.order_checkin.type_selection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenberel.delivery.ui.order_checkin.CheckInParameters
import databinding.CheckinTypeDialogFragmentBinding
import ui.decoration.VerticalDividerDecoration
import moxy.ktx.moxyPresenter
import app.res.DrawableIds
import app.res.StringResourceIds
import ru.mibetec.base.ui.adapter.ListItem
import app.payment.PaymentItem
import ru.mibetec.base.ui.alerts.AlertIcon
import ru.mibetec.base.ui.alerts.AlertOption
import ru.mibetec.base.ui.alerts.DProgressDialog
import ru.mibetec.base.ui.alerts.showAlertWithAllCallbacks
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.utils.dpToPx
import ru.mibetec.base.utils.viewBinding

class CheckInTypeFragment : BaseMoxyFragment<CheckInTypePresenter>(), CheckInTypeView {

    companion object {

        fun newInstance(parameters: CheckInParameters): CheckInTypeFragment {
            return CheckInTypeFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("parameters", parameters)
                }
            }
        }
    }

    /**
     * Reads the parameters stored by newInstance on first access, and throws if the fragment was
     * created without them.
     */
    val parameters: CheckInParameters by lazy {
        requireArguments().getParcelable<CheckInParameters>("parameters") ?: throw IllegalStateException("arg 'parameters' should not be null")
    }

    /**
     * Set in onViewCreated and cleared in onDestroyView. displayCheckInTypeButtons dereferences it
     * with !!, so it throws if called while no view exists.
     */
    private var adapter: CheckInTypeAdapter? = null

    private val binding by viewBinding(CheckinTypeDialogFragmentBinding::inflate)
    private var progressDialog: DProgressDialog? = null

    override val presenter: CheckInTypePresenter by moxyPresenter { presenterProvider.get() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        adapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.footerLayout.visibility = View.GONE
        // CompoundButton also fires this listener when isChecked changes in code. The calls in
        // enablePaidWaitingSelection and disablePaidWaitingSelection therefore reach
        // setPaidWaitingEnabled as well.
        binding.toggle.setOnCheckedChangeListener { _, isChecked ->
            presenter.setPaidWaitingEnabled(isChecked)
        }
        // Every tapped item is cast to PaymentItem, and any other ListItem type throws
        // ClassCastException.
        adapter = CheckInTypeAdapter { presenter.onCheckInTypeSelected(it as PaymentItem) }
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(
            VerticalDividerDecoration(ContextCompat.getDrawable(requireContext(), DrawableIds.divider)!!))
    }

    /**
     * Calls must alternate with hideBlockingProgress, because a second show while a dialog exists
     * throws.
     */
    override fun showBlockingProgress() {
        if (progressDialog != null) {
            throw IllegalStateException("trying to show already shown dialog")
        }
        progressDialog = DProgressDialog.showEmpty(requireContext())
    }

    /**
     * Does nothing when no dialog is shown, and resetting the field lets the next show succeed.
     */
    override fun hideBlockingProgress() {
        progressDialog?.dismiss()
        progressDialog = null
    }

    override fun displayCheckInTypeButtons(types: List<ListItem>) {
        adapter!!.updateItems(types)
    }

    override fun displayPaidWaitingPaymentMethod(methodDescription: String) {
        binding.thirdText.visibility = View.VISIBLE
        binding.thirdText.text = methodDescription
    }

    override fun hidePaidWaitingPaymentMethod() {
        binding.thirdText.visibility = View.GONE
    }

    /**
     * Only the positive option enables paid waiting. Both Cancel and dismissing the alert ask the
     * presenter to refresh the view.
     */
    override fun displayPaidWaitingEnableConfirmation() {
        showAlertWithAllCallbacks(
            icon = AlertIcon.ErrorIcon,
            title = getString(StringResourceIds.paidWaitingConfirmationTitle),
            message = getString(StringResourceIds.paidWaitingConfirmationMessage),
            positiveOption = AlertOption(getString(StringResourceIds.paidWaitingConfirmationEnable),
                AlertOption.OptionStyle.PlainOptionStyle) { presenter.enablePaidWaiting() },
            negativeOption = AlertOption(getString(StringResourceIds.cancel),
                AlertOption.OptionStyle.OutlinedOptionStyle) { presenter.refreshView() },
            onDismissed = { presenter.refreshView() }
        )
    }

    /**
     * Seek bar positions are indices into timesMinutes. With [5, 10, 15] the max is 2, and a
     * selectedMinutes of 10 sets progress 1. A value missing from the list makes indexOf return
     * -1.
     */
    override fun displayPossiblePaidWaitingTimes(timesMinutes: List<Int>, minFormattedTime: String, maxFormattedTime: String, selectedMinutes: Int) {
        binding.secondText.text = minFormattedTime
        binding.firstText.text = maxFormattedTime
        binding.footerLayout.visibility = View.VISIBLE
        binding.seekBar.max = timesMinutes.size - 1
        binding.seekBar.progress = timesMinutes.indexOf(selectedMinutes)
        // Each call replaces the listener with one that reads the current list. Only user drags
        // report back, so setting progress above does not call the presenter.
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(p0: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    presenter.setSelectedMinutes(timesMinutes[progress])
                }
            }

            override fun onStartTrackingTouch(p0: SeekBar) = Unit

            override fun onStopTrackingTouch(seekBar: SeekBar) = Unit
        })
    }

    /**
     * progress is the label position as a fraction from 0 to 1 along the bar. It is mapped to the
     * label's horizontal bias in contentLayout so the label's edge does not pass the ends of the
     * bar.
     */
    override fun updateSelectedWaitTime(progress: Float, formattedTime: String) {
        binding.labelText.text = formattedTime
        // Share of the half seek bar width taken by the label marker
        val markerHalfWidth = dpToPx(10f) / (binding.seekBar.width / 2f)
        // With a ratio of 0.1: progress 0.05 gives 0, progress 0.3 gives 0.2 / 0.4 * 0.5 = 0.25,
        // and progress 0.5 gives 0.5. On the right half, progress 0.7 gives 0.5 + (1 - 0.2 / 0.4)
        // / 2 = 0.75, and anything within 0.1 of the end gives 1.
        val bias = if (progress <= 0.5f) {
            when {
                progress < markerHalfWidth -> 0f
                else -> (progress - markerHalfWidth) / (0.5f - markerHalfWidth) * 0.5f
            }
        } else {
            val biasProgress = 1f - progress
            when {
                biasProgress < markerHalfWidth -> 1f
                else -> 0.5f + (1f - (biasProgress - markerHalfWidth) / (0.5f - markerHalfWidth)) / 2f
            }
        }
        // Copies the layout's current constraints, changes only the label's bias, and applies them
        // back.
        ConstraintSet().apply {
            clone(binding.contentLayout)
            setHorizontalBias(binding.labelText.id, bias)
            applyTo(binding.contentLayout)
        }
    }

    override fun showChoosePaymentTypeFailure(message: String) {
        showAlertWithAllCallbacks(
            title = getString(StringResourceIds.errorTitle),
            icon = AlertIcon.InfoIcon,
            message = message
        )
    }

    /**
     * Toggle and seek bar always change together, so the seek bar is usable only while paid
     * waiting is on.
     */
    override fun enablePaidWaitingSelection() {
        binding.toggle.isChecked = true
        binding.seekBar.isEnabled = true
    }

    override fun disablePaidWaitingSelection() {
        binding.toggle.isChecked = false
        binding.seekBar.isEnabled = false
    }
}
