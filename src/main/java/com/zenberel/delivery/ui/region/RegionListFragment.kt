/*
 * Region selection screen for the country passed in its arguments. The view sends adapter clicks
 * to the presenter. The presenter drives the screen back through the RegionListView methods: new
 * pages, loading state and alerts. Loading state is handed to the coordinator. The adapter exists
 * only between onViewCreated and onDestroyView, so the presenter may push pages only in that
 * window.
 */
package com.zenberel.delivery.ui.region

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenberel.delivery.databinding.RegionListFragmentBinding
import items.RegionListItem
import app.res.StringResourceIds
import app.screens.base.ScreenParams
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.adapter.ListItem
import ru.mibetec.base.ui.alerts.AlertOption
import ru.mibetec.base.ui.alerts.showAlertWithAllCallbacks
import ru.mibetec.base.ui.base.TrackedPresenterActivity
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.model.analytics.screens.OtherScreen
import ru.mibetec.model.analytics.screens.Screen

class RegionListFragment(
    private val coordinator: RegionListCoordinator
) : TrackedPresenterActivity<RegionListView, RegionListPresenter>(), RegionListView {

    private val binding: RegionListFragmentBinding by viewBinding(RegionListFragmentBinding::inflate)

    /**
     * Read once on first access; the key must match createArguments, and a missing or wrongly
     * typed argument makes the cast throw.
     */
    val selectedCountryArg: Country by lazy {
        requireArguments().getSerializable("args.country") as Country
    }

    private var adapter: RegionListAdapter? = null

    /**
     * The presenter passes true only when the saved country differs from the previously selected
     * one.
     */
    override fun setLoadingVisible(visible: Boolean) = coordinator.setLoadingVisible(visible)

    override fun showPages(pages: List<ListItem>) = adapter!!.updateItems(pages)

    override fun showError(index: Int, item: RegionListItem, strings: Strings) {
        // Retry sends the same index and item through onRegionClicked again, which starts a new
        // save; Proceed only commits the country locally through retryRegionChange and does not
        // save the region again.
        showAlertWithAllCallbacks(
            title = strings.getString(StringResourceIds.regionChangeErrorTitle),
            message = strings.getString(StringResourceIds.regionChangeErrorMessage),
            positiveOption = AlertOption(strings.getString(StringResourceIds.retry), AlertOption.OptionStyle.PlainOptionStyle) {
                (presenter as RegionListPresenter).onRegionClicked(index, item)
            },
            negativeOption = AlertOption(strings.getString(StringResourceIds.proceed), AlertOption.OptionStyle.TextOptionStyle) {
                (presenter as RegionListPresenter).retryRegionChange()
            }
        )
    }

    override fun showTitle(title: CharSequence, message: CharSequence) {
        showAlertWithAllCallbacks(
            title = title,
            message = message
        )
    }

    //region Fragment

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the adapter is not held past the view; showPages would throw until
        // onViewCreated builds a new one.
        adapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clicks go to the presenter, which marks the row as selected and starts saving the
        // region.
        adapter = RegionListAdapter { index: Int, item: RegionListItem ->
            (presenter as RegionListPresenter).onRegionClicked(index, item)
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
    }

    //endregion
    //region Analytics

    override fun getScreen(): Screen = OtherScreen.INSTANCE

    //endregion
    //region Coordinator

    interface RegionListCoordinator {
        fun setLoadingVisible(visible: Boolean)
    }

    //endregion
    companion object {

        /**
         * Pairs the screen class with a bundle that stores the country under the key
         * selectedCountryArg reads.
         */
        fun createArguments(country: Country): ScreenParams = ScreenParams(
                RegionListFragment::class.java,
                Bundle().apply { putSerializable("args.country", country) }
        )
    }
}
