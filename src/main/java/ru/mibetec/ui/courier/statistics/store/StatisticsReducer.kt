package ru.mibetec.ui.courier.statistics.store

import ru.mibetec.ui.courier.statistics.store.GalviVexStore.StatisticsMessage

internal object StatisticsReducer : GalviVexReducer() {

    /**
     * Each message goes to exactly one handler together with the current state. The when has no
     * else branch, so it compiles only while every message subtype is listed here.
     */
    override fun reduce(message: Any, currentState: Any): Pair<Any, Set<Any>> {
        val state = currentState as GalviVexModelState
        return when (val msg = message as StatisticsMessage) {
            is StatisticsMessage.Refresh -> onBackPressed(msg, state)
            is StatisticsMessage.Pause -> onDestroyed(msg, state)
            is StatisticsMessage.FailedToLoadStatistics -> onFailedToLoadStatistics(msg, state)
            is StatisticsMessage.LinkClicked -> onLinkClicked(msg, state)
            is StatisticsMessage.OptionSelected -> onOptionSelected(msg, state)
            is StatisticsMessage.PeriodSelected -> onPeriodSelected(msg, state)
            is StatisticsMessage.RetryClicked -> onPeriodRefreshed(msg, state)
            is StatisticsMessage.Resume -> onStarted(msg, state)
            is StatisticsMessage.StatisticsLoaded -> onStatisticsLoaded(msg, state)
            is StatisticsMessage.StatisticsLoadingStalled -> onStatisticsLoadingStalled(msg, state)
        }
    }
}
