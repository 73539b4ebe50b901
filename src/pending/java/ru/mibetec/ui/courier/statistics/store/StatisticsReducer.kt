package ru.mibetec.ui.courier.statistics.store

import ru.mibetec.ui.courier.statistics.store.GalviVexStore.StatisticsAction

object StatisticsReducer : GalviVexReducer() {

    /**
     * Each action goes to exactly one handler together with the current state. The when has no
     * else branch, so it compiles only while every action subtype is listed here.
     */
    override fun reduce(msg: StatisticsAction, state: GalviVexModelState) =
        when (msg) {
            is StatisticsAction.Refresh -> onBackPressed(msg, state)
            is StatisticsAction.Pause -> onDestroyed(msg, state)
            is StatisticsAction.FailedToLoadStatistics -> onFailedToLoadStatistics(msg, state)
            is StatisticsAction.LinkClicked -> onLinkClicked(msg, state)
            is StatisticsAction.OptionSelected -> onOptionSelected(msg, state)
            is StatisticsAction.PeriodSelected -> onPeriodSelected(msg, state)
            is StatisticsAction.RetryClicked -> onPeriodRefreshed(msg, state)
            is StatisticsAction.Resume -> onStarted(msg, state)
            is StatisticsAction.StatisticsLoaded -> onStatisticsLoaded(msg, state)
            is StatisticsAction.StatisticsLoadingStalled -> onStatisticsLoadingStalled(msg, state)
        }
}
