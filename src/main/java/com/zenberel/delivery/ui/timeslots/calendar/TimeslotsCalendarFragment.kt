/*
 * Shows the timeslot calendar as a vertical list of week items fed by a Moxy presenter, and
 * switches between that list, an empty-schedule message and a progress view. Day taps,
 * messages-button taps and empty-message actions go to the presenter. The layout manager and the
 * scrolled-once flag live between onViewCreated and onDestroyView, so displayWeekItems must come
 * after view creation, and only its first batch scrolls to the initial day.
 */
package com.zenberel.delivery.ui.timeslots.calendar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenberel.delivery.R
import com.zenberel.delivery.databinding.TimeslotsCalendarFragmentBinding
import com.zenberel.delivery.model.help.local.HelpType
import com.zenberel.delivery.ui.help.HelpActivity
import moxy.ktx.moxyPresenter
import ru.mibetec.base.ui.adapter.ListItem
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.utils.SpaceItemDecorator
import ru.mibetec.base.utils.dpToPxRounded
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.model.analytics.events.HelpEvents
import ru.mibetec.model.analytics.screens.Screen
import ru.mibetec.model.analytics.screens.AnalyticsScreens as Screens

class TimeslotsCalendarFragment :
    BaseMoxyFragment<TimeslotsCalendarPresenter>(),
    TimeslotsCalendarView {

    private val binding by viewBinding(TimeslotsCalendarFragmentBinding::inflate)
    /**
     * moxyPresenter keeps one presenter across configuration changes; the cast throws if the
     * provider returns another type.
     */
    override val presenter by moxyPresenter {
        presenterProvider.get() as TimeslotsCalendarPresenter
    }
    override fun getScreen(): Screen = Screens.timeslotsCalendar

    /** Layout manager used to scroll to the selected item programmatically */
    private var layoutManager: LinearLayoutManager? = null

    /** Adapter */
    private val adapter = WeekAdapter { presenter.onDayClicked(it) }

    /**
     * Only the first displayWeekItems after view creation scrolls, so later updates keep the
     * user's position.
     */
    private var hasScrolledToInitial = false

    /**
     * Holds the added help button so that a later call can remove it instead of stacking another
     * one.
     */
    private var helpButton: View? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Views are rebuilt after this, so the layout manager is dropped and the flag is reset to
        // let the next view scroll to the initial day again.
        layoutManager = null
        hasScrolledToInitial = false
        helpButton = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.activityBar.apply {
            setTitle(R.string.timeslots_calendar_title)
            setMessagesButtonVisibility(true)
            setOnMessagesClickListener { presenter.onMessagesClicked() }
            refreshFilterButton()
        }

        layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.apply {
            layoutManager = this@TimeslotsCalendarFragment.layoutManager
            adapter = this@TimeslotsCalendarFragment.adapter
            // Saved scroll state is applied only once the adapter has items, so it is not spent on
            // the empty list before data arrives.
            adapter?.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
            // Adds 12 dp above each item, with position 0 listed as skipped so the first item gets
            // no top offset.
            val spaceDecorator = SpaceItemDecorator(
                side = SpaceItemDecorator.Side.TOP,
                spacing = dpToPxRounded(12)
            ).apply {
                setSkippedPositions(setOf(0))
            }
            addItemDecoration(spaceDecorator)
        }

        binding.emptyMessageView.onActionButtonClicked = {
            presenter.onEmptyMessageAction(it)
        }
    }

    /**
     * Each display method shows exactly one of list, empty message or progress, and hides the
     * title in every case.
     */
    override fun displayEmptySchedule(message: TimeslotsEmptyMessageView.Message) {
        with(binding) {
            recyclerView.isVisible = false
            emptyMessageView.isVisible = true
            titleText.isVisible = false
            progressView.isVisible = false
            emptyMessageView.message = message
        }
    }

    override fun displayScheduleUpdateProgress() {
        with(binding) {
            recyclerView.isVisible = false
            emptyMessageView.isVisible = false
            titleText.isVisible = false
            progressView.isVisible = true
        }
    }

    override fun displayWeekItems(items: List<*>, initiallyDisplayedDayPosition: Int) {
        binding.apply {
            recyclerView.isVisible = true
            emptyMessageView.isVisible = false
            titleText.isVisible = false
            progressView.isVisible = false
        }

        // Items arrive untyped, so every element must be a ListItem or the adapter fails when it
        // reads it.
        @Suppress("UNCHECKED_CAST")
        adapter.updateItems(items as List<ListItem>)
        if (!hasScrolledToInitial) {
            hasScrolledToInitial = true
            // Needs onViewCreated to have run. It puts the day's top 12 dp, converted to pixels,
            // below the list top.
            layoutManager!!.scrollToPositionWithOffset(
                initiallyDisplayedDayPosition,
                dpToPxRounded(PADDING_ABOVE_INITIALLY_SELECTED_DAY_DP)
            )
        }
    }

    override fun setHelpButtonVisible(visible: Boolean) {
        // Removing first keeps at most one help button in the bar, whatever the order of calls.
        helpButton?.let { binding.activityBar.removeView(it) }
        helpButton = if (visible) {
            binding.activityBar.createIconButton(
                R.drawable.ic_help,
                R.color.help_button_tint
            ) {
                // Opens help on contracts, tagged with the orders source.
                HelpActivity.start(
                    requireContext(),
                    HelpEvents.Source.ORDERS,
                    HelpType.CONTRACTS
                )
            }
        } else {
            null
        }
    }

    override fun setNewMessagesBadge(hasNewMessages: Boolean) {
        binding.activityBar.setNewMessagesBadge(hasNewMessages)
    }

    companion object {
        private const val PADDING_ABOVE_INITIALLY_SELECTED_DAY_DP = 12
    }
}
