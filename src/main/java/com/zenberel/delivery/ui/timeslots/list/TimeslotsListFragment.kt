/*
 * Shows the timeslots for one day, passed in the fragment arguments, and leaves all decisions to a
 * Moxy presenter. The presenter calls back through the view methods here. Header, action and
 * onboarding taps are forwarded to the presenter. The presenter pushes list data, a hint text and
 * an optional active filter group into updateTimeslotsList, which rebuilds the filter chips each
 * time. A main-looper handler hides the filters notice overlay after a delay, and that pending
 * hide is cancelled when the view is destroyed.
 */
package com.zenberel.delivery.ui.timeslots.list

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.ui.binding.TimeslotsListBinding
import moxy.ktx.MoxyKtxDelegate
import org.joda.time.LocalDate
import app.res.ResourceIds
import app.res.ResourceIds2
import app.res.StringResourceIds
import ru.mibetec.base.ui.adapter.ListItem
import ru.mibetec.base.ui.alerts.showAlert
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.utils.dpToPxRounded
import ru.mibetec.base.utils.setVisibleOrGone
import ru.mibetec.base.utils.setVisibleOrInvisible
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.base.utils.withSerializableArgument
import ru.mibetec.model.analytics.screens.Screen
import ru.mibetec.model.analytics.screens.AnalyticsScreens as TimeslotsScreens
import app.timeslots.ui.TimeslotGroup

class TimeslotsListFragment : BaseMoxyFragment<TimeslotsListPresenter>(), TimeslotsListView {

    companion object {
        /**
         * The date is stored under "args.day", the same key the day getter reads, so the two must
         * stay in step.
         */
        fun newInstance(date: LocalDate) = TimeslotsListFragment().withSerializableArgument("args.day", date)
    }

    private val binding by viewBinding(TimeslotsListBinding::inflate)

    /**
     * Read from the arguments on every access; requireArguments throws if the fragment was built
     * without arguments.
     */
    val day: LocalDate
        get() = requireArguments().getSerializable("args.day") as LocalDate

    override fun getScreen(): Screen = TimeslotsScreens.timeslotsList

    /**
     * Built at field initialisation, before any view exists; presenter is only touched inside the
     * click lambda, so it is resolved when a timeslot is tapped.
     */
    private val adapter = TimeslotsListAdapter { timeslot ->
        presenter.openDetails(timeslot.arg)
    }

    /**
     * The tag built from the presenter class name identifies this presenter to the Moxy delegate,
     * and the lambda supplies a new instance from presenterProvider when one is needed.
     */
    override val presenter: TimeslotsListPresenter by MoxyKtxDelegate(
        mvpDelegate,
        TimeslotsListPresenter::class.java.name + ".presenter"
    ) {
        presenterProvider.get()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.iconView.setOnClickListener { requireActivity().onBackPressed() }
        binding.photoView.setOnClickListener { presenter.openFilterScreen() }
        binding.actionButton.setOnClickListener { presenter.openFilterScreen() }
        // A tap on the hole clears the filter, hides the onboarding and then opens the filter
        // screen; a tap elsewhere on the onboarding view only clears and hides.
        binding.onboardingView.onHoleClickListener = {
            resetAndHideRetry()
            presenter.openFilterScreen()
        }
        binding.onboardingView.setOnClickListener { resetAndHideRetry() }
        binding.recyclerView.adapter = adapter
    }

    override fun setScreenTitle(string: String) {
        binding.footerText.text = string
    }

    override fun setFullScreenProgressVisible(visible: Boolean) {
        binding.progress.setVisibleOrGone(visible)
    }

    override fun showOnboardingView() {
        binding.onboardingView.isVisible = true
    }

    /**
     * Bound to the main looper so the delayed runnable changes views on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val hideLoaderRunnable = Runnable {
        binding.overlayContainer.isGone = true
    }

    override fun showFiltersNotice() {
        // The notice hides itself again after three seconds
        handler.removeCallbacks(hideLoaderRunnable)
        handler.postDelayed(hideLoaderRunnable, 3000L)
        binding.overlayContainer.isVisible = true
    }

    override fun onDestroyView() {
        // Drops a pending hide so the runnable cannot reach the binding after the view is gone.
        handler.removeCallbacks(hideLoaderRunnable)
        binding.overlayContainer.isGone = true
        super.onDestroyView()
    }

    override fun updateTimeslotsList(group: TimeslotGroup?, hint: String, items: List<*>) {
        binding.subtitleText.text = hint
        adapter.setItems(items as List<ListItem>)
        // Badge and empty view become invisible and keep their layout space, while the filter
        // layout is removed from layout entirely.
        binding.badge.setVisibleOrInvisible(group != null)
        binding.emptyListView.setVisibleOrInvisible(items.isEmpty())
        binding.hideFilterLayout.setVisibleOrGone(group != null)
        binding.recyclerView.isNestedScrollingEnabled = items.isNotEmpty()
        // The chips are rebuilt from scratch; removeAllViews stops repeated updates from stacking
        // duplicates. For example, a group with two types gets badge "2" and two chip views, each
        // 26dp high.
        if (group != null) {
            binding.linkableText.text = group.caption
            binding.contentLayout.removeAllViews()
            binding.badge.text = "${group.types.size}"
            val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dpToPxRounded(26))
            group.types.forEach { type ->
                val view = layoutInflater.inflate(ResourceIds.timeslotFilterTypeItem, null, false) as LinearLayout
                // Each chip captures its own type, so tapping it asks the presenter to drop just
                // that filter value.
                view.setOnClickListener { _ -> presenter.removeFilterValue(type) }
                view.findViewById<TextView>(ResourceIds2.filterTypeText).text = type.text
                binding.contentLayout.addView(view, params)
            }
        }
    }

    override fun showResetWarning() {
        showAlert(
            title = getString(StringResourceIds.resetWarningTitle),
            message = getString(StringResourceIds.resetWarningText)
        )
    }

    /**
     * Shared by both onboarding listeners: clears the filter through the presenter and hides the
     * onboarding view while keeping its space.
     */
    private fun resetAndHideRetry() {
        presenter.clearFilter()
        binding.onboardingView.isInvisible = true
    }
}
