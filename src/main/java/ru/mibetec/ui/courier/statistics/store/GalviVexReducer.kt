/*
 * Reducer for the courier statistics screen: each on* method takes a message and the current
 * GalviVexModelState and yields a new state, usually paired with effects for
 * GalviVexEffectHandler. Load status lives in two maps, statisticsByPeriod keyed by exact period
 * and summariesByPeriodLength keyed by period length, and the private with* helpers rewrite one
 * entry at a time. Choosing a period marks non-loaded entries Loading and emits LoadStatistics,
 * which later StatisticsLoaded, stall or failure messages settle.
 */
package ru.mibetec.ui.courier.statistics.store

import com.talledor.base.tea.Reducer
import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.model.courier.statistics.local.GalviVexPeriod
import ru.mibetec.ui.courier.statistics.store.GalviVexStore.Action2 as StatisticsEffect
import ru.mibetec.ui.courier.statistics.store.GalviVexStore.StatisticsMessage
import ru.mibetec.ui.courier.statistics.store.GalviVexModelState.EarningsLoadState
import ru.mibetec.ui.courier.statistics.store.GalviVexModelState.PeriodOption
import ru.mibetec.ui.courier.statistics.store.GalviVexModelState.StatisticsLoadState

internal abstract class GalviVexReducer : Reducer {

    /**
     * Replaces the entry for period when present and otherwise adds it, so the result always holds
     * status for period.
     */
    private fun GalviVexModelState.withPeriodStatus(
        period: GalviVexPeriod,
        status: StatisticsLoadState
    ) = copy(
        statisticsByPeriod = if (statisticsByPeriod.containsKey(period)) {
            statisticsByPeriod.mapValues { (key, value) ->
                if (key == period) {
                    status
                } else {
                    value
                }
            }
        } else {
            statisticsByPeriod + (period to status)
        }
    )

    private fun GalviVexModelState.withPeriodStatusUnlessLoaded(
        period: GalviVexPeriod,
        status: StatisticsLoadState
    ): GalviVexModelState {
        // A missing or non-Loaded entry is overwritten; a Loaded one is kept, so cached data stays
        // visible during a reload.
        return if (statisticsByPeriod[period] !is StatisticsLoadState.Loaded) {
            this.withPeriodStatus(period, status)
        } else {
            this
        }
    }

    /**
     * Unlike withPeriodStatus, this only rewrites existing keys: if length is not already a key,
     * the status is dropped and the map keeps its contents.
     */
    private fun GalviVexModelState.withLengthStatus(
        length: GalviVexPeriod.Length,
        status: EarningsLoadState
    ) = copy(
        summariesByPeriodLength = summariesByPeriodLength.mapValues { (key, value) ->
            if (key == length) {
                status
            } else {
                value
            }
        }
    )

    private fun GalviVexModelState.withLengthStatusUnlessLoaded(
        length: GalviVexPeriod.Length,
        status: EarningsLoadState
    ): GalviVexModelState {
        return if (summariesByPeriodLength[length] !is EarningsLoadState.Loaded) {
            this.withLengthStatus(length, status)
        } else {
            this
        }
    }

    private fun changeSelectedPeriod(
        newPeriod: GalviVexPeriod,
        state: GalviVexModelState
    ) = operate {
        // LoadStatistics is emitted even when both entries are already Loaded, so the old data
        // stays shown while it is requested again; selectedPeriodByLength changes only for an
        // existing key.
        state
            .withLengthStatusUnlessLoaded(newPeriod.length, EarningsLoadState.Loading(false))
            .withPeriodStatusUnlessLoaded(newPeriod, StatisticsLoadState.Loading(false))
            .copy(
                selectedPeriodOption = PeriodOption.RegularPeriod(newPeriod.length),
                selectedPeriodByLength = state.selectedPeriodByLength.mapValues { (key, value) ->
                    if (key == newPeriod.length) {
                        newPeriod
                    } else {
                        value
                    }
                }
            ) to setOf(StatisticsEffect.LoadStatistics(newPeriod))
    }

    fun onStarted(
        message: StatisticsMessage.Resume,
        state: GalviVexModelState
    ) = operate {
        // All-time needs no load; a regular option needs an entry in selectedPeriodByLength for
        // its length, or the !! throws.
        when (val periodOption = state.selectedPeriodOption) {
            PeriodOption.AllTimePeriod -> state to emptySet()
            is PeriodOption.RegularPeriod -> {
                val period = state.selectedPeriodByLength[periodOption.length]!!
                state
                    .withLengthStatusUnlessLoaded(period.length, EarningsLoadState.Loading(false))
                    .withPeriodStatusUnlessLoaded(period, StatisticsLoadState.Loading(false)) to
                    setOf(StatisticsEffect.LoadStatistics(period))
            }
        }
    }

    @Suppress("UNUSED_PARAMETER")
    fun onBackPressed(
        message: StatisticsMessage.Refresh,
        state: GalviVexModelState
    ) = stateWithEffect(state) {
        StatisticsEffect.Dismiss
    }

    @Suppress("UNUSED_PARAMETER")
    fun onDestroyed(
        message: StatisticsMessage.Pause,
        state: GalviVexModelState
    ) = stateWithEffect(state) {
        StatisticsEffect.Retry
    }

    fun onLinkClicked(
        message: StatisticsMessage.LinkClicked,
        state: GalviVexModelState
    ) = stateWithEffect(state) {
        StatisticsEffect.OpenLink(message.link)
    }

    /**
     * A successful load replaces any earlier status, Loaded included, for both the length's
     * earnings and the exact period.
     */
    fun onStatisticsLoaded(
        message: StatisticsMessage.StatisticsLoaded,
        state: GalviVexModelState
    ) = mutate {
        state
            .withLengthStatus(
                message.statistics.periodLength,
                EarningsLoadState.Loaded(message.statistics.totalEarningsByPeriodStart)
            )
            .withPeriodStatus(
                message.statistics.period,
                StatisticsLoadState.Loaded(message.statistics)
            )
    }

    @Suppress("UNUSED_PARAMETER")
    fun onPeriodRefreshed(
        message: StatisticsMessage.RetryClicked,
        state: GalviVexModelState
    ): Pair<Any, Set<Any>> {
        // Requires a selected period; running changeSelectedPeriod on that same period emits
        // LoadStatistics again.
        val period = state.selectedPeriod!!
        return changeSelectedPeriod(period, state)
    }

    fun onPeriodSelected(
        message: StatisticsMessage.PeriodSelected,
        state: GalviVexModelState
    ) = operate {
        // A specific start that matches the first loaded period start selects the current period instead.
        val currentStart = state.summariesByPeriodLength[message.period.length]
            .takeIf { it is EarningsLoadState.Loaded }
            ?.let { it as EarningsLoadState.Loaded }
            ?.totalEarningsByPeriodStart?.keys?.first()

        // Example: if the loaded earnings for this length have keys starting at date D and the
        // user picks Specific(D), the selection becomes Current with the same length; when the
        // earnings are not Loaded, currentStart is null.
        val period = if (
            message.period.start is GalviVexPeriod.PeriodStart.Specific &&
            message.period.start.date == currentStart
        ) {
            GalviVexPeriod(message.period.length, GalviVexPeriod.PeriodStart.Current)
        } else {
            message.period
        }

        changeSelectedPeriod(period, state)
    }

    fun onOptionSelected(
        message: StatisticsMessage.OptionSelected,
        state: GalviVexModelState
    ) = operate {
        // All-time only changes the option and emits nothing; a period option restores the period
        // remembered for that length, which must be present.
        when (val option = message.option) {
            is GalviVexViewState.Option.AllTimeOption -> {
                state.copy(selectedPeriodOption = PeriodOption.AllTimePeriod) to emptySet()
            }
            is GalviVexViewState.Option.PeriodOption -> {
                changeSelectedPeriod(state.selectedPeriodByLength[option.periodLength]!!, state)
            }
        }
    }

    fun onStatisticsLoadingStalled(
        message: StatisticsMessage.StatisticsLoadingStalled,
        state: GalviVexModelState
    ) = mutate {
        // Only entries still Loading are flagged as stalled, so a late stall message leaves Loaded
        // or Error entries alone.
        val stateWithStalledEarnings = state.summariesByPeriodLength[message.period.length].let {
            if (it is EarningsLoadState.Loading) {
                state.withLengthStatus(message.period.length, it.copy(isStalled = true))
            } else {
                state
            }
        }

        // Reads the period entry from the original state but applies the change on top of
        // stateWithStalledEarnings, so both updates survive.
        state.statisticsByPeriod[message.period].let {
            if (it is StatisticsLoadState.Loading) {
                stateWithStalledEarnings.withPeriodStatus(message.period, it.copy(isStalled = true))
            } else {
                stateWithStalledEarnings
            }
        }
    }

    fun onFailedToLoadStatistics(
        message: StatisticsMessage.FailedToLoadStatistics,
        state: GalviVexModelState
    ) = operate {
        // API_METHOD_NOT_ALLOWED overwrites even Loaded data with Error; any other code keeps
        // Loaded entries.
        val newState = if (message.error.code == ApiErrorCode.API_METHOD_NOT_ALLOWED) {
            state.withLengthStatus(
                message.period.length,
                EarningsLoadState.Error(message.error)
            ).withPeriodStatus(
                message.period,
                StatisticsLoadState.Error(message.error)
            )
        } else {
            state.withLengthStatusUnlessLoaded(
                message.period.length,
                EarningsLoadState.Error(message.error)
            ).withPeriodStatusUnlessLoaded(
                message.period,
                StatisticsLoadState.Error(message.error)
            )
        }
        // The error is shown only for the selected period and only if its statistics were not
        // Loaded before this message. For example, a failed reload of an already loaded period
        // shows nothing.
        newState to if (
            message.period == state.selectedPeriod &&
            state.statisticsByPeriod[message.period] !is StatisticsLoadState.Loaded
        ) {
            setOf(StatisticsEffect.ShowLoadingError(message.error))
        } else {
            setOf()
        }
    }
}
