/*
 * Shows a two-tab pager of active and completed taxi orders under a bar with a messages button and
 * a help button, passing user actions to TaxiOrdersPresenter and applying its view commands.
 * onViewCreated builds the adapter and tab mediator, onStart attaches the mediator, onStop
 * detaches it and onDestroyView releases views, adapter and mediator, so onStart and onStop rely
 * on onViewCreated having run. The pager's page callback reports each selection to the presenter,
 * which sends the stored page back through setCurrentPage when the view is attached again.
 */
package com.zenberel.delivery.ui.taxi.orders

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.zenberel.delivery.databinding.TaxiTabsFragmentBinding
import com.zenberel.delivery.ui.taking.home.OrderPage
import com.zenberel.utils.setTabTitle
import moxy.ktx.moxyPresenter
import app.res.ColorIds
import app.res.DrawableIds
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.utils.attachScrollListenerToPager
import ru.mibetec.base.utils.viewBinding

class TaxiOrdersFragment : BaseMoxyFragment<TaxiOrdersPresenter>(), TaxiOrdersView {
    private val binding by viewBinding(TaxiTabsFragmentBinding::inflate)

    private var adapter: TaxiOrdersPagerAdapter? = null
    private var tabLayoutMediator: TabLayoutMediator? = null

    /**
     * Evaluated once, on first read; null when create was given null or the stored value is not an
     * OrderPage.
     */
    val initialOrderPage: OrderPage? by lazy {
        arguments?.getSerializable(ARGUMENT_PAGE) as? OrderPage
    }

    override val presenter: TaxiOrdersPresenter by moxyPresenter {
        presenterProvider.get()
    }

    /**
     * Positions must match the adapter: 0 is active and 1 is completed, and any other position
     * throws, since the adapter reports only two items.
     */
    private val tabConfigurationStrategy = TabLayoutMediator.TabConfigurationStrategy { tab, position ->
        tab.text = presenter.getTabTitle(
            when (position) {
                0 -> OrderPage.ACTIVE
                1 -> OrderPage.COMPLETED
                else -> error("position $position is not supported here")
            }
        )
    }

    /**
     * Keeps the presenter's current page in step so it can be restored when the view is attached
     * again.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            presenter.setCurrentPage(position)
        }
    }

    private var newButtonBadge: ImageButton? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            bar.reset()
            bar.setMessagesButtonVisibility(true)
            bar.setOnMessagesClickListener { presenter.onMessagesClicked() }

            adapter = TaxiOrdersPagerAdapter(this@TaxiOrdersFragment)
            // The two true flags turn on auto-refresh and smooth scrolling; the mediator is only
            // attached in onStart.
            tabLayoutMediator = TabLayoutMediator(
                tabLayout,
                pager,
                true,
                true,
                tabConfigurationStrategy
            )

            pager.adapter = adapter
            // The pager keeps no saved state of its own, so the shown page comes from the
            // presenter's setCurrentPage instead.
            pager.isSaveEnabled = false
            // With a limit of 2 and two pages, both order lists stay created while either is
            // shown.
            pager.offscreenPageLimit = MAX_PAGE_COUNT
            pager.attachScrollListenerToPager()
            pager.registerOnPageChangeCallback(pageChangeCallback)

            // Removes any button left from an earlier view so the bar holds only one help button.
            newButtonBadge?.let { bar.removeView(it) }
            newButtonBadge = bar.createIconButton(
                DrawableIds.helpIcon,
                ColorIds.helpIconColor
            ) {
                presenter.onHelpClicked()
            }
        }
    }

    override fun onStart() {
        // Throws if onStart runs before onViewCreated has created the mediator, or after
        // onDestroyView has cleared it.
        tabLayoutMediator!!.attach()
        super.onStart()
    }

    override fun onStop() {
        tabLayoutMediator!!.detach()
        super.onStop()
    }

    /**
     * Clears the pager's adapter, callback and mediator so the next onViewCreated builds fresh
     * ones for the new view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        newButtonBadge?.let { binding.bar.removeView(it) }
        newButtonBadge = null
        binding.pager.adapter = null
        binding.pager.unregisterOnPageChangeCallback(pageChangeCallback)
        adapter = null
        tabLayoutMediator = null
    }

    override fun setScreenTitle(title: CharSequence) {
        binding.bar.setTitle(title)
    }

    override fun setCurrentPage(position: Int) {
        // Jumps without animation, so a restored page does not visibly scroll.
        binding.pager.setCurrentItem(position, false)
    }

    override fun setNewMessagesBadgeVisible(visible: Boolean) {
        binding.bar.setNewMessagesBadge(visible)
    }

    override fun setActiveOrdersPageTabTitle(title: CharSequence, isAlert: Boolean) {
        // Only tab 0 shows the count; nothing happens if the tab does not exist yet.
        binding.tabLayout.getTabAt(0)?.setTabTitle(requireContext(), title.toString(), isAlert)
    }

    companion object {
        private const val MAX_PAGE_COUNT = 2
        private const val ARGUMENT_PAGE = "ARGUMENT_PAGE"

        /**
         * A null page leaves the bundle empty, so initialOrderPage is null and the presenter
         * starts on page 0.
         */
        fun create(page: OrderPage?): TaxiOrdersFragment {
            return TaxiOrdersFragment().apply {
                arguments = Bundle().apply {
                    page?.let {
                        putSerializable(ARGUMENT_PAGE, it)
                    }
                }
            }
        }
    }
}
