/*
 * Shows a courier's timeslot schedule as one ViewPager page per day, with a TabLayout strip whose
 * tabs get custom views. A presenter drives the screen: it is attached in onStart and detached in
 * onStop, saves and restores its state through the fragment's Bundle, and calls back through the
 * view methods to show the schedule, the empty message, the error state or a refresh spinner. Page
 * changes and primary-item updates report the visible day back to the presenter. The pager adapter
 * lives only while the view exists, so view callbacks that use it must not arrive after
 * onDestroyView.
 */
package com.zenberel.delivery.ui.timeslots.schedule

import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import ru.mibetec.base.ui.base.BaseFragment
import com.zenberel.delivery.ui.FragmentAnimation
import ru.mibetec.base.ui.base.RoutingActivity
import com.zenberel.delivery.ui.authorization.WebViewActivity
import com.zenberel.delivery.ui.contract_onboarding.ContractOnboardingFragment
import com.zenberel.delivery.ui.timeslots.schedule.list.TimeslotsListFragment
import ru.mibetec.base.utils.dpToPx
import `in`.wefast.R
import org.joda.time.LocalDate

class TimeslotsScheduleFragment : BaseFragment(), TimeslotsScheduleView {
    /**
     * Each of these getters runs findViewById on every access, so they work only while the
     * fragment has a view; requireView throws otherwise.
     */
    private val activityBar get() = requireView().findViewById<com.zenberel.delivery.ui.ActivityBar>(R.id.activityBar)
    private val emptyListMessageTextView get() = requireView().findViewById<TextView>(R.id.emptyListMessageTextView)
    private val goToOrdersButton get() = requireView().findViewById<android.widget.Button>(R.id.goToOrdersButton)
    private val howDoesRatingWorkTextEdit get() = requireView().findViewById<TextView>(R.id.howDoesRatingWorkTextEdit)
    private val whatIsContractsTextEdit get() = requireView().findViewById<TextView>(R.id.whatIsContractsTextEdit)
    private val pageIndicator get() = requireView().findViewById<com.google.android.material.tabs.TabLayout>(R.id.pageIndicator)
    private val swipeRefreshLayout get() = requireView().findViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(R.id.swipeRefreshLayout)
    private val timeslotsEmptyContainer get() = requireView().findViewById<LinearLayout>(R.id.timeslotsEmptyContainer)
    private val timeslotsErrorContainer get() = requireView().findViewById<LinearLayout>(R.id.timeslotsErrorContainer)
    private val viewPager get() = requireView().findViewById<ViewPager>(R.id.viewPager)
    /**
     * This must be set before onViewCreated, because restoreState and the listeners use it from
     * there on.
     */
    lateinit var presenter: TimeslotsSchedulePresenter

    /**
     * Created in onViewCreated and cleared in onDestroyView; the !! uses below assume calls arrive
     * only in between.
     */
    private var pagerAdapter: TimeslotsPagerAdapter? = null

    /**
     * containsKey is what tells "no id" apart from a stored id, because getLong would return 0 for
     * a missing key.
     */
    val initialTimeslotId: Long? by lazy {
        if (arguments?.containsKey(timeslotIdArgument) == true) {
            arguments?.getLong(timeslotIdArgument)
        } else {
            null
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.timeslots_schedule_fragment, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the adapter stops it from outliving the view and the child fragment manager it
        // was built with.
        pagerAdapter = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        presenter.saveState(outState)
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

        // Restore state
        savedInstanceState?.let {
            presenter.restoreState(it)
        }

        activityBar.setTitle(R.string.timeslots_title)

        activityBar.setActionButton(
            R.drawable.help
        ) { presenter.onHelpClicked() }

        swipeRefreshLayout.setOnRefreshListener { presenter.onRefresh() }

        viewPager.addOnPageChangeListener(
            object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {

                    // Pull-to-refresh is enabled only while the pager is idle, so a horizontal
                    // swipe cannot start a vertical refresh.
                    swipeRefreshLayout.isEnabled = state === ViewPager.SCROLL_STATE_IDLE
                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    // Nothing
                }

                override fun onPageSelected(position: Int) {
                    // The position indexes the adapter's current day list, e.g. position 2 with
                    // days [Mon, Tue, Wed] reports Wed.
                    presenter.onDaySelected(pagerAdapter!!.days[position])
                }
            })
        pagerAdapter =
            TimeslotsPagerAdapter(
                childFragmentManager
            )
        viewPager.adapter = pagerAdapter

        // TabLayout builds one tab per adapter page and rebuilds them when the adapter changes, so
        // setupTabs has to run after the days are set.
        pageIndicator.setupWithViewPager(viewPager)
        goToOrdersButton.setOnClickListener { presenter.onGoToOrdersClicked() }
        whatIsContractsTextEdit.setOnClickListener { presenter.onHelpClicked() }
    }

    override fun goBack() {
        requireActivity().onBackPressed()
    }

    /**
     * The count and the fragments are derived from days. BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
     * keeps only the visible day's list fragment resumed.
     */
    private inner class TimeslotsPagerAdapter(fragmentManager: FragmentManager) :
        FragmentPagerAdapter(
            fragmentManager,
            BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
        ) {
        var days: List<LocalDate> = emptyList()
            set(value) {
                field = value
                // Every assignment notifies the pager, even when the list is unchanged.
                notifyDataSetChanged()
            }

        override fun getCount(): Int {
            return days.size
        }

        override fun getItem(position: Int): Fragment {
            return TimeslotsListFragment.newInstance(days[position])
        }

        override fun getItemId(position: Int): Long {
            // The id is the day of the year, e.g. 1 February gives 32. FragmentPagerAdapter uses
            // it to tag and find an already created fragment for that page.
            return days[position].dayOfYear.toLong()
        }

        override fun setPrimaryItem(
            container: ViewGroup,
            position: Int,
            `object`: Any
        ) {
            // ViewPager calls this whenever it settles the primary page, so the presenter may get
            // the same day more than once.
            presenter.onDaySelected((`object` as TimeslotsListFragment).day)
            super.setPrimaryItem(container, position, `object`)
        }

        override fun getItemPosition(`object`: Any): Int {
            // POSITION_NONE makes every notifyDataSetChanged drop and re-instantiate all live
            // pages, so a new day list is always redrawn.
            return PagerAdapter.POSITION_NONE
        }

    }

    /**
     * The FrameLayout wrapper lets the indicator dot overlay the top centre of the text row. The
     * row holds the title and, if asked for, a check icon to its right. Its height is 48dp.
     */
    private fun createTabView(title: String, showIndicator: Boolean, showCheck: Boolean): FrameLayout {
        val wrapper = FrameLayout(requireContext())

        val layout = LinearLayout(requireContext())
        layout.orientation = LinearLayout.HORIZONTAL

        layout.layoutParams =
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                dpToPx(48)
            )

        val textView = TextView(requireContext())
        textView.setTextColor(resources.getColorStateList(R.color.tab_title_selector))
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16F)
        textView.text = title

        val textParams =
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        textParams.gravity = Gravity.CENTER_VERTICAL
        layout.addView(textView, textParams)

        // The 10dp dot goes straight into the wrapper, so it is drawn above the row instead of
        // taking room in it.
        if (showIndicator) {
            val indicatorView = View(requireContext())
            val viewParams = dpToPx(10)
            val indicatorParams =
                FrameLayout.LayoutParams(viewParams, viewParams)
            indicatorParams.rightMargin = dpToPx(2)
            indicatorParams.topMargin = dpToPx(2)
            indicatorParams.gravity = Gravity.CENTER_HORIZONTAL
            indicatorView.setBackgroundResource(R.drawable.tab_indicator)

            wrapper.addView(indicatorView, indicatorParams)
        }

        if (showCheck) {
            val image = ImageView(requireContext())
            image.setImageResource(R.drawable.ic_check)
            val layoutParams =
                LinearLayout.LayoutParams(
                    dpToPx(8),
                    dpToPx(6)
                )
            layoutParams.gravity = Gravity.CENTER_VERTICAL
            layoutParams.leftMargin = dpToPx(4)
            image.layoutParams = layoutParams
            layout.addView(image)
        }
        wrapper.addView(layout)
        return wrapper
    }

    /**
     * Tabs are matched by index with the TabLayout's tabs; getTabAt returns null past the last
     * tab, so any extra entries are skipped. Each old custom view is cleared before the new one is
     * set.
     */
    private fun setupTabs(tabs: List<TimeslotTab>) {
        tabs.forEachIndexed { index, it ->
            pageIndicator.getTabAt(index)?.customView = null
            pageIndicator.getTabAt(index)?.customView = createTabView(
                it.title, !it.isIndicatorHidden, it.isChecked
            )
        }
    }

    /**
     * The refresh layout is hidden here, unlike in the error state, so the empty message offers no
     * pull-to-refresh.
     */
    override fun showEmptyMessage(messageText: String) {
        viewPager.visibility = View.GONE
        pageIndicator.visibility = View.GONE
        swipeRefreshLayout.visibility = View.GONE
        timeslotsEmptyContainer.visibility = View.VISIBLE
        timeslotsErrorContainer.visibility = View.GONE
        emptyListMessageTextView.text = messageText
    }

    override fun showRefreshing() {
        swipeRefreshLayout.isRefreshing = true
    }


    override fun hideRatingHelp() {
        howDoesRatingWorkTextEdit.visibility = View.GONE
    }

    override fun showRatingHelp(url: String) {
        howDoesRatingWorkTextEdit.visibility = View.VISIBLE
        // The listener keeps the url it was given; a later call replaces both the url and the
        // listener.
        howDoesRatingWorkTextEdit.setOnClickListener {
            WebViewActivity.start(
                url,
                getString(R.string.help_contracts_title),
                getString(R.string.error)
            )
        }
    }

    override fun hideRefreshing() {
        swipeRefreshLayout.isRefreshing = false
    }

    override fun openWebPage(url: String) {
        WebViewActivity.start(
            url,
            getString(R.string.help_contracts_title),
            getString(R.string.error)
        )
    }

    override fun scrollToDay(day: LocalDate) {
        // indexOf gives -1 for a day not in the list, and ViewPager treats a negative index as the
        // first page.
        viewPager.setCurrentItem(
            pagerAdapter!!.days.indexOf(day), true
        )
    }

    override fun openContractOnboarding() {
        (activity as RoutingActivity).addFragment(
            ContractOnboardingFragment.newInstance(),
            animation = FragmentAnimation.FADE
        )
    }

    /**
     * The error container is shown and the empty container hidden, while the refresh layout stays
     * visible so the user can pull to retry.
     */
    override fun showErrorState() {
        viewPager.visibility = View.GONE
        pageIndicator.visibility = View.GONE
        swipeRefreshLayout.visibility = View.VISIBLE
        timeslotsEmptyContainer.visibility = View.GONE
        timeslotsErrorContainer.visibility = View.VISIBLE
    }

    /**
     * Метод заполняет структуру для отображения табов
     */
    override fun showSchedule(tabs: List<TimeslotTab>, days: List<LocalDate>) {
        viewPager.visibility = View.VISIBLE
        pageIndicator.visibility = View.VISIBLE
        swipeRefreshLayout.visibility = View.VISIBLE
        timeslotsEmptyContainer.visibility = View.GONE
        timeslotsErrorContainer.visibility = View.GONE
        // The days must be set before setupTabs, because setting them is what makes TabLayout
        // rebuild the tabs that setupTabs then fills.
        pagerAdapter!!.days = days
        setupTabs(tabs)
    }

    companion object {
        val timeslotIdArgument = "timeslot_id"

        /**
         * A null id leaves the Bundle empty, so initialTimeslotId later reads as null, not 0.
         */
        fun newInstance(timeSlotId: Long?): TimeslotsScheduleFragment {
            val fragment =
                TimeslotsScheduleFragment()
            val args = Bundle().apply {
                timeSlotId?.let {
                    putLong(
                        timeslotIdArgument,
                        it
                    )
                }
            }
            fragment.arguments = args
            return fragment
        }
    }
}
