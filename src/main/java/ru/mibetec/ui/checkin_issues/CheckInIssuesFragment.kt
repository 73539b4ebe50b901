/*
 * Shows a radio list of check-in issues for an order and forwards the user's actions to a Moxy
 * presenter, which drives the screen back through the view methods. The launch values arrive as a
 * Parcelable Parameters inside the fragment arguments and are read lazily. Tapping a button reads
 * the CheckinIssue stored in its tag and passes it to setSelectedIssue, while selectCheckInIssue
 * sets checks programmatically with ignoreCheckChanges raised so the listener stays quiet. Submit,
 * retry, back and alert dismissal are each handed to the presenter.
 */
package ru.mibetec.ui.checkin_issues

import android.location.Location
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
import checkin.domain.CheckInError
import moxy.ktx.moxyPresenter
import ru.mibetec.base.ui.alerts.showAlert
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.utils.dpToPxRounded
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.model.analytics.screens.OtherScreen
import ru.mibetec.model.analytics.screens.Screen
import ru.mibetec.model.fail_delivery.local.CheckinIssue
import ru.mibetec.ui.checkin_issues.databinding.CheckinIssuesFragmentBinding

class CheckInIssuesFragment : BaseMoxyFragment<CheckInIssuesPresenter>(), CheckinIssuesView {

    companion object FragmentFactory {
        fun newInstance(orderId: String, addressId: String, location: Location?): CheckInIssuesFragment {
            return CheckInIssuesFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("parameters", Parameters(orderId, addressId, location))
                }
            }
        }
    }

    /**
     * Lazy, so arguments are read on first use, after newInstance has set them; the !! fails if
     * the fragment was created without them.
     */
    val parameters: Parameters by lazy {
        requireArguments().getParcelable<Parameters>("parameters")!!
    }

    private val binding by viewBinding(CheckinIssuesFragmentBinding::inflate)

    override val presenter by moxyPresenter<CheckInIssuesPresenter> {
        presenterProvider.get()
    }

    // Suppresses selection callbacks while the checked state is changed programmatically
    private var ignoreCheckChanges: Boolean = false

    /**
     * Returning true consumes the back press and leaves navigation to presenter.goBack, the same
     * call the toolbar arrow makes.
     */
    override fun onBackPressed(): Boolean {
        presenter.goBack()
        return true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setNavigationOnClickListener { presenter.goBack() }
        binding.issuesRadioGroup.setOnCheckedChangeListener({ group, i ->
            if (!ignoreCheckChanges) {
                // The tag set in createIssueButton carries the issue, so the checked view id is
                // mapped back to the model without a separate lookup.
                presenter.setSelectedIssue(group.findViewById<AppCompatRadioButton>(i).tag as CheckinIssue)
            }
        })
        binding.swipeRefreshLayout.setOnRefreshListener {
            presenter.onRetryClick()
        }

        // Both panels start hidden until showCheckinIssues or hideCheckinIssues picks one.
        binding.contentLayout.visibility = View.GONE
        binding.placeholderLayout.visibility = View.GONE

        binding.submitButton.setOnClickListener { presenter.onContinueClick() }
    }

    override fun getScreen(): Screen = OtherScreen.INSTANCE

    override fun setSubmitButtonTitle(title: CharSequence) {
        binding.submitButton.text = title
    }

    override fun showSubmitProgress() {
        binding.submitProgress.visibility = View.VISIBLE
    }

    override fun hideSubmitProgress() {
        binding.submitProgress.visibility = View.GONE
    }

    override fun selectCheckInIssue(issue: CheckinIssue?) {
        // Raised so the group's listener skips the changes made below instead of reporting them to
        // the presenter as a user choice.
        ignoreCheckChanges = true
        if (issue == null) {
            binding.issuesRadioGroup.clearCheck()
        } else {
            // Buttons are matched by issue id, not object identity, so an equal issue from a new
            // load still checks the right button; if no id matches, every button ends up
            // unchecked.
            for (index in 0 until binding.issuesRadioGroup.childCount) {
                val button = binding.issuesRadioGroup.getChildAt(index) as RadioButton
                button.isChecked = (button.tag as CheckinIssue).id == issue.id
            }
        }
        ignoreCheckChanges = false
    }

    override fun showCheckinIssues(issues: List<CheckinIssue>) {
        binding.contentLayout.visibility = View.VISIBLE
        binding.placeholderLayout.visibility = View.GONE
        // Old buttons are removed first so repeated loads do not duplicate rows, and any previous
        // check is dropped with them.
        binding.issuesRadioGroup.removeAllViews()

        for (issue in issues) {
            val view = createIssueButton(issue)
            // Full width with the same horizontal margin on each side and no vertical margin,
            // leaving row spacing to the button padding and minimum height.
            val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            layoutParams.setMargins(
                resources.getDimensionPixelSize(R.dimen.checkin_issue_horizontal_margin),
                0,
                resources.getDimensionPixelSize(R.dimen.checkin_issue_horizontal_margin),
                0
            )
            binding.issuesRadioGroup.addView(view, layoutParams)
        }
    }

    /**
     * Only swaps visibility; the buttons stay in the group until the next showCheckinIssues
     * replaces them.
     */
    override fun hideCheckinIssues() {
        binding.contentLayout.visibility = View.GONE
        binding.placeholderLayout.visibility = View.VISIBLE
    }

    override fun lockInput() {
        binding.contentLayout.blockTouches = true
    }

    override fun unlockInput() {
        binding.contentLayout.blockTouches = false
    }

    override fun showNothingSelectedError() {
        showAlert(
            message = resources.getString(R.string.checkin_issues_nothing_selected)
        )
    }

    /**
     * The presenter receives the error only when the alert is dismissed, so whatever exit it takes
     * follows the user closing the dialog.
     */
    override fun showSubmitError(error: CheckInError, title: CharSequence, message: CharSequence) {
        showAlert(
            title = title,
            message = message,
            onDismissed = { presenter.handleErrorExit(error) }
        )
    }

    override fun setWarning(message: CharSequence, subtitle: CharSequence) {
        binding.warningMessage.text = message
        binding.warningSubtitle.text = subtitle
    }

    override fun setTitle(title: String) {
        binding.toolbar.title = title
    }

    override fun setLoadingVisible(loading: Boolean) {
        binding.swipeRefreshLayout.isRefreshing = loading
    }

    override fun disableSubmitButton() {
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // enableSubmitButton shows it again.
        binding.submitButton.visibility = View.INVISIBLE
    }

    override fun enableSubmitButton() {
        binding.submitButton.visibility = View.VISIBLE
    }

    private fun createIssueButton(issue: CheckinIssue): RadioButton {
        val button = AppCompatRadioButton(context)
        // RadioGroup tracks and reports checks by view id, so each button needs a unique one for
        // the listener's findViewById to find it.
        button.id = ViewCompat.generateViewId()
        button.tag = issue
        button.text = issue.name
        button.setTextColor(ContextCompat.getColor(requireContext(), R.color.checkin_issue_text))
        // The plain float setter treats the value as scaled pixels.
        button.textSize = 16f
        button.setPadding(
            dpToPxRounded(8),
            dpToPxRounded(6),
            0,
            dpToPxRounded(6)
        )

        button.minimumHeight = dpToPxRounded(48)
        return button
    }

    /**
     * Holds the launch values in the arguments bundle, written and read in the same order:
     * orderId, addressId, then location.
     */
    data class Parameters(
        val orderId: String,
        val addressId: String,
        val location: Location?
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR = ParametersCreator()
        }

        override fun describeContents() = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) =
            with(parcel) {
                writeString(orderId)
                writeString(addressId)
                writeParcelable(location, flags)
            }


        class ParametersCreator : Parcelable.Creator<Parameters> {
            override fun createFromParcel(parcel: Parcel) =
                with(parcel) {
                    // The !! calls rely on writeToParcel always writing both strings from non-null
                    // fields; the location is read with this class's loader and may be null.
                    Parameters(
                        readString()!!,
                        readString()!!,
                        readParcelable(Parameters::class.java.classLoader)
                    )
                }

            override fun newArray(size: Int) = arrayOfNulls<Parameters>(size)
        }
    }
}
