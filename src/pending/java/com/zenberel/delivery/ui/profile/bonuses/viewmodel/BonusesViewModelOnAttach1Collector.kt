package com.zenberel.delivery.ui.profile.bonuses.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import ru.mibetec.model.bonus.local.BonusState

private class BonusesViewModelOnAttach1Collector(private val viewModel: BonusesViewModel) : FlowCollector<BonusState> {
    override suspend fun emit(value: BonusState) {
        // The emitted value is ignored; any emission republishes the screen state.
        BonusesViewModel.publishStateFor(viewModel)
    }
}
