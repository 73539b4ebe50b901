package com.zenberel.delivery.ui.profile.bonuses.viewmodel

import kotlinx.coroutines.flow.FlowCollector

private class BonusesViewModelOnAttach6Collector(private val viewModel: BonusesViewModel) : FlowCollector<List<*>> {
    override suspend fun emit(value: List<*>) {
        // The list contents are ignored; any emission republishes the screen state.
        BonusesViewModel.publishStateFor(viewModel)
    }
}
