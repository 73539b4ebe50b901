/*
 * Drives the order-filter selection screen. It loads filters from OrderFilterService, keeps an
 * edited copy in `filters`, and rebuilds the view-item list after every change; onSaveClicked
 * sends that copy back. Buyout and thermobox filters take an extra step before they are checked.
 * Buyout opens an amount screen through `selectedFilter` and `buyoutAmount`. Thermobox waits for
 * the view to call enableCurrentFilter or disableCurrentFilter. `mode` records whether the list,
 * the buyout screen or onboarding is showing, and back handling branches on it. A
 * SharedPreferences counter makes onboarding appear only after a save while the stored count is
 * still zero.
 */
package com.zenberel.delivery.ui.order_filter

import android.content.SharedPreferences
import app.context.AppSchedulers
import app.res.StringResourceIds
import io.reactivex.Completable
import java.math.BigDecimal
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BasePresenter
import ru.mibetec.base.utils.DelayedProgressCompletableTransformer
import ru.mibetec.base.utils.isAboveZero
import ru.mibetec.base.utils.observeSingleOnMain
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.location.LocationTrackingProvider
import ru.mibetec.model.order_filter.OrderFilterService
import ru.mibetec.model.order_filter.local.OrderFilter
import ru.mibetec.model.order_filter.local.OrderFilterType
import com.zenberel.delivery.ui.order_filter.items.buyout.OrderFilterBuyoutInputViewItem
import com.zenberel.delivery.ui.order_filter.items.filter.OrderFilterViewItem
import com.zenberel.delivery.ui.order_filter.items.space.OrderFiltersSpaceViewItem
import com.zenberel.delivery.ui.order_filter.items.title.OrderFiltersTitleViewItem

class OrderFiltersSelectionPresenter(
    private val locationEnabled: Boolean,
    private val orderFilterProvider: OrderFilterService,
    private val appConfigProvider: AppConfigRepository,
    private val preferences: SharedPreferences,
    private val currencyFormatUtils: CurrencyFormatUtils,
    private val strings: Strings,
    private val courierProvider: CourierProvider,
    private val locationTrackingProvider: LocationTrackingProvider,
) : BasePresenter<OrderFiltersSelectionView>() {

    companion object {
        /**
         * Space before each filter item.
         */
        private const val SPACE_SIZE = 8

        /**
         * Space after the last item.
         */
        private const val WISH_BLOCK_SPACE = 40
    }

    /**
     * Working copy of the filters, null until the first load succeeds. Every `filters!!` below
     * assumes a load has finished. replaceFilter assigns a new list rather than mutating this one.
     */
    private var filters: List<OrderFilter>? = null
    /**
     * Buyout filter under edit, captured as a snapshot before the buyout screen opens and read
     * back by onBuyoutConfirmed. Later replaceFilter calls do not refresh it.
     */
    private var selectedFilter: OrderFilter? = null

    /**
     * Read by onBackPressed and dismissIfNotOnboarding; showFilters, showBuyoutScreen and
     * showOnboarding each set it.
     */
    private enum class Mode {
        FILTERS,
        BUYOUT,
        ONBOARDING
    }

    /**
     * Amount pending on the buyout screen. It is seeded from the filter's stored value, changed by
     * the input methods, and committed only by onBuyoutConfirmed.
     */
    private var buyoutAmount: BigDecimal? = null
    /**
     * Snapshot of the thermobox filter, kept while the view awaits a confirm or cancel.
     * enableCurrentFilter and disableCurrentFilter copy from it.
     */
    private var thermoboxFilter: OrderFilter? = null
    private var mode = Mode.FILTERS

    /**
     * Read from preferences on every access. When the key is absent it is 0, which onSaveComplete
     * treats as onboarding never shown.
     */
    private val onboardingDisplayCount: Int
        get() = preferences.getInt("onboarding_display_count", 0)

    /**
     * On success the result overwrites `filters`, discarding any local edits, and the list is
     * redrawn. On error `filters` keeps its previous value, and the common error title plus the
     * load-failure message go to view.setDateRange.
     */
    private fun loadFilters() {
        (
            orderFilterProvider
                .observeFilter()
                .observeSingleOnMain()
                .doOnSubscribe {
                    view!!.showContent()
                    view!!.hideKeyboard()
                    view!!.showLoading()
                }
                .subscribe(
                    {
                        filters = it
                        showFilters(it)
                    },
                    {
                        view!!.showFilters()
                        view!!.hideKeyboard()
                        view!!.setDateRange(
                            strings.getString(StringResourceIds.commonError),
                            strings.getString(StringResourceIds.loadFiltersErrorMessage),
                        )
                    },
                )
        ).addDisposable()
    }

    /**
     * Unchecking an applied buyout filter happens at once. Checking it instead opens the amount
     * screen, and the filter is only applied when onBuyoutConfirmed runs.
     */
    private fun applyBuyoutFilter(filter: OrderFilter) {
        selectedFilter = filter
        buyoutAmount = filter.value

        // copy(applied = false) keeps `value`, so reopening the screen later seeds `buyoutAmount`
        // with the old amount.
        if (selectedFilter!!.applied) {
            replaceFilter(selectedFilter!!.id, selectedFilter!!.copy(applied = false))
        } else {
            showBuyoutScreen()
        }
    }

    private fun toggleFilter(filter: OrderFilter) {
        replaceFilter(filter.id, filter.copy(applied = !filter.applied))
    }

    /**
     * Throws if filters have not loaded or if no filter has this id.
     */
    fun onFilterSelected(id: Int) {
        val filter = filters!!.find { it.id == id }!!

        when (filter.type) {
            OrderFilterType.FILTER_BUYOUT_AMOUNT -> {
                applyBuyoutFilter(filter)
            }
            OrderFilterType.FILTER_THERMOBOX -> {
                applyThermoboxFilter(filter)
            }
            else -> {
                toggleFilter(filter)
            }
        }
    }

    /**
     * When not applied, the filter stays unchanged. The thermobox title, message, confirm and
     * cancel strings go to view.setAddressFields, and the view must then call enableCurrentFilter
     * or disableCurrentFilter.
     */
    private fun applyThermoboxFilter(filter: OrderFilter) {
        thermoboxFilter = filter

        if (thermoboxFilter!!.applied) {
            replaceFilter(thermoboxFilter!!.id, thermoboxFilter!!.copy(applied = false))
        } else {
            view!!.setAddressFields(
                strings.getString(StringResourceIds.thermoboxDialogTitle),
                strings.getString(StringResourceIds.thermoboxDialogMessage),
                strings.getString(StringResourceIds.thermoboxDialogConfirm),
                strings.getString(StringResourceIds.thermoboxDialogCancel),
            )
        }
    }

    /**
     * Runs loadFilters on every call, so unsaved edits are replaced by the server state.
     */
    fun onStart() {
        loadFilters()
    }

    /**
     * Sends the whole edited list. If location is enabled, it then sets the working state to true
     * with the last known coordinates, which are null when none is known. onErrorComplete swallows
     * failures of that second step, so only an applyFilter error reaches the error callback.
     */
    fun onSaveClicked() {
        (
            orderFilterProvider.applyFilter(filters!!)
                .andThen(
                    if (locationEnabled) {
                        val lastLocation = locationTrackingProvider.lastLocation
                        courierProvider
                            .changeWorkingState(true, lastLocation?.latitude, lastLocation?.longitude)
                            .ignoreElement()
                            .onErrorComplete()
                    } else Completable.complete(),
                )
                .observeOn(AppSchedulers.mainScheduler)
                .compose(
                    DelayedProgressCompletableTransformer({ view!!.showPriceRange() }, { view!!.resetSelection() }),
                )
                .doOnSubscribe { view!!.showNetworkError() }
                .doOnTerminate { view!!.hideNetworkError() }
                .subscribe(
                    {
                        onSaveComplete()
                    },
                    {
                        // Only the common error string is passed to view.setQuery; the mode and
                        // edited filters stay as they were.
                        view!!.setQuery(strings.getString(StringResourceIds.commonError))
                    },
                )
        ).addDisposable()
    }

    private fun onSaveComplete() {
        // The onboarding is shown only after the first save
        if (onboardingDisplayCount == 0) {
            // showOnboarding increments the stored count, so later saves go straight to
            // showSearchResults.
            showOnboarding()
        } else {
            view!!.showSearchResults()
        }
    }

    fun onBackClicked() {
        view!!.showSearchResults()
    }

    /**
     * Back from the buyout screen returns to the list without committing the pending amount.
     */
    fun onBackPressed() {
        when (mode) {
            Mode.FILTERS -> {
                view!!.showSearchResults()
            }

            Mode.BUYOUT -> {
                view!!.hideBuyoutPanel()
                view!!.hideEmptyState()
                showFilters(filters!!)
            }

            Mode.ONBOARDING -> {
                view!!.dismiss()
            }
        }
    }

    /**
     * Null becomes ZERO, which onBuyoutConfirmed treats as "no amount" and so unchecks the filter.
     * Unlike onBuyoutAmountInput, this does not push formatted text to setSelectedCity.
     */
    fun setBuyoutAmount(buyoutAmount: BigDecimal?) {
        this.buyoutAmount = buyoutAmount ?: BigDecimal.ZERO
        view!!.setMinimumPrice(this.buyoutAmount)
    }

    /**
     * Besides storing the amount, sends its currency-formatted text to view.setSelectedCity.
     */
    fun onBuyoutAmountInput(amount: BigDecimal) {
        this.buyoutAmount = amount
        view!!.setMinimumPrice(this.buyoutAmount)
        view!!.setSelectedCity(currencyFormatUtils.formatWithCurrency(amount))
    }

    /**
     * Подверждение выбора буйаут цены
     */
    fun onBuyoutConfirmed() {
        // Copied to a local val so the null check smart-casts, because `buyoutAmount` is a mutable
        // var. For example, an amount of 500 checks the filter with value 500, while 0 or null
        // unchecks it and clears its value.
        val currentAmount = buyoutAmount
        if (currentAmount != null && currentAmount.isAboveZero()) {
            replaceFilter(selectedFilter!!.id, selectedFilter!!.copy(applied = true, value = currentAmount))
        } else {
            replaceFilter(selectedFilter!!.id, selectedFilter!!.copy(applied = false, value = null))
        }

        view!!.hideBuyoutPanel()
        view!!.hideEmptyState()
        showFilters(filters!!)
    }

    /**
     * Unlike applyBuyoutFilter, never unchecks; it always opens the amount screen seeded with the
     * filter's current value.
     */
    fun onBuyoutOptionSelected(id: Int) {
        val filter = filters!!.find { it.id == id }!!
        selectedFilter = filter
        buyoutAmount = filter.value

        showBuyoutScreen()
    }

    fun onDismissClicked() {
        view!!.showSearchResults()
    }

    fun closeView() {
        view!!.dismiss()
    }

    /**
     * Loads only on the first attach. On reattach the cached `filters` are redrawn, so in-progress
     * edits survive.
     */
    override fun onViewAttached(view: OrderFiltersSelectionView) {
        view.setSubtitle(strings.getString(StringResourceIds.orderFiltersSubtitle))
        view.setPriceHint(strings.getString(StringResourceIds.orderFiltersPriceHint))
        view.showTitle(strings.getString(StringResourceIds.orderFiltersScreenTitle))
        view.showDatePicker()
        view.showSorting()
        view.showClearButton()

        if (filters == null) {
            loadFilters()
        } else {
            showFilters(filters!!)
        }
    }

    /**
     * Layout is a title, then a spacer before each filter row, then a closing spacer. An applied
     * buyout filter adds an input row after its own row. For example, an applied buyout filter
     * plus one other filter gives seven items: title, spacer, buyout row, input row, spacer, other
     * row, closing spacer.
     */
    private fun buildItems(filters: List<OrderFilter>): List<Any> {
        val items = mutableListOf<Any>()

        val title = strings.getString(StringResourceIds.orderFiltersListTitle)

        items.add(OrderFiltersTitleViewItem(title))

        filters.forEach { filter ->
            items.add(OrderFiltersSpaceViewItem(SPACE_SIZE))

            when (filter.type) {
                OrderFilterType.FILTER_BUYOUT_AMOUNT -> {
                    items.add(
                        OrderFilterViewItem(filter.id, filter.name, subtitle = null, isChecked = filter.applied),
                    )

                    if (filter.applied) {
                        // A buyout filter applied without a value is shown as zero.
                        val buyoutAmount = filter.value ?: BigDecimal.ZERO
                        items.add(
                            OrderFilterBuyoutInputViewItem(
                                filter.id,
                                strings.getString(StringResourceIds.buyoutAmountLabel),
                                currencyFormatUtils.formatWithCurrency(buyoutAmount),
                                false,
                            ),
                        )
                    }
                }

                OrderFilterType.FILTER_THERMOBOX -> {
                    items.add(
                        OrderFilterViewItem(
                            filter.id,
                            filter.name,
                            subtitle = strings.getString(StringResourceIds.thermoboxFilterDescription),
                            isChecked = filter.applied,
                        ),
                    )
                }
                else -> {
                    items.add(
                        OrderFilterViewItem(filter.id, filter.name, subtitle = null, isChecked = filter.applied),
                    )
                }
            }
        }

        items.add(OrderFiltersSpaceViewItem(WISH_BLOCK_SPACE))

        return items
    }

    /**
     * map replaces every entry with a matching id; if none matches, the list is unchanged but
     * still redrawn. Because it ends in showFilters, every call also resets `mode` to FILTERS.
     */
    private fun replaceFilter(id: Int, newFilter: OrderFilter) {
        filters = filters!!.map { filter ->
            if (filter.id == id) {
                newFilter
            } else {
                filter
            }
        }

        showFilters(filters!!)
    }

    /**
     * Options come from the app config buyout amounts, each paired with its formatted text. The
     * text field shows the pending amount only when it is positive and is empty otherwise;
     * setMinimumPrice can receive null.
     */
    private fun showBuyoutScreen() {
        mode = Mode.BUYOUT
        view!!.hideKeyboard()
        view!!.hideProgress()
        view!!.showSorting()
        view!!.hideFilters()
        view!!.setHint(strings.getString(StringResourceIds.buyoutAmountHint))
        view!!.showItems(
            appConfigProvider.clientAppConfigStore
                .buyoutAmounts
                .map {
                    BuyoutOption(it, currencyFormatUtils.formatWithCurrency(it))
                },
        )

        view!!.setSelectedCity(
            buyoutAmount?.let {
                if (it.isAboveZero()) {
                    currencyFormatUtils.formatWithCurrency(it).toString()
                } else {
                    ""
                }
            } ?: "",
        )

        view!!.setMinimumPrice(buyoutAmount)

        view!!.resetFilters()
    }

    /**
     * Setting FILTERS here means any path that redraws the list, including the thermobox
     * callbacks, leaves buyout mode.
     */
    private fun showFilters(filters: List<OrderFilter>) {
        mode = Mode.FILTERS

        view!!.showDatePicker()
        view!!.hideClearButton()
        view!!.showClearButton()
        view!!.showFilters()
        view!!.showContent()

        view!!.showCities(buildItems(filters))
    }

    /**
     * The count is incremented before anything is shown, so it is written even if the user closes
     * the screen at once. apply() updates the in-memory preferences immediately, so the next
     * onboardingDisplayCount read already sees the new value.
     */
    private fun showOnboarding() {
        mode = Mode.ONBOARDING
        setOnboardingDisplayCount(onboardingDisplayCount + 1)
        view!!.setTitleText(strings.getString(StringResourceIds.onboardingTitle))
        view!!.setMessage(strings.getString(StringResourceIds.onboardingMessage))
        view!!.showEmptyState()
        view!!.showSearchResults()
    }

    /**
     * While onboarding is showing, the dismiss request is ignored.
     */
    fun dismissIfNotOnboarding() {
        if (mode != Mode.ONBOARDING) {
            view!!.dismiss()
        }
    }

    private fun setOnboardingDisplayCount(count: Int) {
        preferences.edit().putInt("onboarding_display_count", count).apply()
    }

    /**
     * Requires applyThermoboxFilter to have run first, otherwise `thermoboxFilter!!` throws.
     */
    fun enableCurrentFilter() {
        replaceFilter(thermoboxFilter!!.id, thermoboxFilter!!.copy(applied = true))
    }

    fun disableCurrentFilter() {
        replaceFilter(thermoboxFilter!!.id, thermoboxFilter!!.copy(applied = false))
    }
}
