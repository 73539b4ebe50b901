package com.zenberel.delivery.ui.region

import items.RegionListItem
import app.res.StringResourceIds
import ru.mibetec.base.logging.Log
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.model.country.CountryStore
import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.model.network.error.ApiException
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BasePresenter
import ru.mibetec.base.utils.observeCompletableOnMain
import ru.mibetec.base.utils.observeObservableOnMain
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.properties.UserProperties
import ru.mibetec.model.order_list.OrderListItemsContract
import ru.mibetec.model.region.RegionProvider2 as RegionProviderContract
import ru.mibetec.model.region.local.Region

/**
 * Presenter for region selection
 *
 * @param countryProviderContract Provider of the selected country
 * @param regionProviderContract Provider of the Region store
 * @param strings Strings resource storage
 */
class RegionListPresenter(
    private val country: Country,
    private val countryProviderContract: CountryStore,
    private val regionProviderContract: RegionProviderContract,
    private val orderListItemsProvider: OrderListItemsContract,
    private val strings: Strings
) : BasePresenter<RegionListView>() {

    private var regions: List<Region> = listOf()
    /**
     * A value of -1 highlights no row, since list indices start at 0.
     */
    private var selectedIndex: Int = -1

    //region Render logic

    private fun renderRegions() {
        // Throws if no view is attached when regions arrive or the selection changes.
        view!!.showPages(mapRegionItems(regions))
    }

    /**
     * Marks the default region and the row at selectedIndex. getDefaultRegion is called once per
     * item.
     */
    private fun mapRegionItems(list: List<Region>) = list.mapIndexed { index, item ->
        RegionListItem(item, regionProviderContract.getDefaultRegion().id == item.id, index == selectedIndex)
    }

    //endregion
    //region Helper functions

    /**
     * Commit region change.
     * Set analytics country property,
     * refresh order list items and save new selected [Country]
     */
    private fun commitRegionChange() {

        // User region changed, set new analytics user property
        Analytics.setUserProperty(UserProperties.CountryUserProperty(country))

        orderListItemsProvider.refreshList().onErrorComplete().subscribe()

        // Save selected country and report whether it changed
        val previousCountry = countryProviderContract.getSelectedCountry()
        // Read before setSelectedCountry so the comparison is against the earlier value.
        val needReloading = previousCountry != country
        countryProviderContract.setSelectedCountry(country)

        // Loading is shown only when the country differs from the one stored before.
        view!!.setLoadingVisible(needReloading)
    }

    /**
     * Handle success response for change region request
     */
    private fun onChangeSuccess() {
        Log.logInfoTagged("SelectRegionListPresenter", "success - changeCurrentRegion")

        // Update list and set new analytics user property
        regions = regionProviderContract.getAllRegions()
        commitRegionChange()
    }

    /**
     * Reset selected index
     */
    private fun resetSelection() {
        selectedIndex = -1
        renderRegions()
    }

    //endregion
    //region Actions

    fun retryRegionChange() = commitRegionChange()

    fun onRegionClicked(index: Int, item: RegionListItem) {
        // Update list
        selectedIndex = index
        // Rendered right away so the tapped row shows as selected before the save completes.
        renderRegions()

        // Change current region
        val disposable = regionProviderContract.saveRegion(item.region)
            .observeCompletableOnMain()
            .doFinally { resetSelection() }
            .subscribe(
                { onChangeSuccess() },
                {
                    Log.logErrorTagged("SelectRegionListPresenter", "failure - changeCurrentRegion", it)
                    // Only the first error code is checked. Errors that are not ApiException give
                    // null and fall through to the retry dialog.
                    when ((it as? ApiException)?.error?.codes?.firstOrNull()) {
                        // A not-allowed error gets a plain alert with no retry option.
                        ApiErrorCode.API_METHOD_NOT_ALLOWED -> view!!.showTitle(
                            strings.getString(StringResourceIds.regionChangeErrorTitle),
                            strings.getString(StringResourceIds.regionChangeNotAllowedMessage)
                        )
                        else -> view!!.showError(index, item, strings)
                    }
                }
            )
        disposable.addDisposable()
    }

    //endregion
    //region BasePresenter

    override fun onViewAttached(view: RegionListView) {

        // Start observing regions list
        val disposable = regionProviderContract.observeRegions().observeObservableOnMain()
            .subscribe(
                {
                    Log.logInfoTagged("SelectRegionListPresenter", "success - regionListNetworkResource")
                    regions = it
                    renderRegions()
                },
                { Log.logErrorTagged("SelectRegionListPresenter", "failure - regionListNetworkResource", it) }
            )
        disposable.addDisposable()

        // Called after subscribing, so the observer is already attached when the fetch starts.
        regionProviderContract.fetchRegions()
    }

    //endregion
    companion object
}
