/*
 * Hosts the order pages in a ViewPager2 with a scrollable TabLayout, building one child fragment
 * per OrderPage, while TakingHomePresenter decides, through the TakingHomeView callbacks, which
 * pages are visible, which tab is current and what the bars show. Views and the pager adapter are
 * built in onViewCreated and released in onDestroyView; the tab mediator and page listener are
 * attached only between onStart and onStop. Page changes made by the presenter take the page
 * listener off for the moment of the change, so only user swipes and taps reach
 * presenter.onPageSelected. Back presses go to the current child first, then to the presenter.
 */
package com.zenberel.delivery.ui.taking.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.viewpager2.widget.ViewPager2
import app.res.ColorIds
import app.res.DrawableIds
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.zenberel.delivery.databinding.TakingHomeFragmentBinding
import com.zenberel.delivery.ui.orders.active.ActiveOrdersListFragment
import com.zenberel.delivery.ui.orders.available.AvailableOrdersFragment
import com.zenberel.delivery.ui.orders.available.list.AvailableOrdersListFragment
import com.zenberel.delivery.ui.orders.completed.CompletedOrdersListFragment
import com.zenberel.utils.setTabTitle
import ru.mibetec.base.ui.base.BackInterceptor
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.utils.attachScrollListenerToPager
import ru.mibetec.base.utils.getColor
import ru.mibetec.base.utils.setVisibleOrGone
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.base.utils.withBooleanArgument
import ru.mibetec.base.utils.withSerializableArgument
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.order_list.OrderListItemsMode
import moxy.ktx.moxyPresenter

class TakingHomeFragment : BaseMoxyFragment<TakingHomePresenter>(), TakingHomeView {
    /**
     * Read once on first access; a missing argument, or a value that is not an OrderPage, gives
     * null.
     */
    val initialOrderPage: OrderPage? by lazy {
        arguments?.getSerializable(ARGUMENT_PAGE) as? OrderPage
    }

    /**
     * Read again on every access, and false when the fragment has no arguments.
     */
    val isMapForced: Boolean
        get() = arguments?.getBoolean(ARGUMENT_MAP_FORCE) ?: false

    override val presenter: TakingHomePresenter by moxyPresenter {
        presenterProvider.get()
    }

    private val binding by viewBinding(TakingHomeFragmentBinding::inflate)

    /**
     * Both exist only from onViewCreated to onDestroyView, and the !! uses below rely on calls
     * staying inside that window.
     */
    private var pagerAdapter: TakingHomePagerAdapter? = null
    private var tabLayoutMediator: TabLayoutMediator? = null

    private var filterButton: ImageButton? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The adapter asks this factory for each page's fragment; only the available-orders page
        // gets the forced-map flag, and the batches page reuses the list fragment limited to
        // batches.
        pagerAdapter = TakingHomePagerAdapter(this) { page ->
            when (page) {
                OrderPage.AVAILABLE_ORDERS -> AvailableOrdersFragment.newInstance(isMapForced)
                OrderPage.AVAILABLE_BATCHES -> AvailableOrdersListFragment.newInstance(OrderListItemsMode.ONLY_BATCHES)
                OrderPage.ACTIVE -> ActiveOrdersListFragment.newInstance()
                OrderPage.COMPLETED -> CompletedOrdersListFragment.newInstance()
            }
        }

        // The two true flags are auto-refresh and smooth scroll; tabConfigurator is declared
        // further down but is already initialized by the time this runs.
        tabLayoutMediator = TabLayoutMediator(binding.tabLayout, binding.pager, true, true, tabConfigurator)
        binding.pager.adapter = pagerAdapter
        // The pager keeps no saved state of its own, so its current item is not restored with the
        // view hierarchy.
        binding.pager.isSaveEnabled = false
        // With at most four pages, a limit of 3 keeps every page alive whichever one is current.
        binding.pager.offscreenPageLimit = 3
        binding.pager.attachScrollListenerToPager()

        binding.tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
        binding.tabLayout.setSelectedTabIndicatorColor(getColor(ColorIds.tabIndicator))
        binding.tabLayout.setTabTextColors(getColor(ColorIds.tabText), getColor(ColorIds.tabText))

        // Drops any button left on the bar before adding a new one, so the bar never carries two
        // filter buttons.
        filterButton?.let { binding.bar.removeView(it) }
        filterButton = binding.bar.createIconButton(
            DrawableIds.filterIcon,
            ColorIds.barIcon
        ) {
            presenter.onCoordinatorDismiss()
        }

        binding.bar.setOnMessagesClickListener {
            presenter.onCoordinatorAction()
        }

        // The edit bar starts hidden and takes the tab layout's elevation, so it sits at the same
        // height when setToolbarMode shows it.
        binding.editBar.visibility = View.GONE
        binding.editBar.elevation = binding.tabLayout.elevation

        binding.fragmentContainer.setOnClickListener {
            presenter.onAvailableOrdersTabClicked()
        }
        binding.actionButton.setOnClickListener {
            presenter.applyOrderSelection()
        }
    }

    override fun setScreenTitle(title: CharSequence) {
        binding.bar.setTitle(title)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        filterButton?.let {
            binding.bar.removeView(it)
        }

        filterButton = null

        binding.pager.adapter = null
        pagerAdapter = null
        tabLayoutMediator = null
    }

    /**
     * Listener and mediator are hooked up here and taken off in reverse order in onStop; attach()
     * builds the tabs through tabConfigurator, so pagerAdapter must already be set.
     */
    override fun onStart() {
        binding.pager.registerOnPageChangeCallback(pageChangeListener)
        tabLayoutMediator!!.attach()
        super.onStart()
    }

    override fun onStop() {
        tabLayoutMediator!!.detach()
        binding.pager.unregisterOnPageChangeCallback(pageChangeListener)
        super.onStop()
    }

    override fun forceMapMode() {
        pagerAdapter?.getOrCreateFragment(OrderPage.AVAILABLE_ORDERS)?.let {
            (it as? AvailableOrdersFragment)?.refreshPresenter()
        }
    }

    /**
     * The listener is off while the pages change, so a selection caused by the adapter is not
     * reported back to presenter.onPageSelected.
     */
    override fun showVisiblePages(types: List<OrderPage>) {
        binding.pager.unregisterOnPageChangeCallback(pageChangeListener)
        pagerAdapter!!.setActivePages(types)
        binding.pager.registerOnPageChangeCallback(pageChangeListener)
    }

    /**
     * Same pattern as showVisiblePages: a tab chosen by the presenter does not echo back to it as
     * a page selection.
     */
    override fun showActiveTab(index: Int, smoothly: Boolean) {
        binding.pager.unregisterOnPageChangeCallback(pageChangeListener)
        binding.pager.setCurrentItem(index, smoothly)
        binding.pager.registerOnPageChangeCallback(pageChangeListener)
    }

    /**
     * Finds the tab by the ACTIVE page's index in the adapter; if getTabAt returns null for that
     * index, nothing is changed.
     */
    override fun setActiveOrdersPageTabTitle(title: CharSequence, isHtml: Boolean) {
        binding.tabLayout
            .getTabAt(pagerAdapter!!.indexOfPage(OrderPage.ACTIVE))
            ?.setTabTitle(requireContext(), title.toString(), isHtml)
    }

    /**
     * Refresh is always hidden and messages are always shown; map mode drives the bar's own filter
     * button, while the added filterButton follows whether the current page can be filtered.
     */
    override fun refreshActivityBar(mapMode: Boolean, isCurrentPageFilterable: Boolean, hasUnreadMessages: Boolean) {
        binding.bar.setRefreshButtonVisibility(false)
        binding.bar.setMessagesButtonVisibility(true)
        binding.bar.setNewMessagesBadge(hasUnreadMessages)
        binding.bar.setFilterButtonVisibility(mapMode)
        binding.bar.setShouldShowFilterButton(mapMode)
        filterButton?.setVisibleOrGone(isCurrentPageFilterable)
    }

    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        val page = pagerAdapter!!.getPageAt(position)
        tab.setText(presenter.getPageTitle(page))
    }

    private val tabConfigurator = TabLayoutMediator.TabConfigurationStrategy { tab, position ->
        configureTab(tab, position)
    }

    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        // Each page fragment gets a visible hint that is true only at the selected position, so
        // with four pages and position 2 only index 2 gets true; the selected page's screen goes
        // to analytics when it is a Moxy fragment with a screen.
        override fun onPageSelected(position: Int) {
            pagerAdapter!!.run {
                val count = itemCount
                for (i in 0 until count) {
                    val fragment = pagerAdapter!!.createFragmentAt(i)
                    fragment.setUserVisibleHint(i == position)
                }
                (pagerAdapter!!.createFragmentAt(position) as? BaseMoxyFragment<*>)?.getScreen()?.run { Analytics.trackScreen(this@run) }
            }

            presenter.onPageSelected(position)
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

        // Fires on every scroll state change, whether dragging, settling or idle.
        override fun onPageScrollStateChanged(state: Int) {
            presenter.scrollToTopIfPending()
        }
    }

    /**
     * The presenter is asked only when the current child did not take the press: it is not added,
     * is not a BackInterceptor, or returned false.
     */
    override fun onBackPressed(): Boolean {
        // Стратегия такая - дочерний фрагмент, если может, имеет приоритет, и если заинтерцептил - вернет true
        var interceptedBack = false
        pagerAdapter!!
            .createFragmentAt(binding.pager.getCurrentItem())
            .takeIf { it.isAdded }
            ?.let {
                interceptedBack = (it as? BackInterceptor)?.onBackPressed() ?: false
            }

        return interceptedBack || presenter.onBackPressed()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = binding.root

    override fun setSwipesEnabled(enabled: Boolean) {
        binding.pager.isUserInputEnabled = enabled
    }

    override fun setToolbarMode(mode: ToolbarMode) {
        binding.editBar.setVisibleOrGone(mode == ToolbarMode.EDIT)
        binding.bar.setVisibleOrGone(mode == ToolbarMode.IDLE)
    }

    override fun setSurgeIndicatorVisible(visible: Boolean) {
        binding.surgePricingIndicatorWrapper.setVisibleOrGone(visible)
    }

    /**
     * Arguments written here are read back by initialOrderPage and isMapForced; page may be null,
     * which leaves initialOrderPage null.
     */
    companion object Factory {
        private const val ARGUMENT_MAP_FORCE = "ARGUMENT_MAP_FORCE"
        private const val ARGUMENT_PAGE = "ARGUMENT_PAGE"
        fun newInstance(page: OrderPage?, needForceMap: Boolean): TakingHomeFragment {
            return TakingHomeFragment().withSerializableArgument(ARGUMENT_PAGE, page)
                .withBooleanArgument(ARGUMENT_MAP_FORCE, needForceMap) as TakingHomeFragment
        }
    }
}
