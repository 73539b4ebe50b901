/*
 * Shows the reasons an order check-in can fail as radio buttons, lets the user pick one and send
 * it, and passes the chosen reason back to the hosting activity. The fragment is a passive view.
 * The presenter is attached in onStart and detached in onStop, and it drives loading, the list,
 * the selected item and closing through the CheckinIssueView methods. User taps, pull-to-refresh
 * and the send button are forwarded to the presenter. selectIssue copies the presenter's selection
 * into the radio group with suppressCheckEvents set, so changes made from code are not reported
 * back as user choices.
 */
package com.zenberel.delivery.ui.order_checkin

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.zenberel.delivery.model.checkin_issue.local.CheckinIssue
import ru.mibetec.base.ui.base.BaseFragment
import com.zenberel.delivery.ui.orders.checkin_issue.CheckinIssueActivity
import `in`.wefast.R
import ru.mibetec.base.utils.DensityUtils

class CheckinIssueFragment : BaseFragment(), CheckinIssueView {
    /**
     * Each view is looked up again on every access through requireView, so these properties can
     * only be read between onCreateView and onDestroyView.
     */
    private val activityBar get() = requireView().findViewById<com.zenberel.delivery.ui.ActivityBar>(R.id.activityBar)
    private val issueSelectionContainer get() = requireView().findViewById<LinearLayout>(R.id.issueSelectionContainer)
    private val issuesContainer get() = requireView().findViewById<android.widget.RadioGroup>(R.id.issuesContainer)
    private val loadingError get() = requireView().findViewById<android.widget.TextView>(R.id.loadingError)
    private val sendButton get() = requireView().findViewById<android.widget.Button>(R.id.sendButton)
    private val swipeRefreshLayout get() = requireView().findViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(R.id.swipeRefreshLayout)
    /**
     * Must be assigned before onStart, because onStart calls attachView on it.
     */
    lateinit var presenter: CheckinIssuePresenter

    /**
     * Read once, on first use, from the arguments stored by newInstance; a fragment created
     * without those arguments throws here.
     */
    internal val parameters: Parameters by lazy { arguments!!.getParcelable<Parameters>(PARAMETERS_KEY)!! }

    // Set while the selection is changed from code, so the check listener does not report it back
    private var suppressCheckEvents = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.checkin_issues_fragment, container, false)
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

        activityBar.setTitle(R.string.fail_to_deliver_button)

        // Each radio button carries its CheckinIssue as its tag, set in createIssueButton, which
        // is how a checked id is mapped back to an issue.
        issuesContainer.setOnCheckedChangeListener { group, checkedId ->
            if (!suppressCheckEvents) {
                val rb = group.findViewById<AppCompatRadioButton>(checkedId)
                presenter.onIssueChecked(rb.tag as CheckinIssue)
            }
        }

        swipeRefreshLayout.setOnRefreshListener { presenter.reloadIssues() }

        // Both the list and the error text start hidden until the presenter calls showIssues or
        // showLoadingError.
        issueSelectionContainer.visibility = View.GONE
        loadingError.visibility = View.GONE

        sendButton.setOnClickListener { presenter.onSendClicked() }
    }

    private fun createIssueButton(issue: CheckinIssue): RadioButton {
        val result = AppCompatRadioButton(context)
        // RadioGroup tracks the checked button by id, so every button needs its own generated id
        // for the group to keep only one checked.
        result.id = ViewCompat.generateViewId()
        result.tag = issue
        result.text = issue.title
        result.setTextColor(ContextCompat.getColor(context!!, R.color.text_dark_gray))
        result.textSize = 16f
        // Padding is 8dp at the start and 6dp at the top and bottom, converted to pixels for the
        // current screen density.
        result.setPadding(DensityUtils.dpToPx(8), DensityUtils.dpToPx(6), 0, DensityUtils.dpToPx(6))
        result.minimumHeight = DensityUtils.dpToPx(48)
        return result
    }

    override fun setLoading(loading: Boolean) {
        swipeRefreshLayout.isRefreshing = loading
    }

    override fun showIssues(issues: List<CheckinIssue>) {
        issueSelectionContainer.visibility = View.VISIBLE
        loadingError.visibility = View.GONE

        // Existing buttons are removed first, so a reload replaces the list instead of appending
        // to it.
        issuesContainer.removeAllViews()
        for (issue in issues) {
            val layout = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                setMargins(
                    resources.getDimensionPixelSize(R.dimen.content_padding), 0,
                    resources.getDimensionPixelSize(R.dimen.content_padding), 0)
            }
            issuesContainer.addView(createIssueButton(issue), layout)
        }
    }

    /**
     * Buttons are matched by issue id, not by object identity, so an issue from a fresh load still
     * selects the button built for an equal issue. For example, with issues 1, 2 and 3 and
     * issue.id 2, only the second button ends up checked. The flag is cleared at the end so that
     * later user taps reach the presenter again.
     */
    override fun selectIssue(issue: CheckinIssue?) {
        suppressCheckEvents = true
        if (issue == null)
            issuesContainer.clearCheck()
        else {
            for (i in 0 until issuesContainer.childCount) {
                val rb = issuesContainer.getChildAt(i) as RadioButton
                val rbIssue = rb.tag as CheckinIssue
                rb.isChecked = rbIssue.id == issue.id
            }
        }
        suppressCheckEvents = false
    }

    override fun showLoadingError() {
        issueSelectionContainer.visibility = View.GONE
        loadingError.visibility = View.VISIBLE
    }

    /**
     * Casts the host activity to CheckinIssueActivity and passes reason to finishWithIssue
     * unchanged.
     */
    override fun closeWithReason(reason: Int) {
        (activity as CheckinIssueActivity).finishWithIssue(reason)
    }

    override fun showSelectReasonError() {
        resources.getString(R.string.please_select_abandon_reason)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Identifies the order and address the issue is reported for; equals and hashCode both use
     * both fields.
     */
    class Parameters(val orderId: String,
                     val addressId: String) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun equals(other: Any?): Boolean {
            return when {
                this === other -> true
                other is Parameters -> orderId == other.orderId && addressId == other.addressId
                else -> false
            }
        }

        override fun hashCode(): Int {
            var result = orderId.hashCode()
            result = 31 * result + addressId.hashCode()
            return result
        }

        override fun toString(): String {
            return "Parameters(orderId=$orderId, addressId=$addressId)"
        }

        /**
         * Writes orderId and then addressId; createFromParcel must read them back in the same
         * order.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.apply {
                writeString(this@Parameters.orderId)
                writeString(this@Parameters.addressId)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Parameters> = object : Parcelable.Creator<Parameters> {
                override fun createFromParcel(`in`: Parcel): Parameters {
                    return `in`.run {
                        Parameters(
                            readString(),
                            readString())
                    }
                }

                override fun newArray(size: Int) = arrayOfNulls<Parameters>(size)
            }
        }
    }

    companion object {
        private const val PARAMETERS_KEY = "parameters"

        /**
         * Stores the ids in the arguments bundle, which the framework keeps when it recreates the
         * fragment; parameters reads them lazily from there.
         */
        fun newInstance(orderId: String, addressId: String): CheckinIssueFragment {
            val fragment = CheckinIssueFragment()
            val args = Bundle()
            args.putParcelable(PARAMETERS_KEY, Parameters(orderId, addressId))
            fragment.arguments = args
            return fragment
        }
    }
}
