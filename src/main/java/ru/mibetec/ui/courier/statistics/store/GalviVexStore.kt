/*
 * Sets up the courier statistics screen by passing a reducer, an executor, a state mapper and a
 * runtime to the base Store, together with a starting model state built once from the courier
 * record, the app config and the clock. Lifecycle callbacks send Resume when the store is attached
 * and Pause when it is destroyed. The nested sealed types define the messages, actions and effects
 * used with this store.
 */
package ru.mibetec.ui.courier.statistics.store

import app.clock.Clock
import ru.mibetec.base.model.network.error.ApiError
import com.talledor.base.tea.Executor2
import com.talledor.base.tea.Reducer
import com.talledor.base.tea.Store
import com.talledor.base.tea.Mapper
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.courier.local.models.CourierWithRelations
import ru.mibetec.model.courier.statistics.local.GalviVex
import ru.mibetec.model.courier.statistics.local.GalviVexPeriod

class GalviVexStore(
    reducer: Reducer,
    executor: Executor2,
    stateMapper: Mapper<*, *>,
    runtime: Store.Runtime,
    courier: CourierWithRelations,
    appConfigProvider: AppConfigRepository,
    initialPeriodLength: GalviVexPeriod.Length,
    clock: Clock
) : Store(reducer, executor, stateMapper, runtime) {

    /**
     * This order is used for availablePeriodLengths and for building both per-length maps, so the
     * three follow one sequence.
     */
    private val periods = listOf(
        GalviVexPeriod.Length.DAY,
        GalviVexPeriod.Length.WEEK,
        GalviVexPeriod.Length.MONTH
    )

    /**
     * This is built once in the constructor, so the courier and config values are read only at
     * creation.
     */
    private val state = GalviVexModelState(
        selectedPeriodOption = GalviVexModelState.PeriodOption.RegularPeriod(initialPeriodLength),
        debtToRemind = when {
            // A reminder is set only when the reminder is enabled and the limit is strictly above
            // balanceTotal, for example limit 500 and balance 300 gives 300, while balance 500
            // gives null.
            appConfigProvider.clientAppConfigStore.isDebtReminderEnabled() && appConfigProvider.clientAppConfigStore.debtReminderLimit() > courier.balanceTotal -> courier.balanceTotal
            else -> null
        },
        availablePeriodLengths = periods,
        summariesByPeriodLength = periods.map { it to GalviVexModelState.EarningsLoadState.Idle }.toMap(),
        selectedPeriodByLength = periods.map { it to GalviVexPeriod(it, GalviVexPeriod.PeriodStart.Current) }.toMap(),
        statisticsByPeriod = mapOf(),
        isEarningsVisible = !courier.isStatisticsHidden,
        timeIntervalSinceRegistration = GalviVexModelState.TimeIntervalSinceRegistration(
            registrationDate = courier.createdAt?.toLocalDate() ?: clock.today(),
            today = clock.today()
        ),
        allTimeEarnings = courier.statistics.earnedAllTime,
        allTimePointsEarnings = courier.statistics.earnedAllTimePoints,
        allTimeCompletedOrders = courier.statistics.totalOrdersCount
    )

    override fun onAttach() {
        super.onAttach()
        // Resume is sent only after the base attach has finished.
        dispatch(StatisticsMessage.Resume)
    }

    override fun onDestroy() {
        super.onDestroy()

        // Pause is sent after the base destroy has run.
        dispatch(StatisticsMessage.Pause)
    }

    sealed interface Action2 {
        data class LoadStatistics(val period: GalviVexPeriod) : Action2
        data class ShowLoadingError(val error: ApiError) : Action2
        data class OpenLink(val link: String) : Action2

        object Retry : Action2
        object Dismiss : Action2
    }

    sealed interface StatisticsMessage {
        object RetryClicked : StatisticsMessage
        object Refresh : StatisticsMessage
        object Pause : StatisticsMessage
        object Resume : StatisticsMessage

        data class StatisticsLoaded(val statistics: GalviVex) : StatisticsMessage
        data class StatisticsLoadingStalled(val period: GalviVexPeriod) : StatisticsMessage
        data class FailedToLoadStatistics(val period: GalviVexPeriod, val error: ApiError) : StatisticsMessage
        data class PeriodSelected(val period: GalviVexPeriod) : StatisticsMessage
        data class OptionSelected(val option: GalviVexViewState.Option) : StatisticsMessage
        data class LinkClicked(val link: String) : StatisticsMessage
    }

    sealed interface Effect {
        data class ShowError(val message: String) : Effect
    }

    /**
     * Returns the same instance built at construction on every call.
     */
    override fun initialState(): GalviVexModelState {
        return state
    }
}
