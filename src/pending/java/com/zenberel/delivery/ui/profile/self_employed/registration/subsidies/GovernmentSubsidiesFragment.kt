/*
 * Shows the government subsidies registration step as a passive view driven by
 * GovernmentSubsidiesPresenter, which is attached in onStart and detached in onStop. User actions
 * go straight to the presenter: ticking a subsidy, toggling select-all, pressing next, retrying a
 * failed load or confirming a warning. The presenter answers through the show and hide methods.
 * Those methods switch between a loading spinner, the subsidy list with its header and an error
 * view, or open alert dialogs. The adapter exists only between onViewCreated and onDestroyView.
 */
package com.zenberel.delivery.ui.profile.self_employed.registration.subsidies

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenberel.delivery.ui.alerts.MessageDialog
import com.zenberel.delivery.ui.alerts.Messenger
import com.zenberel.delivery.ui.profile.self_employed.registration.BaseStepFragment
import com.zenberel.delivery.ui.profile.self_employed.registration.SelfEmployedRegistrationStep
import com.zenberel.delivery.ui.ListItem
import `in`.wefast.R
import ru.mibetec.base.utils.ViewUtils

class GovernmentSubsidiesFragment : BaseStepFragment(), GovernmentSubsidiesView {
    private val governmentSubsidiesErrorView get() = requireView().findViewById<ru.mibetec.base.ui.views.ErrorView>(R.id.governmentSubsidiesErrorView)
    private val governmentSubsidiesHeader get() = requireView().findViewById<android.widget.TextView>(R.id.governmentSubsidiesHeader)
    private val governmentSubsidiesProgress get() = requireView().findViewById<android.widget.ProgressBar>(R.id.governmentSubsidiesProgress)
    private val governmentSubsidiesRecyclerView get() = requireView().findViewById<RecyclerView>(R.id.governmentSubsidiesRecyclerView)
    private val nextStepButton get() = requireView().findViewById<android.widget.ImageButton>(R.id.nextStepButton)
    private val nextStepProgress get() = requireView().findViewById<android.widget.ProgressBar>(R.id.nextStepProgress)

    companion object Factory {

        fun create(): GovernmentSubsidiesFragment =
            GovernmentSubsidiesFragment()
    }

    private val step: SelfEmployedRegistrationStep =
        SelfEmployedRegistrationStep.GOVERNMENT_SUBSIDIES

    override fun getStep(): SelfEmployedRegistrationStep = step

    /**
     * This must be assigned before onStart, or attachView fails with an uninitialized property
     * exception.
     */
    lateinit var presenter: GovernmentSubsidiesPresenter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.government_subsidies_fragment, container, false)
    }

    /**
     * It is set in onViewCreated and cleared in onDestroyView, so showSubsidies works only while
     * the view exists.
     */
    private var adapter: GovernmentSubsidiesAdapter? = null

    override fun onDestroyView() {
        super.onDestroyView()
        adapter = null
    }

    override fun onStart() {
        super.onStart()
        // This pairs with detachView in onStop, which limits the attached period to the started
        // state.
        presenter.attachView(this)
    }

    override fun onStop() {
        super.onStop()
        presenter.detachView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Marks GOVERNMENT_SUBSIDIES as the active step in stepView.
        stepView.setActiveStep(getStep())

        ViewUtils.setProgressColor(nextStepProgress, R.color.gray_0)

        // Both callbacks pass to the presenter, unchanged, either the toggled id with its checked
        // state or the select-all state.
        adapter = GovernmentSubsidiesAdapter(
            onSubsidyChecked = { id, checked ->
                presenter.onSubsidyChecked(id, checked)
            },
            onSelectAllChecked = { checked ->
                presenter.onSelectAllChanged(checked)
            }
        )

        with(governmentSubsidiesRecyclerView) {
            layoutManager = LinearLayoutManager(this@GovernmentSubsidiesFragment.context!!)
            adapter = this@GovernmentSubsidiesFragment.adapter
            // With no item animator, list changes from setItems appear without change animations.
            itemAnimator = null
            val decorator = object : DividerItemDecoration(this@GovernmentSubsidiesFragment.context!!, VERTICAL) {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    // No divider after the last item
                    if (parent.getChildAdapterPosition(view) == state.itemCount - 1) {
                        // Only the last adapter position gets a zero offset. With 5 items,
                        // positions 0 to 3 get the divider's spacing and position 4 gets an empty
                        // rect.
                        outRect.setEmpty()
                    } else {
                        super.getItemOffsets(outRect, view, parent, state)
                    }
                }
            }.apply {
                setDrawable(ContextCompat.getDrawable(this@GovernmentSubsidiesFragment.context!!, R.drawable.divider_government_subsidies)!!)
            }
            addItemDecoration(decorator)
        }

        nextStepButton.setOnClickListener { presenter.onNextClicked() }
    }

    /**
     * Each of the three state methods leaves just one of the progress bar, the list with its
     * header, or the error view visible.
     */
    override fun showProgress() {
        governmentSubsidiesHeader.visibility = View.GONE
        governmentSubsidiesRecyclerView.visibility = View.GONE
        governmentSubsidiesErrorView.visibility = View.GONE
        governmentSubsidiesProgress.visibility = View.VISIBLE
    }

    override fun showSubsidies(items: List<ListItem>) {
        governmentSubsidiesHeader.visibility = View.VISIBLE
        governmentSubsidiesRecyclerView.visibility = View.VISIBLE
        governmentSubsidiesErrorView.visibility = View.GONE
        governmentSubsidiesProgress.visibility = View.GONE

        // This throws if it is called after onDestroyView, because the adapter is then null.
        adapter!!.setItems(items)
    }

    override fun showLoadingError(error: Throwable) {
        governmentSubsidiesHeader.visibility = View.GONE
        governmentSubsidiesRecyclerView.visibility = View.GONE
        governmentSubsidiesErrorView.visibility = View.VISIBLE
        governmentSubsidiesProgress.visibility = View.GONE

        governmentSubsidiesErrorView.setError(error)
        // Retry goes back to the presenter, and the retry action is set again on every error.
        governmentSubsidiesErrorView.setOnRetryAction {
            presenter.retry()
        }
    }

    override fun showEndangeredSubsidiesWarning(endangeredSubsidiesNames: List<String> ) {
        val context = context!!

        val builder = Messenger.AlertBuilder().apply {

            setTitle(R.string.government_subsidies_danger_warning_title)
            // Each name becomes a dash-prefixed line, so names A and B are inserted as "— A" and
            // "— B" on separate lines.
            setMessage(
                getString(
                    R.string.government_subsidies_danger_warning_description,
                    endangeredSubsidiesNames.joinToString("\n") { "— $it" },
                )
            )

            // Only this button calls onConfirmEndangeredSubsidies. Cancel has no listener, so the
            // presenter gets no call when the user backs out.
            setPositiveButton(
                R.string.government_subsidies_danger_warning_continue,
                { dialog, which ->
                    presenter.onConfirmEndangeredSubsidies()
                }
            )

            setNeutralButton(R.string.cancel, null)
        }

        MessageDialog(
            context,
            builder.build(),
        ).show()
    }

    override fun showNoSubsidiesSelectedError() {
        val context = context!!

        val builder = Messenger.AlertBuilder().apply {

            // The generic not-selected text is filled with the no-subsidies label as its argument.
            setMessage(
                getString(
                    R.string.government_subsidies_not_selected,
                    getString(R.string.government_subsidies_no_subsidies)
                )
            )

            setNeutralButton(R.string.cancel, null)
        }

        MessageDialog(
            context,
            builder.build(),
        ).show()
    }

    override fun showNextStepLoading() {
        // The spinner replaces the arrow icon and the button is disabled, so onNextClicked cannot
        // fire again until hideNextStepLoading restores both.
        nextStepProgress.visibility = View.VISIBLE

        nextStepButton.setImageDrawable(null)
        nextStepButton.setEnabled(false)
    }

    override fun showError(error: String) {
        val builder = Messenger.AlertBuilder().apply {

            // Shows the given text as is, with a plain OK button that has no listener.
            setMessage(error)

            setPositiveButton(R.string.ok, null)
        }

        MessageDialog(
            context,
            builder.build(),
        ).show()
    }

    override fun hideNextStepLoading() {
        nextStepProgress.visibility = View.GONE

        nextStepButton.setImageResource(R.drawable.ic_arrow_right_white)
        nextStepButton.setEnabled(true)
    }

    override fun close() {
        // Leaves the step through the host activity's back handling rather than finishing it
        // directly.
        activity!!.onBackPressed()
    }

    override fun hideStepView() {
        stepView.visibility = View.GONE
    }
}
