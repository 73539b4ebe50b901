/*
 * Shows the contract-route home screen as a swipeable pager with a scrollable tab strip. The
 * presenter decides which RouteHomePage entries are visible, which one is current, their titles
 * and the state of the top bar. onViewCreated builds the adapter and a TabLayoutMediator. onStart
 * attaches the mediator and the page-change callback, and onStop removes them again. onDestroyView
 * clears the adapter, the mediator and the extra bar button. Swipes report positions to
 * presenter.selectPage, while updates from the presenter arrive through showVisiblePages and
 * setCurrentPage.
 */
package com.zenberel.delivery.ui.contract.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.zenberel.delivery.ui.contract.details.RouteDetailsFragment
import com.zenberel.delivery.ui.orders.active.ActiveOrdersListFragment
import com.zenberel.delivery.ui.orders.completed.CompletedOrdersListFragment
import databinding.RouteHomeFragmentBinding
import moxy.ktx.moxyPresenter
import app.res.ColorIds
import app.res.DrawableIds
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.utils.attachScrollListenerToPager
import ru.mibetec.base.utils.getColor
import ru.mibetec.base.utils.setVisibleOrGone
import ru.mibetec.base.utils.viewBinding

class RouteHomeFragment : BaseMoxyFragment<RouteHomePresenter>(), RouteHomeView {

    // -------------------------------------------------------------------------
    // Companion
    // -------------------------------------------------------------------------

    companion object {

        /**
         * A null page leaves the bundle without the key, so initialPage later reads null.
         */
        fun createInstance(
            page: RouteHomePage?,
        ): RouteHomeFragment {
            return RouteHomeFragment().apply {
                arguments = Bundle().apply {
                    if (page != null) {
                        putSerializable("ARGUMENT_PAGE", page)
                    }
                }
            }
        }
    }

    // -------------------------------------------------------------------------
    // Presenter
    // -------------------------------------------------------------------------

    override val presenter: RouteHomePresenter by moxyPresenter {
        presenterProvider.get()
    }

    // -------------------------------------------------------------------------
    // Arguments
    // -------------------------------------------------------------------------

    val initialPage: RouteHomePage? by lazy {
        // The as? cast turns a missing key or a value of another type into null instead of
        // throwing.
        arguments?.getSerializable("ARGUMENT_PAGE") as? RouteHomePage
    }

    // -------------------------------------------------------------------------
    // Views
    // -------------------------------------------------------------------------

    private val binding by viewBinding(RouteHomeFragmentBinding::inflate)

    /**
     * Kept so the button can be taken off the bar before a new one is added or when the view is
     * destroyed, and so refreshActivityBar can show or hide it.
     */
    private var messagesButton: ImageButton? = null

    // -------------------------------------------------------------------------
    // Tab management
    // -------------------------------------------------------------------------

    private var pagerAdapter: RouteHomeAdapter? = null

    /**
     * Created for each view in onViewCreated, attached only between onStart and onStop, and nulled
     * in onDestroyView. The !! calls in onStart and onStop depend on that order.
     */
    private var tabLayoutMediator: TabLayoutMediator? = null

    private val tabConfigStrategy = TabLayoutMediator.TabConfigurationStrategy { tab, position ->
        val page = pagerAdapter!!.getPageAt(position)
        tab.setText(presenter.getPageTitle(page))
    }

    // -------------------------------------------------------------------------
    // Scroll management
    // -------------------------------------------------------------------------

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {

        override fun onPageSelected(position: Int) {
            // The position indexes the adapter's current page list. While setPages runs, this
            // callback is unregistered, so list changes are not reported as user selections.
            presenter.selectPage(position)
        }

        override fun onPageScrollStateChanged(state: Int) {
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }
    }

    // -------------------------------------------------------------------------
    // View
    // -------------------------------------------------------------------------

    private fun onActionButtonClick(view: View) {
        presenter.openPrimaryScreen()
    }

    private fun onMessagesButtonClick(view: View) {
        presenter.openSecondaryScreen()
    }

    // -------------------------------------------------------------------------
    // View lifecycle
    // -------------------------------------------------------------------------

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): LinearLayout {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = binding

        // The adapter calls this factory for each page it needs. The when must cover every
        // RouteHomePage, so a new enum entry needs a branch here.
        pagerAdapter = RouteHomeAdapter(this) { page ->
            when (page) {
                RouteHomePage.CONTRACT_ROUTE -> RouteDetailsFragment()
                RouteHomePage.HANGING_ACTIVE_ORDERS -> ActiveOrdersListFragment.newInstance(true)
                RouteHomePage.COMPLETED_ORDERS -> CompletedOrdersListFragment.newInstance()
            }
        }

        // With autoRefresh true, the tabs rebuild whenever the adapter reports data changes, so
        // showVisiblePages also updates the tab strip.
        tabLayoutMediator = TabLayoutMediator(binding.tabLayout, binding.pager, true, true, tabConfigStrategy)
        binding.pager.adapter = pagerAdapter
        // The pager does not save its own state, so after recreation the current page is whatever
        // the presenter sets through setCurrentPage.
        binding.pager.isSaveEnabled = false
        // RouteHomePage has three entries, so a limit of 3 keeps every neighbouring page alive
        // once it has been created.
        binding.pager.offscreenPageLimit = 3
        binding.pager.attachScrollListenerToPager()
        binding.tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
        binding.tabLayout.setSelectedTabIndicatorColor(getColor(ColorIds.tabIndicator))
        // Normal and selected text share one colour, so only the indicator marks the selected tab.
        binding.tabLayout.setTabTextColors(getColor(ColorIds.tabText), getColor(ColorIds.tabText))

        // Removes any button left over from an earlier view first, so the bar never gets more than
        // one of these buttons.
        messagesButton?.let { binding.bar.removeView(it) }
        messagesButton = binding.bar.createIconButton(DrawableIds.actionIcon, ColorIds.iconTint, ::onActionButtonClick)
        binding.bar.setOnMessagesClickListener(::onMessagesButtonClick)
    }

    override fun onStart() {
        // The callback is registered before the mediator attaches, and onStop undoes the two steps
        // in reverse order.
        binding.pager.registerOnPageChangeCallback(pageChangeCallback)
        tabLayoutMediator!!.attach()
        super.onStart()
    }

    override fun onStop() {
        tabLayoutMediator!!.detach()
        binding.pager.unregisterOnPageChangeCallback(pageChangeCallback)
        super.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        messagesButton?.let { binding.bar.removeView(it) }
        messagesButton = null

        // Unsets the pager's adapter so it is not left attached to the destroyed view.
        binding.pager.adapter = null
        pagerAdapter = null
        tabLayoutMediator = null
    }

    // -------------------------------------------------------------------------
    // View
    // -------------------------------------------------------------------------

    override fun setScreenTitle(title: CharSequence) {
        binding.bar.setTitle(title)
    }

    override fun showVisiblePages(pages: List<RouteHomePage>) {
        // The callback is off while the pages change, so position shifts caused by the adapter do
        // not call presenter.selectPage.
        binding.pager.unregisterOnPageChangeCallback(pageChangeCallback)
        pagerAdapter!!.setPages(pages)
        binding.pager.registerOnPageChangeCallback(pageChangeCallback)
    }

    override fun setCurrentPage(index: Int) {
        // Jumps without smooth scrolling. If the index differs from the current item,
        // onPageSelected still fires and reports the index back to the presenter.
        binding.pager.setCurrentItem(index, false)
    }

    /**
     * visible only shows or hides the extra action button. The refresh and filter buttons are
     * always hidden, the messages button is always shown, and hasNewMessages sets its badge.
     */
    override fun refreshActivityBar(visible: Boolean, hasNewMessages: Boolean) {
        with(binding.bar) {
            setRefreshButtonVisibility(false)
            setMessagesButtonVisibility(true)
            setNewMessagesBadge(hasNewMessages)
            setFilterButtonVisibility(false)
            setShouldShowFilterButton(false)
            messagesButton?.setVisibleOrGone(visible)
        }
    }
}
