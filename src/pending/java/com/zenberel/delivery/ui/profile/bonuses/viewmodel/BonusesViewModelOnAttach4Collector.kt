package com.zenberel.delivery.ui.profile.bonuses.viewmodel

import kotlinx.coroutines.flow.FlowCollector

private class BonusesViewModelOnAttach4Collector(private val viewModel: BonusesViewModel) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // The flag value is unused; each emission republishes the screen state.
        BonusesViewModel.publishStateFor(viewModel)
    }
}
