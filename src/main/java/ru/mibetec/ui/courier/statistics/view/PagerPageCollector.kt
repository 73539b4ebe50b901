package ru.mibetec.ui.courier.statistics.view

import kotlinx.coroutines.flow.FlowCollector
import ru.mibetec.ui.courier.statistics.store.GalviVexStore
import ru.mibetec.ui.courier.statistics.store.GalviVexStore.StatisticsMessage
import ru.mibetec.ui.courier.statistics.store.GalviVexViewState

internal class PagerPageCollector(
    private val viewState: GalviVexViewState,
    private val store: GalviVexStore
) : FlowCollector<Int> {
    /**
     * Every page index from the flow goes through the same check as a direct call.
     */
    override suspend fun emit(value: Int) = onPageSelected(value)

    // Only reports a page change when it differs from the option already selected in the state.
    suspend fun onPageSelected(index: Int) {
        if (index != viewState.selectedIndex) {
            // The index must lie within options, or the list lookup throws.
            val option = viewState.options[index]
            store.dispatch(StatisticsMessage.OptionSelected(option))
        }
    }
}
