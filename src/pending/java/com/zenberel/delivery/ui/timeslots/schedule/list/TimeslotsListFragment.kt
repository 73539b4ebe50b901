/*
 * Displays the list of timeslots for one day and passes the user's actions to a presenter, which
 * calls back the view methods here to show items, prompts, progress and results. The presenter is
 * assigned from outside and is attached only between onStart and onStop. onViewCreated builds the
 * adapter with callbacks that forward timeslot clicks and contract-cancel clicks to the presenter,
 * and onDestroyView drops it. Each confirm dialog sends the chosen id back to the presenter.
 * Factory.newInstance writes the day into the arguments.
 */
package com.zenberel.delivery.ui.timeslots.schedule.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import `in`.wefast.R

import ru.mibetec.base.ui.base.BaseFragment
import com.zenberel.delivery.ui.alerts.LoadingDialog
import com.zenberel.delivery.ui.alerts.Messenger
import com.zenberel.delivery.ui.alerts.MessageDialog
import com.zenberel.delivery.ui.ListItem
import com.zenberel.delivery.ui.timeslots.booking.TimeslotBookingActivity
import com.zenberel.delivery.ui.timeslots.repeat_booking.TimeslotRepeatBookingFragment

import org.joda.time.LocalDate

class TimeslotsListFragment : BaseFragment(), TimeslotsListView {
    /**
     * The view is looked up again on each access through requireView, so these getters throw if
     * the fragment has no view.
     */
    private val recyclerView get() = requireView().findViewById<RecyclerView>(R.id.recyclerView)
    private val repeatBookingButton get() = requireView().findViewById<android.widget.Button>(R.id.repeatBookingButton)
    /**
     * The adapter exists only between onViewCreated and onDestroyView, and showItems dereferences
     * it with !!, so the presenter must not push items outside that window.
     */
    private var adapter: TimeslotsListAdapter? = null
    private var progressDialog: LoadingDialog? = null
    /**
     * The day is read once on first access and throws if the arguments lack a LocalDate under
     * "day", as happens when the fragment is not built through newInstance.
     */
    val day: LocalDate by lazy { arguments!!.getSerializable("day") as LocalDate }
    /**
     * Must be assigned before onStart runs, because attachView there would otherwise throw
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: TimeslotsListPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.timeslots_list_fragment, container, false)

    override fun onDestroyView() {
        // Closes any open loading dialog before the view goes away.
        dismissProgress()
        super.onDestroyView()
        adapter = null
    }

    override fun onStart() {
        super.onStart()
        presenter.attachView(this)
    }

    override fun onStop() {
        super.onStop()
        presenter.detachView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView.layoutManager = LinearLayoutManager(context!!, RecyclerView.VERTICAL, false)
        // The lambdas capture the presenter property itself, so clicks reach whichever presenter
        // is assigned when they fire.
        adapter = TimeslotsListAdapter({ presenter.onTimeslotClick(it) }, { presenter.onContractCancelClick(it) })
        recyclerView.adapter = adapter
        repeatBookingButton.setOnClickListener { presenter.onRepeatBookingClick() }
    }

    override fun showItems(items: List<ListItem>) {
        adapter!!.setItems(items)
    }

    override fun openTimeslotBooking(timeslotId: Long) {
        TimeslotBookingActivity.start(context!!, timeslotId)
    }

    override fun showRepeatBookingButton() {
        repeatBookingButton.visibility = View.VISIBLE
    }

    override fun hideRepeatBookingButton() {
        repeatBookingButton.visibility = View.GONE
    }

    override fun openRepeatBooking(contractId: Long) {
        routingActivity.addFragment(
                TimeslotRepeatBookingFragment.Factory.newInstance(contractId)
        )
    }

    override fun showAgreePrompt(timeslotId: Long, promptTitle: String, promptMessage: String) {
        val context = this.context!!
        val builder = Messenger.AlertBuilder()
        builder.setTitle(promptTitle)
        builder.setMessage(promptMessage)
        // Only the positive button reports back, with the timeslot id captured here. The neutral
        // button has no listener.
        builder.setPositiveButton(R.string.timeslots_agree_button) { _, _ ->
            presenter.onTimeslotAgreed(timeslotId)
        }
        builder.setNeutralButton(R.string.cancel, null)
        val alert = builder.build()
        MessageDialog(context, alert).show()
    }

    override fun showCancelContractPrompt(contractId: Long, promptMessage: String) {
        val context = this.context!!
        val builder = Messenger.AlertBuilder()
        builder.setMessage(promptMessage)
        builder.setTitle(R.string.contract_cancel_dialog_title)
        // Confirming passes the captured contract id to the presenter. Choosing "no" has no
        // listener, so the presenter is not called.
        builder.setPositiveButton(R.string.yes) { _, _ ->
            presenter.onContractCancelConfirmed(contractId)
        }
        builder.setNeutralButton(R.string.no, null)
        val alert = builder.build()
        MessageDialog(context, alert).show()
    }

    override fun showContractCancelError() {
        val context = this.context!!
        val builder = Messenger.AlertBuilder()
        builder.setTitle(R.string.error)
        builder.setMessage(R.string.contract_cancel_error)
        val alert = builder.build()
        MessageDialog(context, alert).show()
    }

    override fun showContractCancelSuccess() {
        val context = this.context!!
        val builder = Messenger.AlertBuilder()
        builder.setTitle(R.string.contract_cancel_success_title)
        builder.setMessage(R.string.contract_cancel_success_message)
        val alert = builder.build()
        MessageDialog(context, alert).show()
    }

    override fun showProgress() {
        // Closing first means repeated calls leave one dialog showing, not an earlier one whose
        // reference would be lost.
        dismissProgress()
        val context = this.context!!
        progressDialog = LoadingDialog.show(context, getString(R.string.please_wait), getString(R.string.contract_cancel_progress))
    }

    override fun dismissProgress() {
        progressDialog?.dismiss()
        // Cleared so a second dismiss does nothing.
        progressDialog = null
    }

    companion object Factory {
        fun newInstance(day: LocalDate): TimeslotsListFragment {
            val fragment = TimeslotsListFragment()
            val bundle = Bundle()
            // The key must match the one read by the day property.
            bundle.putSerializable("day", day)
            fragment.arguments = bundle
            return fragment
        }
    }
}
